/*
 * Stand-in server: the home dashboard's endpoints (parks and greenhouses of a company, what a
 * greenhouse grows, its traceability items, patrol records and sensor readings).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;

class HomeApi {
    static void routes(StandInServer s) {
        Store st = s.store;
        s.platform("/webapp/home/parkLists", r -> {
            int comId = r.intParam("comId", -1);
            JsonArray parks = new JsonArray();
            for (JsonElement e : st.list("parks")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("comId").getAsInt() != comId) continue;
                JsonObject vo = new JsonObject();
                for (String k : new String[]{"id", "name", "area", "areaUnit", "city"}) vo.add(k, p.get(k));
                vo.add("asPlaceVoList", p.get("places"));
                parks.add(vo);
            }
            JsonObject d = new JsonObject();
            d.add("carouselPic", st.list("carouselPic"));
            d.add("pricePic", st.list("pricePic"));
            d.add("parkAndPlaceListVoList", parks);
            return d;
        });
        s.platform("/webapp/home/parkListsSecond", r -> {
            int placeId = r.intParam("placeId", -1);
            if (!hasPlace(st.byId("parks", r.intParam("parkId", -1)), placeId)) throw new ApiError("大棚不存在");
            Map<String, JsonObject> prods = new LinkedHashMap<>();
            for (JsonElement e : st.list("plantings")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("placeId").getAsInt() != placeId) continue;
                JsonObject vo = prods.get(p.get("name").getAsString());
                if (vo == null) {
                    vo = new JsonObject();
                    vo.add("name", p.get("name"));
                    vo.addProperty("sumArea", 0.0);
                    vo.add("sumAreaUnit", p.get("areaUnit"));
                    vo.add("preprodUnit", p.get("preprodUnit"));
                    prods.put(p.get("name").getAsString(), vo);
                }
                vo.addProperty("sumArea", vo.get("sumArea").getAsDouble() + p.get("area").getAsDouble());
            }
            JsonArray prodList = new JsonArray();
            prods.values().forEach(prodList::add);
            JsonArray templates = new JsonArray();
            for (JsonElement e : st.list("growthTemplates")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("placeId").getAsInt() != placeId) continue;
                JsonObject vo = new JsonObject();
                for (String k : new String[]{"name", "stage", "duration", "cont"}) vo.add(k, t.get(k));
                templates.add(vo);
            }
            JsonObject d = new JsonObject();
            d.add("snProdVoList", prodList);
            d.add("snTemplateVoList", templates);
            return d;
        });
        s.platform("/webapp/home/getProdsTemList", r -> {
            int placeId = r.intParam("placeId", -1);
            JsonArray items = new JsonArray();
            for (JsonElement e : st.list("traceItems")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("placeId").getAsInt() != placeId) continue;
                JsonObject vo = new JsonObject();
                String pic = t.get("pic").getAsString();
                vo.addProperty("pic", pic.startsWith("/files/") ? r.fileUrl(pic.substring(7)) : pic);
                vo.add("name", t.get("name"));
                vo.add("number", t.get("number"));
                vo.add("temList", t.get("temList"));
                items.add(vo);
            }
            return items;
        });
        s.platform("/panel/place/getTwoData", r -> {
            int placeId = r.intParam("placeId", -1);
            List<JsonObject> mine = new ArrayList<>();
            JsonArray records = st.list("patrolRecords");
            synchronized (records) {
                for (JsonElement e : records) {
                    if (e.getAsJsonObject().get("placeId").getAsInt() == placeId) mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
            JsonObject d = new JsonObject();
            d.add("list", page(mine, r.intParam("pageNum", 1), r.intParam("pageSize", 10)));
            return d;
        });
        s.platform("/panel/gr-fairy/addPatrolPlace", r -> {
            int placeId = r.intParam("placeId", -1);
            boolean known = false;
            for (JsonElement p : st.list("parks")) known |= hasPlace(p.getAsJsonObject(), placeId);
            if (!known) throw new ApiError("大棚不存在");
            String cont = r.required("abnormalCont");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", st.nextId());
            rec.addProperty("placeId", placeId);
            rec.addProperty("createdAt", System.currentTimeMillis() / 1000);
            rec.add("nickname", r.user().get("nickname"));
            rec.add("username", r.user().get("username"));
            rec.addProperty("abnormal", r.intParam("abnormal", 0));
            rec.addProperty("abnormalCont", cont);
            for (String k : new String[]{"action", "temperature", "humidity"}) rec.addProperty(k, r.param(k));
            JsonArray records = st.list("patrolRecords");
            synchronized (records) { records.add(rec); }
            return rec;
        });
        // The TuYa history: for each asked code, the greenhouse's readings every 30 minutes within
        // [startTime, endTime] (epoch s, none after now), newest first, value x10, event_time in ms.
        // A greenhouse without sensors gets null data.
        s.platformAt(8032, "/api/lotscene/getSensorHistory", r -> {
            JsonObject sensors = st.find("tuyaSensors", "placeId", String.valueOf(r.intParam("placeId", -1)));
            if (sensors == null) return null;
            JsonObject codes = sensors.getAsJsonObject("codes");
            long start = Long.parseLong(r.required("startTime"));
            long end = Math.min(Long.parseLong(r.required("endTime")), System.currentTimeMillis() / 1000);
            start = Math.max(start, end - 31 * 86400L);
            JsonObject d = new JsonObject();
            for (String code : r.required("codes").split(",")) {
                JsonArray readings = new JsonArray();
                JsonObject fig = codes.getAsJsonObject(code);
                JsonObject type = st.find("sensorTypes", "sensorDataAlias", code);
                for (long t = end / 1800 * 1800; fig != null && t >= start; t -= 1800) {
                    double v = fig.get("base").getAsDouble() + fig.get("swing").getAsDouble() * Math.sin(2 * Math.PI * (t % 86400) / 86400);
                    JsonObject one = new JsonObject();
                    one.addProperty("code", code);
                    one.addProperty("value", String.valueOf(Math.round(Math.max(0, v) * 10)));
                    one.addProperty("event_time", String.valueOf(t * 1000));
                    one.add("unit", type == null ? null : type.get("company"));
                    readings.add(one);
                }
                d.add(code, readings);
            }
            return d;
        });
    }

    /** Whether the park (may be null) holds the greenhouse. */
    static boolean hasPlace(JsonObject park, int placeId) {
        if (park == null) return false;
        for (JsonElement e : park.getAsJsonArray("places")) {
            if (e.getAsJsonObject().get("id").getAsInt() == placeId) return true;
        }
        return false;
    }

    /** Page pageNum (1-based) of pageSize items; past the end, an empty array. */
    static JsonArray page(List<JsonObject> all, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < all.size() && i < pageNum * pageSize; i++) out.add(all.get(i));
        return out;
    }
}
