/*
 * Stand-in server: the camera endpoints (port 8083: the camera cloud token of a company, its camera
 * groups with their devices and NVR channels, and the writes that add, rename, move, sort and delete
 * them) and the camera cloud's encrypt-off path (/api/lapp/device/encrypt/off, port 8080). The
 * cloud's devices (serials, verify codes, channel counts) are those of the EZVIZ stand-in's data
 * file, stubs/lib/resources/ezviz/devices.json. A device serial is bound to at most one group. A
 * rename also renames the device or channel in the EZVIZ stand-in (com.videogo.openapi.EZOpenSDK,
 * same JVM), when its classes can load.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer.ApiError;

class CameraApi {
    static void routes(StandInServer s) {
        Store st = s.store;
        JsonObject cloud = st.data.getAsJsonObject("cameraCloud");
        Map<String, Integer> tokens = new ConcurrentHashMap<>();
        Map<Integer, JsonObject> tokenOfCompany = new ConcurrentHashMap<>();

        // One access token per company for the run, valid for seven days (expireTime in ms).
        s.wd("/video/settoken_android", r -> {
            int comId = company(r, r.intParam("comId", -1));
            JsonObject t = tokenOfCompany.computeIfAbsent(comId, id -> {
                JsonObject o = new JsonObject();
                String token = "at." + UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, id);
                o.addProperty("accessToken", token);
                o.addProperty("expireTime", System.currentTimeMillis() + 7L * 86400000L);
                return o;
            });
            JsonObject d = new JsonObject();
            d.add("appKey", cloud.get("appKey"));
            d.add("data", t.deepCopy());
            return d;
        });

        // The company's groups as DeviceGroup: devices with their channels.
        s.wd("/video/UserVideoRole-Android", r -> {
            int comId = company(r, r.intParam("comId", -1));
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("cameraGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("comId").getAsInt() != comId) continue;
                JsonObject vo = new JsonObject();
                vo.add("id", g.get("id"));
                vo.add("cameraName", g.get("name"));
                vo.add("parkId", g.get("parkId"));
                JsonArray devices = new JsonArray();
                for (JsonElement de : g.getAsJsonArray("devices")) {
                    JsonObject dev = de.getAsJsonObject();
                    JsonObject dv = new JsonObject();
                    dv.add("serialNumber", dev.get("serialNumber"));
                    dv.add("cameraName", dev.get("cameraName"));
                    dv.add("equipmentType", dev.get("equipmentType"));
                    dv.add("equipmentPicture", dev.get("equipmentPicture"));
                    JsonArray channels = new JsonArray();
                    for (JsonElement ce : dev.getAsJsonArray("channels")) {
                        JsonObject ch = ce.getAsJsonObject();
                        JsonObject cv = new JsonObject();
                        cv.add("id", ch.get("id"));
                        cv.add("groupId", g.get("id"));
                        cv.add("serialNumber", dev.get("serialNumber"));
                        cv.add("channelNumber", ch.get("channelNumber"));
                        cv.add("channelPicture", ch.get("channelPicture"));
                        cv.add("serial", ch.get("serial"));
                        channels.add(cv);
                    }
                    dv.add("children", channels);
                    devices.add(dv);
                }
                vo.add("children", devices);
                out.add(vo);
            }
            return out;
        });

        // channelNumber 0 renames the device, another its channel of that number.
        s.wd("/video/Update-Name", r -> {
            String name = r.required("videoName");
            JsonObject[] gd = device(st, r, r.required("serialNumber"));
            int no = r.intParam("channelNumber", 0);
            if (no == 0) gd[1].addProperty("cameraName", name);
            else channel(gd[1], no).addProperty("name", name);
            try {
                com.videogo.openapi.EZOpenSDK.getInstance().rename(gd[1].get("serialNumber").getAsString(), no, name);
            } catch (LinkageError | RuntimeException e) {
                s.log("  camera cloud not renamed: " + e);
            }
            return null;
        });

        // type 1 NVR, 2 camera: the device leaves its group; type 3: the NVR's channel goes.
        s.wd("/app-video/Del-device", r -> {
            JsonObject[] gd = device(st, r, r.required("serialNumber"));
            if (r.intParam("type", 0) == 3) gd[1].getAsJsonArray("channels").remove(channel(gd[1], r.intParam("channelNumber", -1)));
            else gd[0].getAsJsonArray("devices").remove(gd[1]);
            return null;
        });

        s.wd("/app-video/Order-device", r -> {
            int id = r.intParam("id", -1);
            for (JsonElement e : st.list("cameraGroups")) {
                if (!member(r, e.getAsJsonObject().get("comId").getAsInt())) continue;
                for (JsonElement de : e.getAsJsonObject().getAsJsonArray("devices")) {
                    for (JsonElement ce : de.getAsJsonObject().getAsJsonArray("channels")) {
                        if (ce.getAsJsonObject().get("id").getAsInt() == id) {
                            ce.getAsJsonObject().addProperty("serial", r.intParam("serial", 0));
                            return null;
                        }
                    }
                }
            }
            throw new ApiError("通道不存在");
        });

        // type 1 NVR (no channels until Supple-device), 2 camera (channel 1), 3 a channel of an NVR.
        s.wd("/app-video/Add-device", r -> {
            JsonObject group = group(st, r, r.intParam("videoGroupId", -1));
            String serial = r.required("serialNumber");
            String name = r.required("videoName");
            int type = r.intParam("type", 0);
            if (type == 3) {
                JsonObject[] gd = device(st, r, serial);
                int no = r.intParam("channelNumber", 0);
                if (gd[1].get("equipmentType").getAsInt() != 4) throw new ApiError("该设备不是硬盘录像机");
                if (no < 1 || no > cloudDevice(cloud, serial).get("channels").getAsInt()) throw new ApiError("通道号无效");
                for (JsonElement ce : gd[1].getAsJsonArray("channels")) {
                    if (ce.getAsJsonObject().get("channelNumber").getAsInt() == no) throw new ApiError("该通道已添加");
                }
                addChannel(st, gd[1], no, name);
                return null;
            }
            if (type != 1 && type != 2) throw new ApiError("设备类型无效");
            JsonObject c = cloudDevice(cloud, serial);
            if ((c.get("channels").getAsInt() > 1) != (type == 1)) throw new ApiError(type == 1 ? "该设备不是硬盘录像机" : "该设备不是摄像机");
            if (bound(st, serial) != null) throw new ApiError("该设备已被添加");
            JsonObject dev = new JsonObject();
            dev.addProperty("serialNumber", serial);
            dev.addProperty("cameraName", name);
            dev.addProperty("equipmentType", type == 1 ? 4 : 1);
            dev.addProperty("equipmentPicture", r.param("equipmentPicture") == null ? "" : r.param("equipmentPicture"));
            dev.addProperty("validateCode", r.param("validateCode") == null ? "" : r.param("validateCode"));
            dev.add("channels", new JsonArray());
            if (type == 2) addChannel(st, dev, 1, name);
            group.getAsJsonArray("devices").add(dev);
            return null;
        });

        // Gives an NVR its channels 1..num (those it lacks).
        s.wd("/app-video/Supple-device", r -> {
            String serial = r.required("serialNumber");
            JsonObject[] gd = device(st, r, serial);
            int num = r.intParam("num", 0);
            if (gd[1].get("equipmentType").getAsInt() != 4) throw new ApiError("该设备不是硬盘录像机");
            if (num < 1 || num > cloudDevice(cloud, serial).get("channels").getAsInt()) throw new ApiError("通道数量无效");
            String name = r.param("name") == null ? gd[1].get("cameraName").getAsString() : r.param("name");
            for (int no = 1; no <= num; no++) {
                boolean has = false;
                for (JsonElement ce : gd[1].getAsJsonArray("channels")) has |= ce.getAsJsonObject().get("channelNumber").getAsInt() == no;
                if (!has) addChannel(st, gd[1], no, name + "-" + no);
            }
            return null;
        });

        // Moves the device with serial num into the group (of the same company).
        s.wd("/app-video/Tran-devicegroup", r -> {
            JsonObject to = group(st, r, r.intParam("groupId", -1));
            JsonObject[] gd = device(st, r, r.required("num"));
            if (gd[0].get("comId").getAsInt() != to.get("comId").getAsInt()) throw new ApiError("不能移到其他企业的分组");
            if (gd[0] == to) throw new ApiError("设备已在该分组");
            gd[0].getAsJsonArray("devices").remove(gd[1]);
            to.getAsJsonArray("devices").add(gd[1]);
            return null;
        });

        // A new group of the park's company; its name is 1..8 characters.
        s.wd("/app-video-group/Add-devicegroup", r -> {
            String name = r.required("name");
            if (name.codePointCount(0, name.length()) > 8) throw new ApiError("分组名称不能超过8个字");
            JsonObject park = st.byId("parks", r.intParam("parkId", -1));
            if (park == null) throw new ApiError("园区不存在");
            int comId = company(r, park.get("comId").getAsInt());
            JsonObject g = new JsonObject();
            g.addProperty("id", st.nextId());
            g.addProperty("comId", comId);
            g.add("parkId", park.get("id"));
            g.addProperty("name", name);
            g.add("devices", new JsonArray());
            st.list("cameraGroups").add(g);
            return null;
        });

        // The camera cloud: turns the device's encryption off when the verify code is the device's.
        s.wdAt(8080, "/api/lapp/device/encrypt/off", r -> {
            // A token this server issued stays accepted for the whole run, even after its
            // expireTime has passed, unlike the EZVIZ cloud, which answers an expired token with
            // error 10002.
            if (!tokens.containsKey(r.required("accessToken"))) throw new ApiError(10002, "accessToken过期或异常");
            JsonObject c = cloudDevice(cloud, r.required("deviceSerial"));
            if (!c.get("verifyCode").getAsString().equals(r.required("validateCode"))) throw new ApiError(60023, "验证码错误");
            c.addProperty("encrypted", 0);
            return null;
        });
    }

    private static boolean member(StandInServer.Request r, int comId) {
        for (JsonElement id : r.user().getAsJsonArray("companies")) if (id.getAsInt() == comId) return true;
        return false;
    }

    /** The company id when the logged-in user belongs to it. */
    private static int company(StandInServer.Request r, int comId) throws ApiError {
        if (!member(r, comId)) throw new ApiError("无权访问该企业");
        return comId;
    }

    private static JsonObject group(Store st, StandInServer.Request r, int id) throws ApiError {
        JsonObject g = st.byId("cameraGroups", id);
        if (g == null || !member(r, g.get("comId").getAsInt())) throw new ApiError("分组不存在");
        return g;
    }

    /** [group, device] of the serial anywhere, or null. */
    private static JsonObject[] bound(Store st, String serial) {
        for (JsonElement e : st.list("cameraGroups")) {
            for (JsonElement de : e.getAsJsonObject().getAsJsonArray("devices")) {
                if (de.getAsJsonObject().get("serialNumber").getAsString().equals(serial)) {
                    return new JsonObject[]{e.getAsJsonObject(), de.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** [group, device] of the serial in one of the user's companies. */
    private static JsonObject[] device(Store st, StandInServer.Request r, String serial) throws ApiError {
        JsonObject[] gd = bound(st, serial);
        if (gd == null || !member(r, gd[0].get("comId").getAsInt())) throw new ApiError("设备不存在");
        return gd;
    }

    private static JsonObject channel(JsonObject device, int no) throws ApiError {
        for (JsonElement ce : device.getAsJsonArray("channels")) {
            if (ce.getAsJsonObject().get("channelNumber").getAsInt() == no) return ce.getAsJsonObject();
        }
        throw new ApiError("通道不存在");
    }

    /** Adds a channel with a serial one above the highest. */
    private static void addChannel(Store st, JsonObject device, int no, String name) {
        int serial = 0;
        for (JsonElement ce : device.getAsJsonArray("channels")) serial = Math.max(serial, ce.getAsJsonObject().get("serial").getAsInt());
        JsonObject ch = new JsonObject();
        ch.addProperty("id", st.nextId());
        ch.addProperty("channelNumber", no);
        ch.addProperty("channelPicture", "");
        ch.addProperty("serial", serial + 1);
        ch.addProperty("name", name);
        device.getAsJsonArray("channels").add(ch);
    }

    private static JsonObject cloudDevice(JsonObject cloud, String serial) throws ApiError {
        for (JsonElement e : cloud.getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("serial").getAsString().equals(serial)) return e.getAsJsonObject();
        }
        throw new ApiError("设备不存在");
    }
}
