/*
 * Stand-in server: the IoT back end (port 8032: greenhouse terminals, their functions, status
 * queries and commands, the rolling-machine controller, water-fertilizer machines) and the drone
 * back end (port 8030, /Usv paths). A plain stand-in for servers that command machines: it keeps
 * each terminal's switch states (status code -> on) and each machine's parameters, and answers
 * from them; commands change them. A timed command switches its codes off when its time is up.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.StandInServer.ApiError;

class ControlApi {
    static void routes(StandInServer s) {
        Store st = s.store;
        for (String list : new String[]{"droneNotices", "flyRecords"}) {
            for (JsonElement e : st.list(list)) AttendanceApi.fixTime(e.getAsJsonObject(), list.equals("flyRecords") ? "begintime" : "time");
        }

        // The park's terminals of one type as TerminalData; "name" is the greenhouse's name.
        s.platformAt(8032, "/android/screen/SolenoidValve", r -> {
            JsonObject park = st.byId("parks", r.intParam("parkid", -1));
            if (park == null) throw new ApiError("园区不存在");
            int type = r.intParam("type", -1);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("terminals")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("parkId").getAsInt() != park.get("id").getAsInt() || t.get("type").getAsInt() != type) continue;
                JsonObject vo = new JsonObject();
                vo.add("id", t.get("seqid"));
                vo.addProperty("name", placeName(park, t.get("placeId").getAsInt()));
                vo.addProperty("type", String.valueOf(type));
                vo.add("seqid", t.get("seqid"));
                vo.add("seqname", t.get("seqname"));
                vo.add("srname", t.get("seqname"));
                vo.add("scene", t.get("placeId"));
                vo.add("sensorGateId", t.get("sensorGateId"));
                vo.addProperty("sensortype", type);
                vo.add("channel", t.get("channel"));
                out.add(vo);
            }
            return out;
        });

        s.platformAt(8032, "/api/lotscene/getDeviceData", r -> {
            JsonArray out = new JsonArray();
            // A greenhouse without terminals of the type asks with an empty list.
            for (String id : r.param("equipmentId") == null ? new String[0] : r.param("equipmentId").split(",")) {
                JsonObject t = terminal(st, id.trim());
                if (t == null) continue;
                JsonObject vo = new JsonObject();
                vo.add("id", t.get("seqid"));
                vo.addProperty("number", t.get("seqid").getAsString());
                vo.add("online", t.get("online"));
                vo.add("scene", t.get("placeId"));
                vo.add("sensorGateId", t.get("sensorGateId"));
                vo.addProperty("thirdnum", "");
                out.add(vo);
            }
            return out;
        });

        s.platformAt(8032, "/api/lotscene/getDeviceFunctions", r -> {
            JsonObject t = terminal(st, r.required("equipmentId"));
            if (t == null) throw new ApiError("设备不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("functions")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject vo = new JsonObject();
                vo.add("id", f.get("id"));
                vo.add("name", f.get("specific"));
                vo.add("channel", f.get("channel"));
                vo.add("sensor", t.get("sensorGateId"));
                vo.addProperty("effectType", 1);
                vo.addProperty("introduce", t.get("seqname").getAsString() + f.get("specific").getAsString());
                vo.add("funId", f.get("funId"));
                vo.add("specific", f.get("specific"));
                vo.addProperty("reParams", f.has("reParams") ? f.get("reParams").getAsString() : null);
                vo.add("comName", t.get("seqname"));
                vo.addProperty("dingtime", "");
                out.add(vo);
            }
            return out;
        });

        // A query function's answer: the terminal's status codes and whether each is on.
        s.platformAt(8032, "/api/lotscene/apiFunctionCall", r -> {
            JsonObject[] tf = function(st, r.intParam("bindingId", -1), r.intParam("equipmentId", -1));
            if (tf == null || !"2".equals(tf[1].get("funId").getAsString())) throw new ApiError("功能不存在");
            settle(tf[0]);
            JsonArray status = new JsonArray();
            for (String code : tf[0].getAsJsonObject("status").keySet()) {
                JsonObject one = new JsonObject();
                one.addProperty("code", code);
                one.add("value", tf[0].getAsJsonObject("status").get(code));
                status.add(one);
            }
            JsonObject result = new JsonObject();
            result.add("status", status);
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject d = new JsonObject();
            d.add("result", results);
            return d;
        });

        // Runs a start (funId 1) or stop (funId 0) function of the terminal on that gate: "true"
        // when done, "false" when the function is not one of the gate's or the terminal is offline.
        s.platformAt(8032, "/api/lotscene/actionFunctionCall", r -> {
            JsonObject[] tf = function(st, r.intParam("bindingId", -1), r.intParam("equipmentId", -1));
            if (tf == null || !tf[0].get("online").getAsBoolean()) return new JsonPrimitive("false");
            JsonObject t = tf[0];
            String funId = tf[1].get("funId").getAsString();
            if (funId.equals("0")) {
                for (String code : t.getAsJsonObject("status").keySet().toArray(new String[0])) switchCode(t, code, false, 0);
            } else if (funId.equals("1")) {
                for (JsonElement e : t.getAsJsonArray("functions")) {
                    JsonObject other = e.getAsJsonObject();
                    if (other.get("funId").getAsString().equals("1") && other != tf[1]) {
                        for (String code : other.get("channel").getAsString().split(",")) switchCode(t, code, false, 0);
                    }
                }
                for (String code : tf[1].get("channel").getAsString().split(",")) switchCode(t, code, true, r.intParam("time", 0));
            } else {
                return new JsonPrimitive("false");
            }
            return new JsonPrimitive("true");
        });

        // The rolling-machine controller: switches its outputs (DO1..) on (1) or off (0); turning
        // one on turns the other outputs of that machine off. "成功", or "失败" for an unknown output.
        s.platformAt(8032, "/api/lotscene-zongheng/actionFunctionCall", r -> {
            boolean on = r.intParam("switchingQuantity", 0) == 1;
            int time = r.intParam("time", 0);
            List<String> codes = Arrays.asList(r.required("switchIdentificationSymbol").split(","));
            JsonObject[] machines = new JsonObject[codes.size()];
            for (int i = 0; i < codes.size(); i++) {
                for (JsonElement e : st.list("terminals")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("type").getAsInt() == 4 && t.getAsJsonObject("status").has(codes.get(i))) machines[i] = t;
                }
                if (machines[i] == null || !machines[i].get("online").getAsBoolean()) return new JsonPrimitive("失败");
            }
            for (int i = 0; i < codes.size(); i++) {
                if (on) {
                    for (String other : machines[i].getAsJsonObject("status").keySet().toArray(new String[0])) {
                        if (!codes.contains(other)) switchCode(machines[i], other, false, 0);
                    }
                }
                switchCode(machines[i], codes.get(i), on, on ? time : 0);
            }
            return new JsonPrimitive("成功");
        });

        s.platformAt(8032, "/mqttwater/info", r -> {
            int placeId = r.intParam("placeid", -1);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("waterMachines")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("placeId").getAsInt() != placeId) continue;
                JsonObject vo = new JsonObject();
                vo.add("id", m.get("id"));
                vo.add("mqttParamsVo", m.get("mqttParamsVo"));
                out.add(vo);
            }
            return out;
        });

        // Commands: f_on -> pump_F, i_on -> i_on_value, sN_on -> stirN_f ("true"/"false" kept as
        // "1"/"0"); sN_timeset -> sN_timeset_value (a number of minutes).
        s.platformAt(8032, "/mqttwater/publishTopic", r -> {
            JsonObject m = st.byId("waterMachines", r.intParam("deviceId", -1));
            if (m == null) throw new ApiError("设备不存在");
            String name = r.required("paramName");
            String value = r.required("paramValue");
            String target;
            if (name.equals("f_on")) target = "pump_F";
            else if (name.equals("i_on")) target = "i_on_value";
            else if (name.matches("s[1-3]_on")) target = "stir" + name.charAt(1) + "_f";
            else if (name.matches("s[1-3]_timeset")) target = name + "_value";
            else throw new ApiError("未知参数 " + name);
            if (target.endsWith("_timeset_value")) {
                if (!value.matches("\\d{1,4}")) throw new ApiError("请输入数字");
            } else if (value.equals("true") || value.equals("false")) {
                value = value.equals("true") ? "1" : "0";
            } else {
                throw new ApiError("参数值无效");
            }
            for (JsonElement e : m.getAsJsonArray("mqttParamsVo")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("name").getAsString().equals(target)) {
                    p.addProperty("value", value);
                    return new JsonPrimitive("true");
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("name", target);
            p.addProperty("value", value);
            m.getAsJsonArray("mqttParamsVo").add(p);
            return new JsonPrimitive("true");
        });

        s.wdAt(8030, "/Usv/uavlist", r -> {
            String username = r.required("username");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("drones")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.get("username").getAsString().equals(username)) continue;
                JsonObject vo = new JsonObject();
                vo.add("id", d.get("id"));
                vo.add("uavname", d.get("uavname"));
                out.add(vo);
            }
            return out;
        });

        // The drone's live info (video only while it is online) and its task: patrols a day, flights
        // done (its fly records) and the next flight (its daily time, today or tomorrow).
        s.wdAt(8030, "/Usv/index", r -> {
            JsonObject d = drone(st, r);
            boolean online = d.get("inline").getAsInt() == 1;
            JsonObject base = new JsonObject();
            base.add("id", d.get("id"));
            base.add("name", d.get("uavname"));
            base.add("inline", d.get("inline"));
            base.addProperty("video", online ? r.fileUrl(d.get("video").getAsString()) : "");
            base.add("uavid", d.get("id"));
            base.add("parkid", d.get("parkid"));
            JsonObject task = new JsonObject();
            task.add("id", d.get("id"));
            task.add("xltimes", d.get("xltimes"));
            task.addProperty("zxtimes", String.valueOf(records(st, d, "flyRecords").size()));
            long next = java.time.LocalDate.now().atTime(java.time.LocalTime.parse(d.get("flyAt").getAsString()))
                    .atZone(java.time.ZoneId.systemDefault()).toEpochSecond() * 1000L;
            if (next < System.currentTimeMillis()) next += 86400000L;
            task.addProperty("nextime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(next)));
            task.add("uavid", d.get("id"));
            task.add("parkid", d.get("parkid"));
            JsonObject out = new JsonObject();
            out.add("baseinfo", base);
            out.add("task", task);
            return out;
        });

        s.wdAt(8030, "/Usv/newsget", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : records(st, drone(st, r), "droneNotices")) {
                JsonObject vo = new JsonObject();
                vo.addProperty("time", n.get("time").getAsLong() * 1000L);
                for (String k : new String[]{"title", "main", "type", "people"}) vo.add(k, n.get(k));
                out.add(vo);
            }
            return out;
        });

        s.wdAt(8030, "/Usv/flyvideo", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : records(st, drone(st, r), "flyRecords")) {
                JsonObject vo = new JsonObject();
                vo.addProperty("begintime", String.valueOf(f.get("begintime").getAsLong() * 1000L));
                vo.addProperty("videourl", r.fileUrl(f.get("video").getAsString()));
                out.add(vo);
            }
            return out;
        });
    }

    private static String placeName(JsonObject park, int placeId) {
        for (JsonElement e : park.getAsJsonArray("places")) {
            if (e.getAsJsonObject().get("id").getAsInt() == placeId) return e.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    private static JsonObject terminal(Store st, String seqid) {
        return st.find("terminals", "seqid", seqid);
    }

    /** [terminal, function] for that function id when the terminal sits on that gate, else null. */
    private static JsonObject[] function(Store st, int id, int gate) {
        for (JsonElement e : st.list("terminals")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("sensorGateId").getAsInt() != gate) continue;
            for (JsonElement f : t.getAsJsonArray("functions")) {
                if (f.getAsJsonObject().get("id").getAsInt() == id) return new JsonObject[]{t, f.getAsJsonObject()};
            }
        }
        return null;
    }

    /** Sets a status code; a positive time (seconds) switches it off again when it is up. */
    private static void switchCode(JsonObject t, String code, boolean on, int time) {
        if (!t.getAsJsonObject("status").has(code)) return;
        t.getAsJsonObject("status").addProperty(code, on);
        if (!t.has("timers")) t.add("timers", new JsonObject());
        if (on && time > 0) t.getAsJsonObject("timers").addProperty(code, System.currentTimeMillis() / 1000 + time);
        else t.getAsJsonObject("timers").remove(code);
    }

    /** Switches off the codes whose time is up. */
    private static void settle(JsonObject t) {
        if (!t.has("timers")) return;
        long now = System.currentTimeMillis() / 1000;
        for (String code : t.getAsJsonObject("timers").keySet().toArray(new String[0])) {
            if (t.getAsJsonObject("timers").get(code).getAsLong() <= now) switchCode(t, code, false, 0);
        }
    }

    /** The request's drone (uavid), which must be one of the logged-in user's. */
    private static JsonObject drone(Store st, StandInServer.Request r) throws ApiError {
        JsonObject d = st.byId("drones", r.intParam("uavid", -1));
        if (d == null || !d.get("username").getAsString().equals(r.user().get("username").getAsString())) {
            throw new ApiError("无人机不存在");
        }
        return d;
    }

    /** The drone's records of that list, newest first. */
    private static List<JsonObject> records(Store st, JsonObject drone, String list) {
        String at = list.equals("flyRecords") ? "begintime" : "time";
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : st.list(list)) {
            if (e.getAsJsonObject().get("uavid").getAsInt() == drone.get("id").getAsInt()) out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> Long.compare(b.get(at).getAsLong(), a.get(at).getAsLong()));
        return out;
    }
}
