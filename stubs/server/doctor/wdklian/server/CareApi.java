// A stand-in for the app's four API hosts, for tests and the start command: the care endpoints.
package doctor.wdklian.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SELLER_URI care/…: patient groups, doctor–patient mappings and binding applications, patients,
 * consultation history, vital signs (logs and alarm settings), messages, advice, health education and
 * templates; also the web pages the article and consultation links open. Times are epoch ms.
 * Paged lists read page_no and page_size, sort and dir, and filters in the form
 * {@code <name>[<i>][field|value|op|type]} (or {@code <name>[<i>].field}, or one JSON array parameter
 * of {field, value, op, type}), op one of eq, gt, gte, lt, lte, like.
 */
class CareApi {
    private static final Pattern FILTER = Pattern.compile("^\\D*?(\\d+)\\W*_?(field|value|op|type)\\W*$");
    private final ApiServer server;
    private final Store st;

    CareApi(ApiServer server, Store st) {
        this.server = server;
        this.st = st;
    }

    void register() {
        ApiServer s = server;
        String g = "care/care_user_doctor_group", m = "care/care_user_doctor_mapping";
        s.on("GET", g + "/getGroupsByCreateMemberid", this::groups);
        s.on("POST", g, r -> saveGroup(r, null));
        s.on("PUT", g + "/{id}", r -> saveGroup(r, r.vars.get("id")));
        s.on("DELETE", g + "/{ids}", this::deleteGroups);
        s.on("GET", m + "/getMembersByGroupId", this::groupMembers);
        s.on("POST", m + "/getMemberByDoctor/page", this::contacts);
        s.on("GET", m + "/getWaitBindedList", this::waitList);
        s.on("GET", m + "/getMembersNum", r -> mappings(r, st.session(r), 1).size());
        s.on("PUT", m + "/setMappingBinded", this::setBinded);
        s.on("POST", m + "/add_member/{memberIds}", r -> moveMembers(r, r.i("groupId", r.i("group_id", 0))));
        s.on("POST", m + "/remove_member/{memberIds}", r -> moveMembers(r, 0));
        s.on("POST", m + "/edit_remark/{id}", this::editRemark);
        s.on("POST", m + "/deletemapping", this::deleteMapping);
        s.on("GET", "care/members/getMember/{id}", r -> member(mapping(r, r.vars.get("id"))));
        s.on("POST", "care/care_diagnosis_member/page", r -> page(r, mine(r, "diagnoses", "memberid"), null));
        s.on("POST", "care/care_diagnosis_member/getWeekList", this::weekList);
        s.on("POST", "care/care_vital_signs_log/getGroupLogList", this::signGroups);
        s.on("POST", "care/care_vital_signs_log/page", this::signLogs);
        s.on("GET", "care/care_vital_signs_setting/{id}", r -> {
            st.session(r);
            return st.get("vital_settings", "id", r.vars.get("id"), "体征设置");
        });
        s.on("POST", "care/care_user_doctor_message/page/singleDoctor", this::messages);
        s.on("POST", "care/care_user_doctor_message", this::addMessage);
        s.on("POST", "care/doctor_advice/page", this::advice);
        s.on("POST", "care/doctor_advice", this::addAdvice);
        s.on("POST", "care/doctor_health_advert/page", r -> {
            st.session(r);
            return page(r, copies(st.t("health")), null);
        });
        s.on("POST", "care/care_diagnosis_templete/page", r -> {
            st.session(r);
            return page(r, copies(st.t("templates")), null);
        });
        s.on("GET", "care/health/{id}", r -> html(st.get("health", "id", r.vars.get("id"), "文章"), "title", "content"));
        s.on("GET", "care/diagnosisdetail/{id}", r -> html(st.get("diagnoses", "id", r.vars.get("id"), "咨询单"),
                "template_name", "content"));
    }

    /** A plain web page of a record's title and text. */
    static ApiServer.Blob html(JSONObject o, String title, String body) {
        String t = esc(o.getString(title)), b = esc(o.getString(body) == null ? "" : o.getString(body));
        return new ApiServer.Blob("text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h2>" + t
                + "</h2><p>" + b.replace("\n", "</p><p>") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static List<JSONObject> copies(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i).clone());
        return l;
    }

    /** The shop of a request: shop_id / shopId when given, else the session's. */
    private String shopOf(Req r, JSONObject ses) {
        String s = r.s("shop_id", r.s("shopId", ""));
        return s.isEmpty() || s.equals("0") || s.equals("null") ? ses.getString("shop_id") : s;
    }

