// A stand-in for the app's four API hosts, for tests and the start command: accounts, shops and files.
package doctor.wdklian.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * BASE_URI (version, uploads, regions), captcha and placeholder images, SELLER_URI accounts (login, SMS,
 * register, tokens, shops, doctor profile, IM token) and BUYER_URI (password reset, certification).
 * Captcha image: GET captchas/{uuid}/{scene} (scene LOGIN, REGISTER or FIND_PASSWORD).
 */
class AccountApi {
    private final ApiServer server;
    private final Store st;

    AccountApi(ApiServer server, Store st) {
        this.server = server;
        this.st = st;
    }

    void register() {
        ApiServer s = server;
        // BASE_URI
        s.on("GET", "apk/get_version", this::version);
        s.on("GET", "apk/{file}", r -> {
            // the file the version's link names, kept beside the data file
            if (!st.db.getJSONObject("version").getString("link").equals(Store.HOST + "apk/" + r.vars.get("file"))) {
                throw new ApiServer.ApiError(404, "404", "文件不存在");
            }
            return new ApiServer.Blob("application/vnd.android.package-archive", Files.readAllBytes(st.dir.resolve(r.vars.get("file"))));
        });
        s.on("POST", "uploaders/uploadFile", this::upload);
        s.on("GET", "regions/depth/{depth}", r -> cut(st.t("regions"), Integer.parseInt(r.vars.get("depth"))));
        s.on("GET", "files/{id}", r -> {
            ApiServer.Blob b = st.files.get(r.vars.get("id"));
            if (b == null) throw new ApiServer.ApiError(404, "404", "文件不存在");
            return b;
        });
        s.on("GET", "captchas/{uuid}/{scene}", r -> png(st.newCaptcha(r.vars.get("uuid"), r.vars.get("scene")), 100, 40, true));
        s.on("GET", "img/{name}", r -> png(r.vars.get("name").replaceAll("\\..*", ""), 96, 96, false));
        // SELLER_URI: accounts
        s.on("GET", "seller/login", this::login);
        s.on("POST", "seller/login/smscode/{mobile}", r -> smsCode(r, "LOGIN", true));
        s.on("GET", "seller/login/login/{phone}", this::smsLogin);
        s.on("POST", "seller/register/smscode/{mobile}", r -> smsCode(r, "REGISTER", false));
        s.on("POST", "seller/register/doctorwithshop", this::registerDoctor);
        s.on("POST", "seller/check/token", this::refreshToken);
        s.on("POST", "seller/members/logout", r -> {
            JSONObject ses = st.session(r);
            st.sessions.remove(ses.getString("uuid"));
            return msg("已退出登录");
        });
        s.on("GET", "seller/shops/getSellerShops", this::shops);
        s.on("GET", "seller/login/changeLoginShop/{shopid}", this::changeShop);
        s.on("POST", "seller/shops/createNewShop", this::addShop);
        s.on("GET", "seller/shops/clerks/getDetail", r -> doctorDetail(st.session(r)));
        s.on("PUT", "seller/shops/clerks/edit", this::editDoctor);
        s.on("GET", "care/rongcloud_token/get", this::imToken);
        // the cloud-service web portal's auto-login pages (CloudServiceActivity, CloudServiceFragment)
        s.on("GET", "app-login-api", r -> portal(r, st.session(r.s("uuid"), null)));
        s.on("GET", "link-login", r -> portal(r, st.session(r.s("uuid"), r.s("access_token"))));
        // BUYER_URI: password reset and certification
        s.on("GET", "passport/find-pwd", this::findPassword);
        s.on("POST", "passport/find-pwd/send", this::findPasswordSend);
        s.on("GET", "passport/find-pwd/valid", this::findPasswordValid);
        s.on("PUT", "passport/find-pwd/update-password", this::findPasswordUpdate);
        s.on("POST", "shops/applyInit", r -> shop(r));
        s.on("GET", "shops/getShopDetail", r -> shop(r));
        // shop_type: "0" an institution's application, "1" a practitioner's (as the client reads it)
        s.on("PUT", "shops/institutionApply/step1", r -> apply(r, "0", false));
        s.on("PUT", "shops/institutionApply/step2", r -> apply(r, "0", true));
        s.on("PUT", "shops/personApply/step1", r -> apply(r, "1", false));
        s.on("PUT", "shops/personApply/step2", r -> apply(r, "1", true));
    }

    static JSONObject msg(String m) {
        JSONObject o = new JSONObject(true);
        o.put("message", m);
        return o;
    }

    // ---------------------------------------------------------------- BASE_URI

