/*
 * Stand-in server: the staff attendance service (/peoface paths, port 8077): the dashboard, alarms,
 * attendance records, staff lists and blacklist, the electronic fence and its cameras, shifts and
 * the face punch. Staff status: 1 normal, 2 blacklist, -1 removed; work type 0 long-term, 1 short-term.
 * Times are epoch seconds, except the record tabs' createdAt (getAttendWorkList), which the rows
 * read as milliseconds. Seed times given as daysAgo + "HH:mm" are fixed to this run's days at start.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;

class AttendanceApi {
    static void routes(StandInServer s) {
        Store st = s.store;
        for (String list : new String[]{"staff", "punches", "faceAlarms"}) {
            for (JsonElement e : st.list(list)) fixTime(e.getAsJsonObject(), "createdAt");
        }
        for (JsonElement e : st.list("shifts")) {
            fixTime(e.getAsJsonObject(), "start");
            fixTime(e.getAsJsonObject(), "end");
        }

        s.platformAt(8077, "/peoface/attendother/getAttendPanel", r -> {
            int parkId = r.intParam("parkId", -1);
            long today = startOfToday();
            JsonObject d = new JsonObject();
            String[] suffix = {"C", "D"};
            for (int wt = 0; wt < 2; wt++) {
                int total = 0, now = 0;
                for (JsonObject p : staff(st, parkId, 1, wt)) {
                    total++;
                    if (!punches(st, p, today, Long.MAX_VALUE).isEmpty()) now++;
                }
                d.addProperty("historyNum" + suffix[wt], total);
                d.addProperty("nowNum" + suffix[wt], now);
                d.addProperty("abnormalNum" + suffix[wt], abnormalToday(st, parkId, wt, null).size());
            }
            int[] hours = new int[24];
            for (JsonObject p : staff(st, parkId, 1, -1)) {
                for (JsonObject pu : punches(st, p, today, Long.MAX_VALUE)) {
                    hours[secondOfDay(pu.get("createdAt").getAsLong()) / 3600]++;
                }
            }
            JsonArray chart = new JsonArray();
            for (int h : hours) chart.add(h);
            d.add("timeTwentyFour", chart);
            List<JsonObject> alarms = alarms(st, parkId, today);
            JsonArray ten = new JsonArray();
            for (int i = 0; i < alarms.size() && i < 10; i++) ten.add(alarmVo(r, alarms.get(i)));
            d.add("panelAlarmVoTenList", ten);
            return d;
        });

        s.platformAt(8077, "/peoface/alarm/getAlarmDataToday", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject a : alarms(st, r.intParam("parkId", -1), startOfToday())) rows.add(alarmVo(r, a));
            return page(rows, r);
        });

        s.platformAt(8077, "/peoface/peo/getAttendWorkList", r -> {
            int parkId = r.intParam("parkId", -1);
            long from = r.intParam("type", 1) == 1 ? startOfToday() : 0;
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject p : staff(st, parkId, 1, r.intParam("workType", 0))) {
                if (!nameMatches(p, r.param("name"))) continue;
                List<JsonObject> ps = punches(st, p, from, Long.MAX_VALUE);
                if (ps.isEmpty()) continue;
                JsonObject row = person(r, p);
                row.addProperty("createdAt", ps.get(ps.size() - 1).get("createdAt").getAsLong() * 1000L);
                row.addProperty("attendNum", ps.size());
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(b.getAsJsonObject().get("createdAt").getAsLong(), a.getAsJsonObject().get("createdAt").getAsLong()));
            return page(rows, r);
        });

        s.platformAt(8077, "/peoface/peo/getPersonalAttendList", r -> {
            JsonObject p = st.byId("staff", r.intParam("id", -1));
            if (p == null || p.get("parkId").getAsInt() != r.intParam("parkId", -1)) throw new ApiError("人员不存在");
            String rule = rule(st, p.get("parkId").getAsInt());
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject pu : punches(st, p, r.intParam("startTime", 0), r.intParam("endTime", 0))) {
                JsonObject row = new JsonObject();
                row.add("createdAt", pu.get("createdAt"));
                row.add("state", pu.get("state"));
                row.addProperty("rule", rule);
                rows.add(row);
            }
            return page(rows, r);
        });

        s.platformAt(8077, "/peoface/abattend/getAbAttendTodayList", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject[] f : abnormalToday(st, r.intParam("parkId", -1), r.intParam("workType", 0), r.param("name"))) {
                JsonObject row = person(r, f[0]);
                row.add("attendAt", f[1].get("createdAt"));
                rows.add(row);
            }
            return page(rows, r);
        });

        s.platformAt(8077, "/peoface/peo/getLongWorkList", r -> staffPage(st, r, 1, 0));
        s.platformAt(8077, "/peoface/peo/getBlackWorkList", r -> staffPage(st, r, 2, -1));

        s.platformAt(8077, "/peoface/peo/setStaffInfo", r -> {
            JsonObject p = st.byId("staff", r.intParam("id", -1));
            if (p == null) throw new ApiError("人员不存在");
            int status = r.intParam("status", p.get("status").getAsInt());
            if (status != 1 && status != 2 && status != -1) throw new ApiError("状态无效");
            int workType = r.intParam("workType", p.get("workType").getAsInt());
            if (workType < 0 || workType > 2) throw new ApiError("工种无效");
            p.addProperty("name", r.required("name"));
            p.addProperty("workType", workType);
            p.addProperty("status", status);
            return new JsonObject();
        });

        s.platformAt(8077, "/peoface/elfence/getElAlarm", r -> {
            int parkId = r.intParam("parkId", -1);
            JsonObject d = new JsonObject();
            d.addProperty("todayNum", alarms(st, parkId, startOfToday()).size());
            d.addProperty("cumProtectNum", alarms(st, parkId, 0).size());
            d.addProperty("peoAllNum", staff(st, parkId, 1, -1).size());
            JsonArray cams = new JsonArray();
            for (JsonElement e : st.list("fenceCameras")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("parkId").getAsInt() != parkId) continue;
                JsonObject vo = new JsonObject();
                vo.add("name", c.get("name"));
                vo.add("number", c.get("number"));
                cams.add(vo);
            }
            d.add("cameraAlarmVos", cams);
            return d;
        });

        // Adds the camera with that number to the park, or renames the park's camera that has it.
        s.platformAt(8077, "/peoface/elfence/upCameraInfo", r -> {
            int parkId = r.intParam("parkId", -1);
            if (park(st, parkId) == null) throw new ApiError("园区不存在");
            String number = r.required("number");
            String name = r.required("name");
            for (JsonElement e : st.list("fenceCameras")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("parkId").getAsInt() == parkId && c.get("number").getAsString().equals(number)) {
                    c.addProperty("name", name);
                    return new JsonObject();
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            c.addProperty("parkId", parkId);
            c.addProperty("name", name);
            c.addProperty("number", number);
            st.list("fenceCameras").add(c);
            return new JsonObject();
        });

        s.platformAt(8077, "/peoface/shift/getShiftDataInfoList", r -> {
            JsonObject d = new JsonObject();
            d.add("list", shifts(st, r.intParam("parkId", -1)));
            return d;
        });

        // Replaces the park's shifts with the body's (at most two).
        s.platformAt(8077, "/peoface/shift/upAddAttendInfo", r -> {
            int parkId = r.intParam("parkId", -1);
            if (park(st, parkId) == null) throw new ApiError("园区不存在");
            JsonArray body = r.jsonArray();
            if (body.size() > 2) throw new ApiError("最多两个班次");
            JsonArray fresh = new JsonArray();
            for (JsonElement e : body) {
                JsonObject in = e.getAsJsonObject();
                int punch = in.get("punch").getAsInt();
                if (punch < 0 || punch > 3) throw new ApiError("打卡设置无效");
                JsonObject sh = new JsonObject();
                sh.addProperty("parkId", parkId);
                sh.addProperty("start", in.get("start").getAsLong());
                sh.addProperty("end", in.get("end").getAsLong());
                sh.addProperty("punch", punch);
                fresh.add(sh);
            }
            JsonArray all = st.list("shifts");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("parkId").getAsInt() == parkId) all.remove(i);
            }
            all.addAll(fresh);
            return new JsonObject();
        });

        // The uploaded photo is matched to the park's first long-term person in normal status
        // (there is no face recognition here); a punch is recorded for now.
        s.platformAt(8077, "/peoface/attend/punchClock", r -> {
            int parkId = r.intParam("parkId", -1);
            String file = r.required("fileNames");
            if (!new File(s.filesDir, file).isFile()) throw new ApiError("照片不存在");
            List<JsonObject> candidates = staff(st, parkId, 1, 0);
            if (candidates.isEmpty()) throw new ApiError("未识别到人员");
            JsonObject p = candidates.get(0);
            long now = System.currentTimeMillis() / 1000;
            JsonObject pu = new JsonObject();
            pu.addProperty("id", st.nextId());
            pu.add("staffId", p.get("id"));
            pu.addProperty("createdAt", now);
            pu.addProperty("state", state(st, parkId, now));
            pu.addProperty("photo", file);
            st.list("punches").add(pu);
            JsonObject d = person(r, p);
            d.addProperty("pic", r.fileUrl(file));
            return d;
        });
    }

    /** Turns a seed's daysAgo + "HH:mm" (in the field, or in "time") into epoch seconds of this run. */
    static void fixTime(JsonObject o, String field) {
        JsonElement v = o.get(field);
        if (v != null && v.getAsJsonPrimitive().isNumber()) return;
        String hm = v != null ? v.getAsString() : o.remove("time").getAsString();
        int daysAgo = o.has("daysAgo") ? o.remove("daysAgo").getAsInt() : 0;
        long at = LocalDate.now().minusDays(daysAgo).atTime(LocalTime.parse(hm))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
        o.addProperty(field, at);
    }

    private static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static int secondOfDay(long epochSecond) {
        return java.time.Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay();
    }

    private static JsonObject park(Store st, int parkId) {
        return st.byId("parks", parkId);
    }

    /** The park's staff with that status, of that work type (-1: any), in list order. */
    private static List<JsonObject> staff(Store st, int parkId, int status, int workType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("staff")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("parkId").getAsInt() == parkId && p.get("status").getAsInt() == status
                    && (workType < 0 || p.get("workType").getAsInt() == workType)) out.add(p);
        }
        return out;
    }

    /** The person's punches with from <= createdAt <= to, oldest first. */
    private static List<JsonObject> punches(Store st, JsonObject person, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("punches")) {
            JsonObject pu = e.getAsJsonObject();
            long at = pu.get("createdAt").getAsLong();
            if (pu.get("staffId").getAsInt() == person.get("id").getAsInt() && at >= from && at <= to) out.add(pu);
        }
        out.sort((a, b) -> Long.compare(a.get("createdAt").getAsLong(), b.get("createdAt").getAsLong()));
        return out;
    }

    /** Today's punches in state 2 (late), 3 (early leave) or 4 (abnormal), newest first: [person, punch]. */
    private static List<JsonObject[]> abnormalToday(Store st, int parkId, int workType, String name) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject p : staff(st, parkId, 1, workType)) {
            if (!nameMatches(p, name)) continue;
            for (JsonObject pu : punches(st, p, startOfToday(), Long.MAX_VALUE)) {
                if (pu.get("state").getAsInt() >= 2) out.add(new JsonObject[]{p, pu});
            }
        }
        out.sort((a, b) -> Long.compare(b[1].get("createdAt").getAsLong(), a[1].get("createdAt").getAsLong()));
        return out;
    }

    /** The park's face alarms since from, newest first. */
    private static List<JsonObject> alarms(Store st, int parkId, long from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("faceAlarms")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("parkId").getAsInt() == parkId && a.get("createdAt").getAsLong() >= from) out.add(a);
        }
        out.sort((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        return out;
    }

    private static JsonObject alarmVo(StandInServer.Request r, JsonObject a) {
        JsonObject vo = new JsonObject();
        vo.add("cameraId", a.get("cameraId"));
        vo.add("peofaceId", a.get("peofaceId"));
        vo.add("createdAt", a.get("createdAt"));
        vo.addProperty("path", r.fileUrl(a.get("path").getAsString()));
        return vo;
    }

    private static JsonObject person(StandInServer.Request r, JsonObject p) {
        JsonObject vo = new JsonObject();
        vo.add("id", p.get("id"));
        vo.add("name", p.get("name"));
        String pic = p.get("pic").getAsString();
        vo.addProperty("pic", pic.isEmpty() ? "" : r.fileUrl(pic));
        vo.add("workType", p.get("workType"));
        return vo;
    }

    private static boolean nameMatches(JsonObject p, String name) {
        return name == null || name.isEmpty() || p.get("name").getAsString().contains(name);
    }

    /** Staff of the park with that status (and work type, -1 any) as {list:[EmployeeInfo]}, paged. */
    private static JsonObject staffPage(Store st, StandInServer.Request r, int status, int workType) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject p : staff(st, r.intParam("parkId", -1), status, workType)) {
            if (!nameMatches(p, r.param("name"))) continue;
            JsonObject row = person(r, p);
            row.add("createdAt", p.get("createdAt"));
            rows.add(row);
        }
        return page(rows, r);
    }

    /** {list: rows of page pageNum (1-based) of pageSize}; past the end the list is empty. */
    private static JsonObject page(List<JsonElement> rows, StandInServer.Request r) {
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) list.add(rows.get(i));
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private static JsonArray shifts(Store st, int parkId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("shifts")) {
            if (e.getAsJsonObject().get("parkId").getAsInt() == parkId) out.add(e);
        }
        return out;
    }

    /** The park's shifts as "08:00-17:30", several joined by "、"; "未设置" without any. */
    private static String rule(Store st, int parkId) {
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        List<String> parts = new ArrayList<>();
        for (JsonElement e : shifts(st, parkId)) {
            JsonObject sh = e.getAsJsonObject();
            parts.add(hm.format(new Date(sh.get("start").getAsLong() * 1000L)) + "-" + hm.format(new Date(sh.get("end").getAsLong() * 1000L)));
        }
        return parts.isEmpty() ? "未设置" : String.join("、", parts);
    }

    /**
     * A punch's state by the time of day against the first shift not yet over (else the last):
     * up to its start 0 (上班), from its end 1 (下班), between them 2 (迟到) in the nearer half to
     * the start, else 3 (早退). Without shifts 0.
     */
    private static int state(Store st, int parkId, long at) {
        JsonArray list = shifts(st, parkId);
        if (list.size() == 0) return 0;
        int now = secondOfDay(at);
        Map<Integer, Integer> ends = new LinkedHashMap<>();
        for (JsonElement e : list) {
            JsonObject sh = e.getAsJsonObject();
            ends.put(secondOfDay(sh.get("start").getAsLong()), secondOfDay(sh.get("end").getAsLong()));
        }
        int start = 0, end = 0;
        for (Map.Entry<Integer, Integer> se : ends.entrySet()) {
            start = se.getKey();
            end = se.getValue();
            if (now < end) break;
        }
        if (now <= start) return 0;
        if (now >= end) return 1;
        return now - start < end - now ? 2 : 3;
    }
}
