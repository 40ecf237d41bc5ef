/*
 * The stand-in server's data: the seed file's tree, changed in place by what the app writes, plus
 * the logins and SMS codes of the run.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public static final String SEED = "stubs/server/resources/standin/seed.json";
    public static final String TOKEN_HEAD = "Bearer";

    public final JsonObject data;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    Store() {
        data = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first record of the list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject byId(String list, int id) {
        return find(list, "id", String.valueOf(id));
    }

    public JsonObject user(String username) {
        return find("users", "username", username);
    }

    public String login(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    JsonObject userByToken(String token, String head) {
        String username = TOKEN_HEAD.equals(head) ? tokens.get(token) : null;
        return username == null ? null : user(username);
    }

    /** Makes and keeps a six-digit code for that phone and purpose. */
    public String newSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        return code;
    }

    /** The code last sent to that phone for that purpose (1 register, 2 password reset), or null. */
    public String smsCode(String phone, String type) {
        return smsCodes.get(phone + "/" + type);
    }

    /** Uses up the code: true only when it is the one sent to that phone for that purpose. */
    public boolean takeSmsCode(String phone, String type, String code) {
        return code != null && smsCodes.remove(phone + "/" + type, code);
    }
}