    private Object version(Req r) {
        JSONObject v = st.db.getJSONObject("version");
        if (!r.s("scene", "").equals(v.getString("scene"))) throw new ApiServer.ApiError(404, "404", "没有该应用的版本");
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"name", "version", "link", "allText"}) o.put(k, v.getString(k));
        return o;
    }

    private Object upload(Req r) {
        st.session(r);
        if (r.files.isEmpty()) throw new ApiServer.ApiError(400, "400", "没有上传文件");
        Req.Part f = r.files.get(0);
        if (f.data == null || f.data.length == 0) throw new ApiServer.ApiError(400, "400", "上传的文件是空的");
        JSONObject o = new JSONObject(true);
        o.put("url", st.keepFile(f));
        o.put("name", f.filename);
        o.put("ext", f.filename == null || !f.filename.contains(".") ? "" : f.filename.substring(f.filename.lastIndexOf('.') + 1));
        o.put("scene", r.s("scene", "user_image"));
        return o;
    }

    /** The region tree down to the given depth (1 = provinces). */
    private static JSONArray cut(JSONArray tree, int depth) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < tree.size(); i++) {
            JSONObject n = tree.getJSONObject(i), c = new JSONObject(true);
            c.put("id", n.get("id"));
            c.put("local_name", n.get("local_name"));
            c.put("region_grade", n.get("region_grade"));
            JSONArray kids = n.getJSONArray("children");
            c.put("children", depth > 1 && kids != null ? cut(kids, depth - 1) : new JSONArray());
            out.add(c);
        }
        return out;
    }

    /** A PNG: the text drawn on a colour (captchas get noise lines; placeholders a colour from the name). */
    static ApiServer.Blob png(String text, int w, int h, boolean noise) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Random rnd = new Random(noise ? System.nanoTime() : text.hashCode());
        g.setColor(noise ? new Color(235, 240, 245) : Color.getHSBColor(rnd.nextFloat(), 0.45f, 0.75f));
        g.fillRect(0, 0, w, h);
        if (noise) {
            g.setStroke(new BasicStroke(1.5f));
            for (int i = 0; i < 6; i++) {
                g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
                g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
            }
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, noise ? 24 : 16));
        String shown = noise ? text : (text.length() > 8 ? text.substring(0, 8) : text);
        int x = Math.max(2, (w - g.getFontMetrics().stringWidth(shown)) / 2);
        for (char ch : shown.toCharArray()) {
            g.setColor(noise ? new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(160)) : Color.WHITE);
            g.drawString(String.valueOf(ch), x, h / 2 + 8 + (noise ? rnd.nextInt(7) - 3 : 0));
            x += g.getFontMetrics().charWidth(ch);
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new ApiServer.Blob("image/png", bo.toByteArray());
    }

    // ---------------------------------------------------------------- SELLER_URI: accounts

    /** The device uuid of an unsigned request: the uuid parameter, else the header. */
    private static String deviceUuid(Req r) {
        String u = r.s("uuid", r.header("uuid"));
        if (u == null || u.isEmpty()) throw new ApiServer.ApiError(400, "400", "缺少参数 uuid");
        return u;
    }

    private JSONObject byAccount(String account) {
        JSONObject d = st.find("doctors", "mobile", account);
        if (d == null) d = st.find("doctors", "username", account);
        if (d == null) throw new ApiServer.ApiError(400, "123", "该账号尚未注册，");
        return d;
    }

    private Object login(Req r) {
        String uuid = deviceUuid(r);
        st.checkCaptcha(uuid, "LOGIN", r.s("captcha"));
        String account = r.need("username");
        if (st.find("doctors", "mobile", account) == null && st.find("doctors", "username", account) == null) {
            // not registered: a LoginBean without uid, which the app answers with its "go register" dialog
            JSONObject o = new JSONObject(true);
            o.put("uid", "");
            o.put("access_token_timeout", 0);
            o.put("refresh_token_timeout", 0);
            return o;
        }
        JSONObject d = byAccount(account);
        if (!d.getString("password").equalsIgnoreCase(r.need("password"))) {
            throw new ApiServer.ApiError(400, "100", "账号或密码错误");
        }
        return loginBean(st.signIn(uuid, d.getString("uid")));
    }

    private Object smsCode(Req r, String scene, boolean mustExist) {
        String mobile = r.vars.get("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiServer.ApiError(400, "400", "手机号格式不正确");
        st.checkCaptcha(deviceUuid(r), scene, r.s("captcha"));
        boolean exists = st.find("doctors", "mobile", mobile) != null;
        if (mustExist && !exists) throw new ApiServer.ApiError(400, "123", "该手机号尚未注册，");
        if (!mustExist && exists) throw new ApiServer.ApiError(400, "400", "该手机号已注册，请直接登录");
        st.sendSms(mobile);
        return msg("短信已发送");
    }

    private Object smsLogin(Req r) {
        String phone = r.vars.get("phone");
        JSONObject d = byAccount(phone);
        st.checkSms(phone, r.s("sms_code"));
        return loginBean(st.signIn(deviceUuid(r), d.getString("uid")));
    }

    private Object registerDoctor(Req r) {
        String mobile = r.need("mobile");
        if (st.find("doctors", "mobile", mobile) != null) throw new ApiServer.ApiError(400, "400", "该手机号已注册，请直接登录");
        String pwd = r.need("password");
        if (!pwd.equals(r.s("confirmpassword"))) throw new ApiServer.ApiError(400, "400", "两次输入的密码不一致");
        String nickname = r.need("nickname");
        if (st.find("doctors", "username", r.s("username", nickname)) != null) {
            throw new ApiServer.ApiError(400, "400", "用户名已被使用");
        }
        st.checkSms(mobile, r.s("sms_code"));
        int uid = st.nextId("doctors", "uid");
        int snsUid = st.nextId("sns_users", "uid");
        JSONObject shop = newShop(uid, nickname + "的诊所", r.s("scope", ""));
        shop.put("license_province", r.s("province"));
        shop.put("license_province_id", r.l("provinceId", 0));
        shop.put("license_city", r.s("city"));
        shop.put("license_city_id", r.l("cityId", 0));
        shop.put("license_county", r.s("county"));
        shop.put("license_county_id", r.l("countyId", 0));
        shop.put("license_town", r.s("town"));
        shop.put("license_town_id", r.l("townId", 0));
        shop.put("shop_add", r.s("address"));
        JSONObject d = new JSONObject(true);
        d.put("uid", String.valueOf(uid));
        d.put("username", r.s("username", nickname));
        d.put("mobile", mobile);
        d.put("password", pwd.toLowerCase());
        d.put("nickname", nickname);
        d.put("face", Store.HOST + "img/doctor" + uid + ".png");
        d.put("sex", 1);
        d.put("age", null);
        d.put("midentity", "");
        d.put("tel", mobile);
        d.put("worktime", "08:00");
        d.put("closingtime", "17:00");
        d.put("dayoff", 0);
        d.put("scope", r.s("scope", ""));
        d.put("sns_uid", snsUid);
        d.put("last_login_shopid", shop.getString("shop_id"));
        st.add("doctors", d);
        JSONObject u = new JSONObject(true);
        u.put("uid", snsUid);
        u.put("uname", nickname);
        u.put("avatar", d.getString("face"));
        u.put("sex", 1);
        u.put("intro", "");
        u.put("location", r.s("province", "") + " " + r.s("city", ""));
        u.put("oauth_token", st.token());
        u.put("oauth_token_secret", st.token());
        st.add("sns_users", u);
        JSONObject bean = loginBean(st.signIn(deviceUuid(r), d.getString("uid")));
        bean.put("shop_disable", shop.getString("shop_disable"));
        return bean;
    }

    private JSONObject newShop(int uid, String name, String scope) {
        JSONObject shop = new JSONObject(true);
        shop.put("shop_id", st.nextId("shops", "shop_id"));
        shop.put("shop_name", name);
        shop.put("member_id", uid);
        shop.put("shop_disable", "APPLYING");
        shop.put("shop_type", "0");
        shop.put("scope", scope);
        shop.put("shop_createtime", Store.nowSec());
        return st.add("shops", shop);
    }

    /** LoginBean: the account, the session's tokens and shop, the SNS OAuth keys. */
    private JSONObject loginBean(JSONObject ses) {
        JSONObject d = st.get("doctors", "uid", ses.getString("uid"), "账号");
        JSONObject o = new JSONObject(true);
        o.put("uid", d.getString("uid"));
        o.put("username", d.getString("username"));
        o.put("nickname", d.getString("nickname"));
        o.put("face", d.getString("face"));
        o.put("mobile", d.getString("mobile"));
        o.put("access_token", ses.getString("access_token"));
        o.put("refresh_token", ses.getString("refresh_token"));
        o.put("access_token_timeout", Store.ACCESS_TIMEOUT);
        o.put("refresh_token_timeout", Store.REFRESH_TIMEOUT);
        o.put("last_login_shopid", ses.getString("shop_id"));
        JSONObject shop = st.find("shops", "shop_id", ses.getString("shop_id"));
        o.put("shop_disable", shop == null ? null : shop.getString("shop_disable"));
        o.put("sns_json", snsJson(d));
        return o;
    }

    private JSONObject snsJson(JSONObject d) {
        JSONObject u = st.find("sns_users", "uid", d.get("sns_uid"));
        if (u == null) return null;
        JSONObject j = new JSONObject(true);
        j.put("oauth_token", u.getString("oauth_token"));
        j.put("oauth_token_secret", u.getString("oauth_token_secret"));
        j.put("uid", u.getIntValue("uid"));
        j.put("status", 1);
        return j;
    }

    private Object refreshToken(Req r) {
        JSONObject ses = st.byRefreshToken(r.s("refresh_token", ""));
        if (ses == null || ses.getLongValue("refresh_expires") < Store.now()) {
            throw new ApiServer.ApiError(401, "110", "登录已过期，请重新登录");
        }
        String uuid = r.header("uuid");
        if (uuid != null && !uuid.equals(ses.getString("uuid"))) {
            st.sessions.remove(ses.getString("uuid"));
            ses.put("uuid", uuid);
            st.sessions.put(uuid, ses);
        }
        ses.put("access_token", st.token());
        ses.put("refresh_token", st.token());
        ses.put("access_expires", Store.now() + Store.ACCESS_TIMEOUT * 1000);
        ses.put("refresh_expires", Store.now() + Store.REFRESH_TIMEOUT * 1000);
        JSONObject o = new JSONObject(true);
        o.put("accessToken", ses.getString("access_token"));
        o.put("refreshToken", ses.getString("refresh_token"));
        o.put("accessTokenTimeout", Store.ACCESS_TIMEOUT);
        o.put("refreshTokenTimeout", Store.REFRESH_TIMEOUT);
        o.put("snsJson", snsJson(st.get("doctors", "uid", ses.getString("uid"), "账号")));
        return o;
    }

    private Object shops(Req r) {
        JSONObject ses = st.session(r);
        boolean withCurrent = r.i("contains_current", 1) != 0;
        JSONArray out = new JSONArray();
        for (JSONObject shop : st.all("shops", "member_id", ses.get("uid"))) {
            if (withCurrent || !Store.same(shop.get("shop_id"), ses.get("shop_id"))) out.add(shop);
        }
        return out;
    }

    private Object changeShop(Req r) {
        JSONObject ses = st.session(r);
        JSONObject shop = st.get("shops", "shop_id", r.vars.get("shopid"), "机构");
        if (!Store.same(shop.get("member_id"), ses.get("uid"))) throw new ApiServer.ApiError(403, "403", "不是您的机构");
        JSONObject d = st.doctor(r);
        d.put("last_login_shopid", shop.getString("shop_id"));
        return loginBean(st.signIn(ses.getString("uuid"), d.getString("uid")));
    }

    private Object addShop(Req r) {
        JSONObject ses = st.session(r);
        if (!Store.same(r.s("doctorId", ses.getString("uid")), ses.get("uid"))) {
            throw new ApiServer.ApiError(403, "403", "只能为自己添加机构");
        }
        return newShop(ses.getIntValue("uid"), r.need("shopName"), r.s("scope", ""));
    }

    private Object doctorDetail(JSONObject ses) {
        JSONObject d = st.get("doctors", "uid", ses.getString("uid"), "账号");
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"uid", "username", "nickname", "mobile", "face", "sex", "age", "midentity", "tel",
                "worktime", "closingtime", "dayoff", "scope"}) {
            o.put(k, d.get(k));
        }
        o.put("shop_id", ses.getIntValue("shop_id"));
        JSONObject shop = st.find("shops", "shop_id", ses.get("shop_id"));
        o.put("shop_name", shop == null ? null : shop.get("shop_name"));
        return o;
    }

    private Object editDoctor(Req r) {
        JSONObject ses = st.session(r);
        JSONObject d = st.doctor(r);
        d.put("nickname", r.need("nickname"));
        if (r.s("sex") != null) d.put("sex", r.i("sex", 1));
        String age = r.s("age");
        d.put("age", age == null || age.isEmpty() ? null : r.i("age", 0));
        for (String k : new String[]{"tel", "midentity", "worktime", "closingtime"}) {
            if (r.s(k) != null) d.put(k, r.s(k));
        }
        if (r.s("dayoff") != null) d.put("dayoff", r.i("dayoff", 0));
        return doctorDetail(ses);
    }

    private Object imToken(Req r) {
        st.session(r);
        String userId = r.need("user_id");
        JSONObject o = new JSONObject(true);
        // the IM stand-in reads the user after the last ':'
        o.put("token", "local-im-" + st.token() + ":" + userId);
        o.put("user_id", userId);
        o.put("name", r.s("name"));
        return o;
    }

    /** The portal page its auto-login URL opens: the signed-in doctor and shop, or a refusal. */
    private Object portal(Req r, JSONObject ses) {
        String body;
        if (ses == null || !Store.same(ses.get("uid"), r.s("uid"))) {
            body = "<p>登录失败，请重新登录</p>";
        } else {
            JSONObject d = st.get("doctors", "uid", ses.getString("uid"), "账号");
            JSONObject shop = st.find("shops", "shop_id", ses.get("shop_id"));
            String forward = r.s("forward");
            body = "<p>" + CareApi.esc(d.getString("nickname")) + " 已登录"
                    + (shop == null ? "" : "：" + CareApi.esc(shop.getString("shop_name"))) + "</p><p>"
                    + (forward == null ? "我的店铺" : "订单详情 " + CareApi.esc(forward)) + "</p>"
                    + "<p><a href=\"javascript:android.appTel('" + CareApi.esc(d.getString("tel")) + "')\">联系电话</a></p>";
        }
        return new ApiServer.Blob("text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>云服务</title></head><body><h2>云服务</h2>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- BUYER_URI: password reset

    private Object findPassword(Req r) {
        String uuid = r.need("uuid");
        st.checkCaptcha(uuid, "FIND_PASSWORD", r.s("captcha"));
        JSONObject d = byAccount(r.need("account"));
        JSONObject flow = new JSONObject(true);
        flow.put("uuid", uuid);
        flow.put("uid", d.getString("uid"));
        flow.put("valid", false);
        st.t("find_pwd").removeIf(o -> Store.same(((JSONObject) o).get("uuid"), uuid));
        st.add("find_pwd", flow);
        JSONObject o = new JSONObject(true);
        String m = d.getString("mobile");
        o.put("uuid", uuid);
        o.put("mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
        return o;
    }

    private JSONObject flow(Req r) {
        JSONObject f = st.find("find_pwd", "uuid", r.need("uuid"));
        if (f == null) throw new ApiServer.ApiError(400, "400", "请先输入要找回的账号");
        return f;
    }

    private Object findPasswordSend(Req r) {
        JSONObject f = flow(r);
        st.checkCaptcha(f.getString("uuid"), "FIND_PASSWORD", r.s("captcha"));
        st.sendSms(st.get("doctors", "uid", f.get("uid"), "账号").getString("mobile"));
        return msg("短信已发送");
    }

    private Object findPasswordValid(Req r) {
        JSONObject f = flow(r);
        st.checkSms(st.get("doctors", "uid", f.get("uid"), "账号").getString("mobile"), r.s("sms_code"));
        f.put("valid", true);
        return msg("验证通过");
    }

    private Object findPasswordUpdate(Req r) {
        JSONObject f = flow(r);
        if (!f.getBooleanValue("valid")) throw new ApiServer.ApiError(400, "400", "请先完成短信验证");
        st.get("doctors", "uid", f.get("uid"), "账号").put("password", r.need("password").toLowerCase());
        st.t("find_pwd").remove(f);
        return msg("密码已重置");
    }

    // ---------------------------------------------------------------- BUYER_URI: certification

    private JSONObject shop(Req r) {
        JSONObject ses = st.session(r);
        return st.get("shops", "shop_id", ses.get("shop_id"), "机构");
    }

    /** Fills the current shop's application; step 2 submits it for review (APPLY). */
    private Object apply(Req r, String type, boolean submit) {
        JSONObject shop = shop(r);
        if ("OPEN".equals(shop.getString("shop_disable")) || "APPLY".equals(shop.getString("shop_disable"))) {
            throw new ApiServer.ApiError(400, "400", "OPEN".equals(shop.getString("shop_disable")) ? "已认证通过" : "申请审核中");
        }
        for (String k : r.p.keySet()) {
            if (k.equals("uuid") || k.startsWith("sign") || k.equals("timestamp")) continue;
            String v = r.p.get(k);
            shop.put(k, v.matches("-?\\d{1,18}") && !k.endsWith("_no") && !k.endsWith("_num") && !k.endsWith("_phone")
                    && !k.endsWith("_id") ? (Object) Long.parseLong(v) : v);
        }
        for (String k : new String[]{"license_province_id", "license_city_id", "license_county_id"}) {
            if (r.s(k) != null) shop.put(k, r.l(k, 0));
        }
        shop.put("shop_type", type);
        if (submit) shop.put("shop_disable", "APPLY");
        return shop;
    }
}
