// A stand-in for the app's four API hosts, for tests and the start command: the in-memory store.
package doctor.wdklian.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every table of data.json as a fastjson array of records, plus what lives only in memory: sessions
 * keyed by the device uuid, captchas, SMS codes (printed, never sent) and uploaded files.
 * Tests read and change it directly, e.g. {@link #smsCode(String)}, {@link #captcha(String, String)},
 * {@code t("feeds")}.
 */
public class Store {
    /** Media URLs in the data start with this; replies carry the server's own address in its place. */
    public static final String HOST = "@HOST/";
    public static final long ACCESS_TIMEOUT = 86400, REFRESH_TIMEOUT = 172800;

    public final JSONObject db;
    /** The folder of the data file, which also holds the files it names (the update's apk). */
    final Path dir;
    public final Map<String, JSONObject> sessions = new HashMap<>();
    public final Map<String, LinkedList<String>> captchas = new HashMap<>();
    public final Map<String, String> sms = new HashMap<>();
    public final Map<String, ApiServer.Blob> files = new HashMap<>();
    String baseUrl = "http://127.0.0.1/";
    private final SecureRandom random = new SecureRandom();

    public Store(String dataPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        db = JSON.parseObject(text, Feature.OrderedField);
        dir = Paths.get(dataPath).toAbsolutePath().getParent();
        // a consultation dated days_ago (days before the server's start) in place of create_time
        for (Object o : t("diagnoses")) {
            Object ago = ((JSONObject) o).remove("days_ago");
            if (ago != null) ((JSONObject) o).put("create_time", now() - ((Number) ago).longValue() * 86400000);
        }
    }

    /** A table (created empty when the data file has none). */
    public JSONArray t(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    /** Records of a table whose key equals the value (compared as text). */
    public List<JSONObject> all(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < t(table).size(); i++) {
            JSONObject o = t(table).getJSONObject(i);
            if (same(o.get(key), value)) out.add(o);
        }
        return out;
    }

    /** The first record whose key equals the value, or null. */
    public JSONObject find(String table, String key, Object value) {
        List<JSONObject> l = all(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** As find, but a 404 {code, message} when there is none. */
    public JSONObject get(String table, String key, Object value, String what) {
        JSONObject o = find(table, key, value);
        if (o == null) throw new ApiServer.ApiError(404, "404", what + "不存在");
        return o;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }

    /** The next free integer id of a table. */
    public int nextId(String table, String key) {
        int max = 0;
        for (int i = 0; i < t(table).size(); i++) max = Math.max(max, t(table).getJSONObject(i).getIntValue(key));
        return max + 1;
    }

    /** Adds a record and returns it. */
    public JSONObject add(String table, JSONObject o) {
        t(table).add(o);
        return o;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    public String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ---------------------------------------------------------------- captchas

    /** Draws a new code for a device uuid and scene (LOGIN, REGISTER, FIND_PASSWORD); the last three stay valid. */
    public String newCaptcha(String uuid, String scene) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        LinkedList<String> l = captchas.computeIfAbsent(uuid + "/" + scene, k -> new LinkedList<>());
        l.addFirst(b.toString());
        while (l.size() > 3) l.removeLast();
        // the image is all a person sees; the start command's console shows text only
        System.out.println("[captcha] " + scene + " for " + uuid + ": " + b);
        return b.toString();
    }

    /** The code the captcha image of that uuid and scene shows now (a new one when none was drawn); for tests. */
    public String captcha(String uuid, String scene) {
        LinkedList<String> l = captchas.get(uuid + "/" + scene);
        return l == null || l.isEmpty() ? newCaptcha(uuid, scene) : l.getFirst();
    }

    /** Checks and uses up a captcha; a 400 error when it is missing or wrong. */
    public void checkCaptcha(String uuid, String scene, String code) {
        LinkedList<String> l = captchas.get(uuid + "/" + scene);
        if (code == null || code.trim().isEmpty()) throw new ApiServer.ApiError(400, "400", "请输入图片验证码");
        String c = code.trim().toUpperCase();
        if (l == null || !l.remove(c)) throw new ApiServer.ApiError(400, "400", "图片验证码不正确");
    }

    // ---------------------------------------------------------------- SMS

    /** "Sends" a code: prints it and keeps it for the phone. */
    public String sendSms(String phone) {
        String code = digits(6);
        sms.put(phone, code);
        System.out.println("[sms] to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, or null; for tests. */
    public String smsCode(String phone) {
        return sms.get(phone);
    }

    /** Checks and uses up the SMS code of a phone; a 400 error when wrong. */
    public void checkSms(String phone, String code) {
        if (code == null || code.trim().isEmpty()) throw new ApiServer.ApiError(400, "400", "请输入短信验证码");
        if (!Objects.equals(sms.get(phone), code.trim())) throw new ApiServer.ApiError(400, "400", "短信验证码不正确");
        sms.remove(phone);
    }

    // ---------------------------------------------------------------- sessions

    /** Signs a doctor in on a device: new tokens, the doctor's last shop; returns the session. */
    public JSONObject signIn(String uuid, String uid) {
        JSONObject doctor = get("doctors", "uid", uid, "账号");
        if (uuid == null || uuid.isEmpty()) uuid = token();
        JSONObject s = new JSONObject(true);
        s.put("uuid", uuid);
        s.put("uid", doctor.getString("uid"));
        s.put("shop_id", doctor.getString("last_login_shopid"));
        s.put("access_token", token());
        s.put("refresh_token", token());
        s.put("access_expires", now() + ACCESS_TIMEOUT * 1000);
        s.put("refresh_expires", now() + REFRESH_TIMEOUT * 1000);
        sessions.put(uuid, s);
        return s;
    }

    /** The session of a device uuid or an access token, or null. */
    public JSONObject session(String uuid, String accessToken) {
        JSONObject s = uuid == null ? null : sessions.get(uuid);
        if (s == null && accessToken != null) {
            for (JSONObject o : sessions.values()) if (accessToken.equals(o.getString("access_token"))) s = o;
        }
        return s;
    }

    /** The signed-in session of a request (header uuid, or an access token header or parameter); 401 "110" when none. */
    public JSONObject session(Req r) {
        String auth = r.header("Authorization");
        if (auth == null) auth = r.header("accessToken");
        if (auth == null) auth = r.header("access_token");
        if (auth == null) auth = r.s("access_token", r.s("accessToken"));
        if (auth != null && auth.startsWith("Bearer ")) auth = auth.substring(7);
        String uuid = r.header("uuid");
        JSONObject s = session(uuid, auth);
        if (s == null && uuid == null) s = session(r.s("uuid"), null);
        if (s == null) throw new ApiServer.ApiError(401, "110", "登录已失效，请重新登录");
        if (s.getLongValue("access_expires") < now()) throw new ApiServer.ApiError(401, "109", "登录已过期，请重新登录");
        return s;
    }

    /** The signed-in doctor of a request. */
    public JSONObject doctor(Req r) {
        return get("doctors", "uid", session(r).getString("uid"), "账号");
    }

    /** The session that holds a refresh token, or null. */
    public JSONObject byRefreshToken(String refreshToken) {
        for (JSONObject o : sessions.values()) if (o.getString("refresh_token").equals(refreshToken)) return o;
        return null;
    }

    /** The SNS user of an OAuth token, or null. */
    public JSONObject snsUserByToken(String oauthToken) {
        return oauthToken == null || oauthToken.isEmpty() ? null : find("sns_users", "oauth_token", oauthToken);
    }

    /** Keeps an uploaded file and returns its URL (with the host placeholder). */
    public String keepFile(Req.Part part) {
        String name = part.filename == null ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String id = (files.size() + 1) + "-" + name;
        String type = part.type != null && !part.type.startsWith("multipart") ? part.type : guessType(name);
        files.put(id, new ApiServer.Blob(type, part.data));
        return HOST + "files/" + id;
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".amr") || n.endsWith(".mp3") || n.endsWith(".aac")) return "audio/" + n.substring(n.lastIndexOf('.') + 1);
        return "application/octet-stream";
    }
}
