/*
 * Stand-in server: the account endpoints (login, SMS codes, registration, password reset, logout,
 * joining a company, profile, authentication, picture upload, version check, sensor types).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import standin.StandInServer.ApiError;

class AccountApi {
    static void routes(StandInServer s) {
        Store st = s.store;
        s.platformOpen("/webapp/user/login", r -> {
            JsonObject u = st.user(r.required("username"));
            if (u == null || !u.get("password").getAsString().equals(r.required("password"))) {
                throw new ApiError("用户名或密码错误");
            }
            JsonObject d = new JsonObject();
            d.addProperty("tokenHead", Store.TOKEN_HEAD);
            d.addProperty("token", st.login(u.get("username").getAsString()));
            d.add("userPic", u.get("head"));
            d.add("userName", u.get("nickname"));
            d.add("userSex", u.get("sex"));
            d.add("comList", companies(st, u));
            return d;
        });
        s.platformOpen("/webapp/user/sendMessage", r -> {
            String phone = r.required("phone");
            String type = r.required("type");
            String code = st.newSmsCode(phone, type);
            // The code is only written to this server's log and nothing is sent to the phone, so
            // register and upUserSMSUpDto can only be passed with a code read from that log.
            s.log("  SMS code for " + phone + " (type " + type + "): " + code);
            return new JsonPrimitive("验证码已发送");
        });
        s.platformOpen("/webapp/user/register", r -> {
            String username = r.required("username");
            String password = r.required("password");
            if (st.user(username) != null) throw new ApiError("该账号已注册");
            if (!st.takeSmsCode(username, "1", r.param("code"))) throw new ApiError("验证码错误");
            JsonObject u = new JsonObject();
            u.addProperty("username", username);
            u.addProperty("password", password);
            u.addProperty("nickname", username);
            u.addProperty("sex", 0);
            u.addProperty("head", "");
            u.add("companies", new JsonArray());
            st.list("users").add(u);
            return new JsonPrimitive("注册成功");
        });
        s.platformOpen("/webapp/user/upUserSMSUpDto", r -> {
            String phone = r.required("username");
            JsonObject u = st.user(phone);
            if (u == null) throw new ApiError("账号不存在");
            if (!st.takeSmsCode(phone, "2", r.param("code"))) throw new ApiError("验证码错误");
            u.addProperty("password", r.required("password"));
            return new JsonPrimitive("密码修改成功");
        });
        s.platform("/webapp/user/logout", r -> {
            String auth = r.ex.getRequestHeaders().getFirst("Authorization");
            st.logout(auth.substring(auth.lastIndexOf(' ') + 1));
            return new JsonPrimitive("已退出登录");
        });
        s.platform("/webapp/user/enterCom", r -> {
            JsonObject com = st.find("companies", "code", r.required("code"));
            if (com == null) throw new ApiError("企业码不存在");
            JsonArray mine = r.user().getAsJsonArray("companies");
            if (!mine.contains(com.get("id"))) mine.add(com.get("id"));
            return new JsonPrimitive("加入成功");
        });
        s.platform("/webapp/user/upUserInfo", r -> {
            JsonObject u = r.user();
            for (String key : new String[]{"head", "nickname", "sex"}) {
                JsonElement v = r.json().get(key);
                if (v != null && !v.isJsonNull()) u.add(key, v);
            }
            return new JsonPrimitive("修改成功");
        });
        s.platform("/webapp/demand/getCertIfInfo", r -> state(r.user(), "personalAuth"));
        s.platform("/webapp/supply/getComInfo", r -> state(r.user(), "companyAuth"));
        s.platform("/webapp/demand/addCertIfInfo", r -> submitAuth(r, "personalAuth", "name", "cord", "phone", "idPicPositive", "idPicReverse"));
        s.platform("/webapp/supply/addComIfInfo", r -> submitAuth(r, "companyAuth", "name", "logo", "pic"));
        s.platformAt(8030, "/file/upload/addPic", r -> new JsonPrimitive(r.fileUrl(keepFile(s, r))));
        s.platformAt(8077, "/file/upload/addPic", r -> {
            String name = keepFile(s, r);
            JsonObject d = new JsonObject();
            d.addProperty("fullpath", r.fileUrl(name));
            d.addProperty("fileName", name);
            return d;
        });
        s.platform("/webapp/home/getSnVersion", r -> {
            JsonObject v = st.data.getAsJsonObject("appVersion").deepCopy();
            if (r.intParam("type", 0) != 1) throw new ApiError("未知的应用类型");
            File apk = new File(s.filesDir, v.get("file").getAsString());
            // written once: rewriting it on every check would cut short a download of it in progress
            if (!apk.isFile()) try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + apk.getName())) {
                Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new ApiError(e.toString());
            }
            v.addProperty("url", r.fileUrl(apk.getName()));
            v.remove("file");
            JsonObject d = new JsonObject();
            d.add("appinfo", v);
            return d;
        });
        s.wd("/sensor/eqtype", r -> st.list("sensorTypes"));
    }

    /** The user's companies as LoginData.comList: [{id, name}]. */
    static JsonArray companies(Store st, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("companies")) {
            JsonObject com = st.byId("companies", id.getAsInt());
            JsonObject c = new JsonObject();
            c.add("id", com.get("id"));
            c.add("name", com.get("name"));
            out.add(c);
        }
        return out;
    }

    private static JsonObject state(JsonObject user, String key) {
        JsonObject d = new JsonObject();
        d.addProperty("state", user.has(key) ? user.getAsJsonObject(key).get("state").getAsInt() : 0);
        return d;
    }

    /** Keeps the submitted form with state 2 (under review); every field is required. */
    private static JsonObject submitAuth(StandInServer.Request r, String key, String... fields) throws ApiError {
        JsonObject form = new JsonObject();
        for (String f : fields) form.addProperty(f, r.required(f));
        form.addProperty("state", 2);
        r.user().add(key, form);
        return new JsonObject();
    }

    private static String keepFile(StandInServer s, StandInServer.Request r) throws ApiError {
        if (r.fileBytes == null) throw new ApiError("没有上传文件");
        String ext = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
        String name = "pic" + s.store.nextId() + ext;
        try {
            Files.write(new File(s.filesDir, name).toPath(), r.fileBytes);
        } catch (IOException e) {
            throw new ApiError(e.toString());
        }
        return name;
    }
}