    // ---------------------------------------------------------------- paging and filters

    /** {data, data_total, page_no, page_size} after filters, sort and paging. */
    static JSONObject page(Req r, List<JSONObject> rows, String timeField) {
        List<JSONObject> l = new ArrayList<>(rows);
        l.removeIf(filters(r, timeField).negate());
        String sort = r.s("sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<JSONObject> c = Comparator.comparing(o -> String.valueOf(o.get(sort)),
                    (a, b) -> a.matches("-?[\\d.]+") && b.matches("-?[\\d.]+")
                            ? Double.compare(Double.parseDouble(a), Double.parseDouble(b)) : a.compareTo(b));
            l.sort("DESC".equalsIgnoreCase(r.s("dir", "ASC")) ? c.reversed() : c);
        }
        int no = Math.max(1, r.i("page_no", 1)), size = Math.max(1, r.i("page_size", 10));
        JSONObject o = new JSONObject(true);
        o.put("data", new JSONArray(new ArrayList<>(l.subList(Math.min(l.size(), (no - 1) * size), Math.min(l.size(), no * size)))));
        o.put("data_total", l.size());
        o.put("page_no", no);
        o.put("page_size", size);
        return o;
    }

    /** The filters of a request as one predicate; create_time on vital-sign logs reads log_time (s or ms). */
    static Predicate<JSONObject> filters(Req r, String timeField) {
        JSONArray list = new JSONArray();
        for (String k : r.p.keySet()) {
            String v = r.p.get(k);
            if (v.startsWith("[{") && v.contains("field")) list.addAll(JSON.parseArray(v));
            Matcher mt = FILTER.matcher(k);
            if (!mt.matches()) continue;
            int i = Integer.parseInt(mt.group(1));
            while (list.size() <= i) list.add(new JSONObject());
            list.getJSONObject(i).put(mt.group(2), v);
        }
        Predicate<JSONObject> all = o -> true;
        for (int i = 0; i < list.size(); i++) {
            JSONObject f = list.getJSONObject(i);
            String field = f.getString("field"), op = f.getString("op") == null ? "eq" : f.getString("op"), v = f.getString("value");
            if (field == null || v == null) continue;
            String key = timeField != null && field.equals("create_time") ? timeField : field;
            all = all.and(o -> test(o.get(key), op, v, timeField != null && key.equals(timeField)));
        }
        return all;
    }

    private static boolean test(Object have, String op, String want, boolean time) {
        if (have == null) return false;
        if (op.equals("like")) return String.valueOf(have).contains(want);
        double a, b;
        try {
            a = Double.parseDouble(String.valueOf(have));
            b = Double.parseDouble(want);
        } catch (NumberFormatException e) {
            return op.equals("eq") && String.valueOf(have).equals(want);
        }
        if (time) { // seconds and milliseconds compare alike
            if (a < 1e10) a *= 1000;
            if (b < 1e10) b *= 1000;
        }
        switch (op) {
            case "gt": return a > b;
            case "gte": return a >= b;
            case "lt": return a < b;
            case "lte": return a <= b;
            default: return a == b;
        }
    }

    // ---------------------------------------------------------------- groups

    private Object groups(Req r) {
        JSONObject ses = st.session(r);
        String shop = shopOf(r, ses);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject gr : st.all("groups", "create_member_id", ses.get("uid"))) {
            if (!Store.same(gr.get("shop_id"), shop)) continue;
            JSONObject o = gr.clone();
            int n = 0;
            for (JSONObject mp : st.all("mappings", "group_id", gr.get("id"))) if (mp.getIntValue("binded") == 1) n++;
            o.put("member_count", n);
            l.add(o);
        }
        JSONObject p = page(r, l, null);
        return p.getJSONArray("data");
    }

    private Object saveGroup(Req r, String id) {
        JSONObject ses = st.session(r);
        String name = r.need("group_name");
        JSONObject gr;
        if (id == null) {
            gr = new JSONObject(true);
            gr.put("id", st.nextId("groups", "id"));
            gr.put("create_member_id", ses.getIntValue("uid"));
            gr.put("shop_id", Integer.parseInt(shopOf(r, ses)));
            gr.put("create_time", r.l("create_time", Store.now()));
            st.add("groups", gr);
        } else {
            gr = ownGroup(ses, id);
        }
        for (JSONObject other : st.all("groups", "create_member_id", ses.get("uid"))) {
            if (other != gr && name.equals(other.getString("group_name")) && Store.same(other.get("shop_id"), gr.get("shop_id"))) {
                if (id == null) st.t("groups").remove(gr);
                throw new ApiServer.ApiError(400, "400", "分组名已存在");
            }
        }
        gr.put("group_name", name);
        return gr;
    }

    private JSONObject ownGroup(JSONObject ses, String id) {
        JSONObject gr = st.get("groups", "id", id, "分组");
        if (!Store.same(gr.get("create_member_id"), ses.get("uid"))) throw new ApiServer.ApiError(403, "403", "不是您的分组");
        return gr;
    }

    private Object deleteGroups(Req r) {
        JSONObject ses = st.session(r);
        List<JSONObject> gone = new ArrayList<>();
        for (String id : r.vars.get("ids").split(",")) gone.add(ownGroup(ses, id.trim()));
        for (JSONObject gr : gone) {
            for (JSONObject mp : st.all("mappings", "group_id", gr.get("id"))) mp.put("group_id", 0);
            st.t("groups").remove(gr);
        }
        return AccountApi.msg("已删除 " + gone.size() + " 个分组");
    }

    // ---------------------------------------------------------------- mappings and patients

    /** The doctor's mappings in the request's shop with the given binded state. */
    private List<JSONObject> mappings(Req r, JSONObject ses, int binded) {
        String shop = shopOf(r, ses);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject mp : st.all("mappings", "doctor_id", ses.get("uid"))) {
            if (Store.same(mp.get("shop_id"), shop) && mp.getIntValue("binded") == binded) l.add(mp);
        }
        return l;
    }

    /** The bound mapping between the signed-in doctor and a patient, or 404. */
    private JSONObject mapping(Req r, String memberId) {
        JSONObject ses = st.session(r);
        for (JSONObject mp : st.all("mappings", "member_id", memberId)) {
            if (Store.same(mp.get("doctor_id"), ses.get("uid")) && mp.getIntValue("binded") == 1) return mp;
        }
        throw new ApiServer.ApiError(404, "404", "该患者不是您的患者");
    }

    /** MemberBean: the patient with the mapping's remark and group. */
    private JSONObject member(JSONObject mp) {
        JSONObject o = st.get("members", "member_id", mp.get("member_id"), "患者").clone();
        o.remove("password");
        o.put("remark", mp.getString("remark"));
        o.put("group_id", mp.getIntValue("group_id"));
        o.put("mapping_id", mp.getIntValue("id"));
        return o;
    }

    private Object contacts(Req r) {
        JSONObject ses = st.session(r);
        String key = r.s("nickname", "");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject mp : mappings(r, ses, 1)) {
            JSONObject o = member(mp);
            if (key.isEmpty() || o.getString("nickname").contains(key) || (o.getString("remark") != null && o.getString("remark").contains(key))) {
                l.add(o);
            }
        }
        return page(r, l, null);
    }

    private Object groupMembers(Req r) {
        JSONObject ses = st.session(r);
        int group = r.i("groupId", r.i("group_id", r.i("groupid", -1)));
        JSONArray out = new JSONArray();
        for (JSONObject mp : mappings(r, ses, 1)) {
            if (group >= 0 && mp.getIntValue("group_id") != group) continue;
            JSONObject o = mp.clone();
            o.putAll(member(mp));
            o.put("id", mp.getIntValue("id"));
            o.put("member", member(mp));
            out.add(o);
        }
        return out;
    }

    /** Pending applications, then those answered through setMappingBinded (binded 1 or -1, with a bind_time). */
    private Object waitList(Req r) {
        JSONObject ses = st.session(r);
        JSONArray out = new JSONArray();
        List<JSONObject> l = mappings(r, ses, 0);
        for (int b : new int[]{1, -1}) for (JSONObject mp : mappings(r, ses, b)) if (mp.containsKey("bind_time")) l.add(mp);
        for (JSONObject mp : l) {
            JSONObject mem = st.get("members", "member_id", mp.get("member_id"), "患者");
            JSONObject o = mp.clone();
            o.put("uname", mem.getString("nickname"));
            o.put("face", mem.getString("face"));
            out.add(o);
        }
        return out;
    }

    private JSONObject ownMapping(JSONObject ses, Object id) {
        JSONObject mp = st.get("mappings", "id", id, "绑定记录");
        if (!Store.same(mp.get("doctor_id"), ses.get("uid"))) throw new ApiServer.ApiError(403, "403", "不是您的患者");
        return mp;
    }

    private Object setBinded(Req r) {
        JSONObject mp = ownMapping(st.session(r), r.need("id"));
        int b = r.i("binded", 0);
        if (b != 1 && b != -1) throw new ApiServer.ApiError(400, "400", "binded 只能是 1 或 -1");
        if (mp.getIntValue("binded") != 0) throw new ApiServer.ApiError(400, "400", "该申请已处理");
        mp.put("binded", b);
        mp.put("bind_time", Store.now());
        return mp;
    }

    /** Puts the doctor's patients (comma ids in the path) into a group (0 = the default group). */
    private Object moveMembers(Req r, int group) {
        JSONObject ses = st.session(r);
        if (group != 0) ownGroup(ses, String.valueOf(group));
        JSONArray out = new JSONArray();
        for (String id : r.vars.get("memberIds").split(",")) {
            for (JSONObject mp : st.all("mappings", "member_id", id.trim())) {
                if (Store.same(mp.get("doctor_id"), ses.get("uid")) && mp.getIntValue("binded") >= 0) {
                    mp.put("group_id", group);
                    out.add(mp);
                }
            }
        }
        if (out.isEmpty()) throw new ApiServer.ApiError(404, "404", "没有找到这些患者");
        return out;
    }

    private Object editRemark(Req r) {
        JSONObject mp = ownMapping(st.session(r), r.vars.get("id"));
        mp.put("remark", r.s("remark", ""));
        return mp;
    }

    private Object deleteMapping(Req r) {
        JSONObject ses = st.session(r);
        String ids = r.s("memberIds", r.s("member_id", r.s("memberId", "")));
        int n = 0;
        for (String id : ids.split(",")) {
            for (JSONObject mp : st.all("mappings", "member_id", id.trim())) {
                if (Store.same(mp.get("doctor_id"), ses.get("uid"))) {
                    st.t("mappings").remove(mp);
                    n++;
                }
            }
        }
        if (n == 0) throw new ApiServer.ApiError(404, "404", "没有找到这些患者");
        return AccountApi.msg("已解除 " + n + " 位患者");
    }

    /** Records of a table for the request's patient (parameter memberParam), who must be the doctor's. */
    private List<JSONObject> mine(Req r, String table, String memberParam) {
        String member = r.need(memberParam);
        mapping(r, member);
        return copies(new JSONArray(new ArrayList<>(st.all(table, "member_id", member))));
    }

    private Object weekList(Req r) {
        JSONObject ses = st.session(r);
        JSONArray out = new JSONArray();
        long since = Store.now() - 7L * 86400000;
        for (JSONObject d : st.all("diagnoses", "doctor_id", ses.get("uid"))) {
            if (d.getLongValue("create_time") < since) continue;
            JSONObject o = d.clone();
            o.put("member_nickname", st.get("members", "member_id", d.get("member_id"), "患者").getString("nickname"));
            out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("create_time")));
        return out;
    }

    // ---------------------------------------------------------------- vital signs

    /** A log joined with its setting: group, group_name, param_name, alarm. */
    private JSONObject log(JSONObject lg) {
        JSONObject set = st.get("vital_settings", "id", lg.get("setting_id"), "体征设置");
        JSONObject o = new JSONObject(true);
        o.put("id", lg.getIntValue("id"));
        o.put("member_id", set.getIntValue("member_id"));
        o.put("group_id", set.getIntValue("group_id"));
        o.put("group_name", st.get("vital_groups", "id", set.get("group_id"), "体征").getString("name"));
        o.put("param_name", set.getString("param_name"));
        o.put("setting_id", set.getIntValue("id"));
        o.put("vs_value", lg.getDoubleValue("vs_value"));
        o.put("log_time", lg.getLongValue("log_time"));
        o.put("create_time", lg.getLongValue("log_time"));
        double v = lg.getDoubleValue("vs_value");
        o.put("alarm", v < set.getDoubleValue("min_value") || v > set.getDoubleValue("max_value"));
        return o;
    }

    private List<JSONObject> logsOf(String member) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject set : st.all("vital_settings", "member_id", member)) {
            for (JSONObject lg : st.all("vital_logs", "setting_id", set.get("id"))) l.add(log(lg));
        }
        l.sort(Comparator.comparingLong(o -> -o.getLongValue("log_time")));
        return l;
    }

    private Object signGroups(Req r) {
        String member = r.need("memberid");
        mapping(r, member);
        List<JSONObject> logs = logsOf(member);
        JSONArray out = new JSONArray();
        for (int i = 0; i < st.t("vital_groups").size(); i++) {
            JSONObject gr = st.t("vital_groups").getJSONObject(i);
            JSONArray list = new JSONArray();
            for (JSONObject lg : logs) if (Store.same(lg.get("group_id"), gr.get("id"))) list.add(lg);
            JSONObject o = new JSONObject(true);
            o.put("group_id", gr.getIntValue("id"));
            o.put("vital_signs_name", gr.getString("name"));
            o.put("log_list", list);
            out.add(o);
        }
        return out;
    }

    private Object signLogs(Req r) {
        String member = r.need("memberid");
        mapping(r, member);
        List<JSONObject> logs = logsOf(member);
        String group = r.s("groupid", r.s("group_id", ""));
        if (!group.isEmpty()) logs.removeIf(o -> !Store.same(o.get("group_id"), group));
        return page(r, logs, "log_time");
    }

    // ---------------------------------------------------------------- messages, advice

    private Object messages(Req r) {
        JSONObject ses = st.session(r);
        String member = r.need("memberid");
        mapping(r, member);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < st.t("messages").size(); i++) {
            JSONObject msg = st.t("messages").getJSONObject(i);
            boolean out = Store.same(msg.get("from_id"), ses.get("uid")) && Store.same(msg.get("to_id"), member);
            boolean in = Store.same(msg.get("to_id"), ses.get("uid")) && Store.same(msg.get("from_id"), member);
            if (!out && !in) continue;
            JSONObject o = msg.clone();
            JSONObject who = out ? st.find("doctors", "uid", ses.get("uid")) : st.find("members", "member_id", member);
            o.put("from_face", who == null ? null : who.getString("face"));
            o.put("itemType", out ? 1 : 2);
            l.add(o);
        }
        l.sort(Comparator.comparingLong(o -> o.getLongValue("create_time")));
        return page(r, l, null);
    }

    private Object addMessage(Req r) {
        JSONObject ses = st.session(r);
        String to = r.need("toId");
        mapping(r, to);
        String type = r.need("msgType");
        String field = type.equals("TEXT") ? "msgText" : type.equals("IMAGE") ? "msgImageSrc" : type.equals("VOICE") ? "msgVoiceSrc" : null;
        if (field == null) throw new ApiServer.ApiError(400, "400", "msgType 只能是 TEXT、IMAGE 或 VOICE");
        JSONObject o = new JSONObject(true);
        o.put("id", st.nextId("messages", "id"));
        o.put("from_id", ses.getIntValue("uid"));
        o.put("from_nickname", r.s("fromNickname", st.doctor(r).getString("nickname")));
        o.put("to_id", Integer.parseInt(to));
        o.put("to_name", r.s("toName"));
        o.put("msg_type", type);
        o.put("msg_text", r.s("msgText"));
        o.put("msg_image_src", r.s("msgImageSrc"));
        o.put("msg_voice_src", r.s("msgVoiceSrc"));
        r.need(field);
        o.put("create_time", Store.now());
        return st.add("messages", o);
    }

    private Object advice(Req r) {
        st.session(r);
        List<JSONObject> l = new ArrayList<>();
        String member = r.s("member_id", "");
        for (JSONObject a : copies(st.t("advice"))) {
            if (!member.isEmpty() && !Store.same(a.get("member_id"), member)) continue;
            JSONObject d = st.find("doctors", "uid", a.get("doctor_id"));
            a.put("face", d == null ? null : d.getString("face"));
            l.add(a);
        }
        return page(r, l, null);
    }

    private Object addAdvice(Req r) {
        JSONObject ses = st.session(r);
        String member = r.need("member_id");
        mapping(r, member);
        JSONObject d = st.doctor(r);
        JSONObject o = new JSONObject(true);
        o.put("id", st.nextId("advice", "id"));
        o.put("member_id", Integer.parseInt(member));
        o.put("member_nickname", r.s("member_nickname", st.get("members", "member_id", member, "患者").getString("nickname")));
        o.put("doctor_id", ses.getIntValue("uid"));
        o.put("doctor_name", r.s("doctor_name", d.getString("nickname")));
        o.put("shop_id", Integer.parseInt(shopOf(r, ses)));
        o.put("title", r.s("title", ""));
        o.put("content", r.need("content"));
        o.put("create_time", r.l("create_time", Store.now()));
        o.put("publish_time", r.l("publish_time", Store.now()));
        return st.add("advice", o);
    }
}
