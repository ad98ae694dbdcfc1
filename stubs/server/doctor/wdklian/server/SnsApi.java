// A stand-in for the app's four API hosts, for tests and the start command: the SNS community (api.php).
package doctor.wdklian.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SNS_URI api.php, routed by the mod and act parameters: feeds (微博) with images and videos,
 * comments, likes, follows, reposts, forums (微吧) and their posts, topics, channels, news and the
 * notifications to me. The user is the owner of the oauth_token parameter, else the signed-in doctor
 * of the uuid header.
 * Actions answer {status, msg}; lists page by max_id (the last item's feed_id, or id for news) and count.
 * SNS times are epoch seconds.
 */
class SnsApi {
    private static final Pattern TOPIC = Pattern.compile("#([^#\\s]+)#");
    private final ApiServer server;
    private final Store st;
    private final Map<String, ApiServer.Handler> acts = new HashMap<>();

    SnsApi(ApiServer server, Store st) {
        this.server = server;
        this.st = st;
    }

    void register() {
        server.on("*", "api.php", r -> {
            ApiServer.Handler h = acts.get(r.s("mod", "") + "/" + r.s("act", ""));
            if (h == null) throw new ApiServer.ApiError(404, "404", "接口不存在: " + r.s("mod") + "/" + r.s("act"));
            return h.handle(r);
        });
        server.on("GET", "news/{id}", r -> CareApi.html(newsPage(r.vars.get("id")), "subject", "content"));
        // feeds
        for (String t : new String[]{"public_timeline", "recommend_timeline", "friends_timeline", "channels_timeline", "user_timeline"}) {
            act("Weibo/" + t, r -> timeline(r, t));
        }
        act("Weibo/weibo_detail", r -> feed(feedOf(r.need("feed_id")), me(r), true));
        act("Weibo/digg_weibo", r -> digg(r, true));
        act("Weibo/undigg_weibo", r -> digg(r, false));
        act("Weibo/comment_weibo", this::comment);
        act("Weibo/delComment", this::delComment);
        act("Weibo/del_weibo", this::delFeed);
        act("Weibo/post_weibo", r -> postFeed(r, "post"));
        act("Weibo/upload_photo", r -> postFeed(r, "postimage"));
        act("Weibo/upload_video", r -> postFeed(r, "postvideo"));
        act("Weibo/repost_weibo", this::repost);
        act("Weibo/weibo_diggs", r -> diggers("feed_diggs", "feed_id", r.need("feed_id"), me(r)));
        act("Weiba/digg_lists", r -> diggers("post_diggs", "post_id", r.need("post_id"), me(r)));
        act("Weibo/search_topic", r -> topics(r.s("key", ""), false));
        act("Weibo/all_topic", r -> {
            JSONObject o = new JSONObject(true);
            o.put("commends", topics("", true));
            o.put("lists", topics("", false));
            return o;
        });
        act("Weibo/topic_timeline", this::topicTimeline);
        act("Weibo/user_comments_to_me", this::commentsToMe);
        act("Weibo/user_diggs_to_me", this::diggsToMe);
        act("Weibo/user_related", this::mentions);
        // users
        act("User/follow", r -> follow(r, true));
        act("User/unfollow", r -> follow(r, false));
        act("User/show", this::showUser);
        act("User/save_user_info", this::saveUser);
        act("User/upload_avatar", this::uploadAvatar);
        act("User/set_remark", this::setRemark);
        act("User/user_follower", r -> fans(r, false));
        act("User/user_following", r -> fans(r, true));
        act("User/user_friend", this::friends);
        // discover, channels, news
        act("Public/discover", this::discover);
        act("Channel/get_all_channel", r -> channels(r, false));
        act("Channel/get_user_channel", r -> channels(r, true));
        act("Channel/channel_follow", this::channelFollow);
        act("Channel/channel_detail", this::channelDetail);
        act("Information/newsCate", r -> ok("ok", new JSONArray(new ArrayList<>(st.t("news_cates")))));
        act("Information/newsList", this::newsList);
        act("Information/addComment", this::newsComment);
        act("Information/informationDetail", this::newsDetail);
        // forums
        act("Weiba/weiba_detail", this::joined);
        act("Weiba/recommend_topic", this::hotPosts);
        act("Weiba/all_wieba", r -> forums(r, ""));
        act("Weiba/findWeiba", r -> {
            JSONArray found = forums(r, r.s("key", ""));
            JSONArray o = new JSONArray();
            o.add(found.size());
            o.add(found);
            return o;
        });
        act("Weiba/search_topic", r -> posts(r, p -> (p.getString("title") + p.getString("content")).contains(r.s("key", ""))));
        act("Weiba/recommend_all", r -> posts(r, p -> p.getIntValue("recommend") == 1));
        act("Weiba/post_all", r -> posts(r, p -> true));
        act("Weiba/doFollowWeiba", r -> followForum(r, true));
        act("Weiba/unFollowWeiba", r -> followForum(r, false));
        act("Weiba/detail", this::forumDetail);
        act("Weiba/add_post", this::addPost);
        act("Weiba/upload_photo", this::addPost);
        act("Weiba/post_detail", this::postDetail);
        act("Weiba/add_post_digg", r -> postDigg(r, true));
        act("Weiba/del_post_digg", r -> postDigg(r, false));
        act("Weiba/delReply", this::delReply);
        act("Weiba/comment_post", this::reply);
        // the SNS web's auto-login page (DoctorPatientCircleFragment)
        act("Oauth/login", this::webLogin);
    }

    private void act(String name, ApiServer.Handler h) {
        acts.put(name, h);
    }

    /** The SNS web after its auto-login by phone and MD5 password: the doctor's circle, or a refusal. */
    private Object webLogin(Req r) {
        JSONObject d = st.find("doctors", "mobile", r.s("phone"));
        boolean in = d != null && d.getString("password").equalsIgnoreCase(r.s("password", ""));
        JSONObject o = new JSONObject(true);
        o.put("title", "病友圈");
        o.put("body", in ? r.s("username", d.getString("nickname")) + " 已登录" : "登录失败，请重新登录");
        return CareApi.html(o, "title", "body");
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject ok(String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", 1);
        o.put("msg", msg);
        if (data != null) o.put("data", data);
        return o;
    }

    static JSONObject fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", 0);
        o.put("msg", msg);
        return o;
    }

    /** The SNS uid of the request's user, or 0. */
    private int me(Req r) {
        JSONObject u = st.snsUserByToken(r.s("oauth_token"));
        if (u != null) return u.getIntValue("uid");
        String uuid = r.header("uuid");
        JSONObject ses = st.session(uuid, null);
        JSONObject d = ses != null ? st.find("doctors", "uid", ses.get("uid")) : null;
        return d == null ? 0 : d.getIntValue("sns_uid");
    }

    /** As me, but 401 "110" when nobody is signed in. */
    private int needMe(Req r) {
        int me = me(r);
        if (me == 0) throw new ApiServer.ApiError(401, "110", "请先登录");
        return me;
    }

    private JSONObject user(Object uid) {
        return st.get("sns_users", "uid", uid, "用户");
    }

    private boolean follows(int uid, int fid) {
        for (JSONObject f : st.all("follows", "uid", uid)) if (f.getIntValue("fid") == fid) return true;
        return false;
    }

    private String remark(int me, int uid) {
        for (JSONObject o : st.all("remarks", "uid", me)) if (o.getIntValue("fid") == uid) return o.getString("remark");
        return "";
    }

    private JSONObject state(int me, int uid) {
        JSONObject o = new JSONObject(true);
        o.put("following", follows(me, uid) ? 1 : 0);
        o.put("follower", follows(uid, me) ? 1 : 0);
        return o;
    }

    /** user_info: uid, uname, avatar{avatar_*}, remark, follow_state. */
    private JSONObject userInfo(int uid, int me) {
        JSONObject u = user(uid), o = new JSONObject(true), av = new JSONObject(true);
        o.put("uid", uid);
        o.put("uname", u.getString("uname"));
        for (String size : new String[]{"avatar_small", "avatar_middle", "avatar_big"}) av.put(size, u.getString("avatar"));
        o.put("avatar", av);
        o.put("remark", remark(me, uid));
        o.put("follow_state", state(me, uid));
        return o;
    }

    /** A flat user row: uid, uname, avatar (URL), intro, remark, follow_status. */
    private JSONObject userRow(int uid, int me) {
        JSONObject u = user(uid), o = new JSONObject(true);
        o.put("uid", uid);
        o.put("uname", u.getString("uname"));
        o.put("avatar", u.getString("avatar"));
        o.put("intro", u.getString("intro"));
        o.put("remark", remark(me, uid));
        o.put("follow_status", state(me, uid));
        return o;
    }

    /** Items sorted by key, largest first, below the cursor max_id (0 = from the top), at most count. */
    private static JSONArray cursor(Req r, List<JSONObject> items, String key) {
        items.sort(Comparator.comparingLong(o -> -o.getLongValue(key)));
        long max = r.l("max_id", 0);
        int count = Math.max(1, r.i("count", 20));
        JSONArray out = new JSONArray();
        for (JSONObject o : items) {
            if (out.size() >= count) break;
            if (max <= 0 || o.getLongValue(key) < max) out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- feeds

    private JSONObject feedOf(Object id) {
        JSONObject f = st.get("feeds", "feed_id", id, "分享");
        if (f.getIntValue("is_del") == 1) throw new ApiServer.ApiError(404, "404", "分享已删除");
        return f;
    }

    private List<JSONObject> live(String table) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < st.t(table).size(); i++) {
            JSONObject o = st.t(table).getJSONObject(i);
            if (o.getIntValue("is_del") != 1) l.add(o);
        }
        return l;
    }

    private JSONObject comment(JSONObject c, int me) {
        JSONObject o = new JSONObject(true);
        o.put("comment_id", c.getIntValue("comment_id"));
        o.put("content", c.getString("content"));
        o.put("ctime", c.getLongValue("ctime"));
        o.put("to_comment_id", c.getIntValue("to_comment_id"));
        o.put("to_uid", c.getIntValue("to_uid"));
        o.put("uid", c.getIntValue("uid"));
        o.put("user_info", userInfo(c.getIntValue("uid"), me));
        return o;
    }

    /** WeiBoBean: the feed with counts, my like, attachments, source, author, likers and comments. */
    private JSONObject feed(JSONObject f, int me, boolean allComments) {
        JSONObject o = new JSONObject(true);
        int id = f.getIntValue("feed_id");
        String type = f.getString("type");
        o.put("feed_id", id);
        o.put("uid", f.getIntValue("uid"));
        o.put("type", type);
        o.put("content", linked(f.getString("content")));
        o.put("publish_time", f.getLongValue("publish_time"));
        o.put("from", "来自Android");
        o.put("address", f.getString("address"));
        o.put("channel_category_id", f.getIntValue("channel_category_id"));
        List<JSONObject> diggs = st.all("feed_diggs", "feed_id", id), comments = st.all("feed_comments", "feed_id", id);
        boolean dug = false;
        JSONArray users = new JSONArray();
        for (JSONObject d : diggs) {
            dug |= d.getIntValue("uid") == me;
            JSONObject u = userRow(d.getIntValue("uid"), me);
            u.remove("follow_status");
            users.add(u);
        }
        o.put("is_digg", dug ? 1 : 0);
        o.put("is_favorite", follows(me, f.getIntValue("uid")) ? 1 : 0);
        o.put("digg_count", diggs.size());
        o.put("comment_count", comments.size());
        o.put("repost_count", st.all("feeds", "source_feed_id", id).size());
        o.put("digg_users", users);
        JSONArray cs = new JSONArray();
        comments.sort(Comparator.comparingLong(c -> -c.getLongValue("ctime")));
        for (JSONObject c : comments) if (allComments || cs.size() < 3) cs.add(comment(c, me));
        o.put("comment_info", cs);
        o.put("attach_info", attach(f));
        o.put("user_info", userInfo(f.getIntValue("uid"), me));
        o.put("source_info", new JSONArray());
        if ("repost".equals(type)) {
            JSONObject src = st.find("feeds", "feed_id", f.get("source_feed_id"));
            if (src != null && src.getIntValue("is_del") != 1) {
                JSONObject s = new JSONObject(true);
                s.put("feed_id", src.getIntValue("feed_id"));
                s.put("type", src.getString("type"));
                s.put("content", linked(src.getString("content")));
                s.put("publish_time", src.getLongValue("publish_time"));
                s.put("attach_info", attach(src));
                s.put("user_info", userInfo(src.getIntValue("uid"), me));
                o.put("source_info", s);
            }
        } else if ("weiba_repost".equals(type)) {
            JSONObject p = st.find("posts", "post_id", f.get("source_post_id"));
            if (p != null) {
                JSONObject s = postSource(p, me);
                o.put("source_info", s);
                o.put("source_url", s.getString("source_url"));
                o.put("source_name", s.getString("source_name"));
            }
        }
        return o;
    }

    /** Content whose @name of a known user links to that user ("...&uid=N" then a space, where the client reads the uid). */
    private String linked(String content) {
        for (int i = 0; content != null && content.indexOf('@') >= 0 && i < st.t("sns_users").size(); i++) {
            JSONObject u = st.t("sns_users").getJSONObject(i);
            String a = "<a href=\"" + Store.HOST + "index.php?app=public&mod=Profile&act=index&uid=" + u.getIntValue("uid") + "\" class=\"at\">@" + u.getString("uname") + "</a>";
            content = content.replaceAll("(?<!>)@" + Pattern.quote(u.getString("uname")), Matcher.quoteReplacement(a));
        }
        return content;
    }

    private Object attach(JSONObject f) {
        JSONArray a = f.getJSONArray("attach");
        if ("postvideo".equals(f.getString("type"))) {
            JSONObject v = a == null || a.isEmpty() ? new JSONObject() : a.getJSONObject(0);
            JSONObject o = new JSONObject(true);
            o.put("host", v.getString("host") == null ? "1" : v.getString("host"));
            o.put("flashvar", v.getString("video"));
            o.put("source", v.getString("video"));
            o.put("flashimg", v.getString("pic"));
            o.put("attach_small", v.getString("pic"));
            o.put("attach_middle", v.getString("pic"));
            return o;
        }
        JSONArray out = new JSONArray();
        for (int i = 0; a != null && i < a.size(); i++) {
            JSONObject o = new JSONObject(true);
            o.put("attach_id", i + 1);
            o.put("attach_small", a.getString(i));
            o.put("attach_middle", a.getString(i));
            o.put("attach_url", a.getString(i));
            out.add(o);
        }
        return out;
    }

    private List<JSONObject> withTopic(String topic) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject f : live("feeds")) {
            if (f.getString("content") != null && f.getString("content").contains("#" + topic + "#")) l.add(f);
        }
        return l;
    }

    private JSONArray feeds(Req r, List<JSONObject> l, int me) {
        JSONArray out = new JSONArray();
        for (Object o : cursor(r, l, "feed_id")) out.add(feed((JSONObject) o, me, false));
        return out;
    }

    private Object timeline(Req r, String act) {
        int me = me(r);
        List<JSONObject> l = live("feeds");
        switch (act) {
            case "recommend_timeline":
                l.removeIf(f -> f.getIntValue("recommend") != 1 && st.all("feed_diggs", "feed_id", f.get("feed_id")).size() < 2);
                break;
            case "friends_timeline":
                if (me == 0) throw new ApiServer.ApiError(401, "110", "请先登录");
                l.removeIf(f -> f.getIntValue("uid") != me && !follows(me, f.getIntValue("uid")));
                break;
            case "channels_timeline":
                l.removeIf(f -> f.getIntValue("channel_category_id") == 0);
                break;
            case "user_timeline":
                int uid = r.i("user_id", me);
                user(uid);
                l.removeIf(f -> f.getIntValue("uid") != uid);
                break;
            default:
        }
        return feeds(r, l, me);
    }

    private Object digg(Req r, boolean on) {
        int me = needMe(r);
        JSONObject f = feedOf(r.need("feed_id"));
        JSONObject mine = null;
        for (JSONObject d : st.all("feed_diggs", "feed_id", f.get("feed_id"))) if (d.getIntValue("uid") == me) mine = d;
        if (on == (mine != null)) return fail(on ? "已经赞过了" : "还没有赞过");
        if (on) {
            JSONObject d = new JSONObject(true);
            d.put("feed_id", f.getIntValue("feed_id"));
            d.put("uid", me);
            d.put("ctime", Store.nowSec());
            st.add("feed_diggs", d);
        } else {
            st.t("feed_diggs").remove(mine);
        }
        JSONObject o = ok(on ? "赞成功" : "取消赞成功", null);
        o.put("digg_count", st.all("feed_diggs", "feed_id", f.get("feed_id")).size());
        return o;
    }

    private Object comment(Req r) {
        int me = needMe(r);
        JSONObject f = feedOf(r.need("feed_id"));
        String content = r.s("content", "").trim();
        if (content.isEmpty()) return fail("评论内容不能为空");
        JSONObject c = new JSONObject(true);
        c.put("comment_id", st.nextId("feed_comments", "comment_id"));
        c.put("feed_id", f.getIntValue("feed_id"));
        c.put("uid", me);
        c.put("content", content);
        c.put("ctime", Store.nowSec());
        JSONObject to = st.find("feed_comments", "comment_id", r.s("to_comment_id", "0"));
        c.put("to_comment_id", to == null ? 0 : to.getIntValue("comment_id"));
        c.put("to_uid", to == null ? 0 : to.getIntValue("uid"));
        st.add("feed_comments", c);
        JSONObject o = ok("评论成功", comment(c, me));
        o.put("comment_id", c.getIntValue("comment_id"));
        return o;
    }

    private Object delComment(Req r) {
        int me = needMe(r);
        JSONObject c = st.find("feed_comments", "comment_id", r.need("commentid"));
        if (c == null) return fail("评论不存在");
        JSONObject f = st.find("feeds", "feed_id", c.get("feed_id"));
        if (c.getIntValue("uid") != me && (f == null || f.getIntValue("uid") != me)) return fail("只能删除自己的评论");
        st.t("feed_comments").remove(c);
        return ok("删除成功", null);
    }

    private Object delFeed(Req r) {
        int me = needMe(r);
        JSONObject f = feedOf(r.need("feed_id"));
        if (f.getIntValue("uid") != me) return fail("只能删除自己的分享");
        f.put("is_del", 1);
        return ok("删除成功", null);
    }

    private JSONObject newFeed(int me, String type, String content, Req r) {
        JSONObject f = new JSONObject(true);
        f.put("feed_id", st.nextId("feeds", "feed_id"));
        f.put("uid", me);
        f.put("type", type);
        f.put("content", content);
        f.put("publish_time", Store.nowSec());
        f.put("address", r.s("address", ""));
        f.put("latitude", r.s("latitude"));
        f.put("longitude", r.s("longitude"));
        f.put("channel_category_id", r.i("channel_category_id", 0));
        if (f.getIntValue("channel_category_id") != 0) st.get("channels", "channel_category_id", f.get("channel_category_id"), "频道");
        return st.add("feeds", f);
    }

    /** post_weibo, upload_photo (each file part one image) and upload_video (parts video and pic). */
    private Object postFeed(Req r, String type) {
        int me = needMe(r);
        String content = r.s("content", "").trim();
        JSONArray attach = new JSONArray();
        if (type.equals("postimage")) {
            for (Req.Part p : r.files) attach.add(st.keepFile(p));
            if (attach.isEmpty()) return fail("请选择图片");
        } else if (type.equals("postvideo")) {
            JSONObject v = new JSONObject(true);
            for (Req.Part p : r.files) {
                if ("pic".equals(p.name)) v.put("pic", st.keepFile(p));
                else v.put("video", st.keepFile(p));
            }
            if (v.getString("video") == null) return fail("请选择视频");
            attach.add(v);
        } else if (content.isEmpty()) {
            return fail("内容不能为空");
        }
        JSONObject f = newFeed(me, type, content, r);
        f.put("attach", attach);
        for (Matcher m = TOPIC.matcher(content); m.find(); ) {
            if (st.find("topics", "topic_name", m.group(1)) == null) {
                JSONObject t = new JSONObject(true);
                t.put("topic_name", m.group(1));
                t.put("pic", Store.HOST + "img/topic.png");
                t.put("recommend", 0);
                t.put("des", "");
                st.add("topics", t);
            }
        }
        JSONObject o = ok("发布成功", null);
        o.put("feed_id", f.getIntValue("feed_id"));
        return o;
    }

    private Object repost(Req r) {
        int me = needMe(r);
        JSONObject src = feedOf(r.need("feed_id"));
        if ("repost".equals(src.getString("type"))) src = feedOf(src.get("source_feed_id"));
        JSONObject f = newFeed(me, "repost", r.s("content", "").trim().isEmpty() ? "转发分享" : r.s("content").trim(), r);
        f.put("source_feed_id", src.getIntValue("feed_id"));
        JSONObject o = ok("转发成功", null);
        o.put("feed_id", f.getIntValue("feed_id"));
        return o;
    }

    private Object diggers(String table, String key, String id, int me) {
        JSONArray out = new JSONArray();
        for (JSONObject d : st.all(table, key, id)) {
            JSONObject u = userRow(d.getIntValue("uid"), me);
            u.put("ctime", d.getLongValue("ctime"));
            out.add(u);
        }
        return out;
    }

    private JSONArray topics(String key, boolean recommended) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < st.t("topics").size(); i++) {
            JSONObject t = st.t("topics").getJSONObject(i);
            if (recommended && t.getIntValue("recommend") != 1) continue;
            if (!t.getString("topic_name").contains(key)) continue;
            JSONObject o = t.clone();
            o.put("count", withTopic(t.getString("topic_name")).size());
            out.add(o);
        }
        return out;
    }

    private Object topicTimeline(Req r) {
        String name = r.need("topic_name");
        JSONObject t = st.get("topics", "topic_name", name, "话题");
        JSONObject o = new JSONObject(true), detail = t.clone();
        List<JSONObject> l = withTopic(name);
        detail.put("count", l.size());
        o.put("detail", detail);
        o.put("data", feeds(r, l, me(r)));
        return o;
    }

    // ---------------------------------------------------------------- notifications

    private JSONObject note(String type, long ctime, int fromUid, String content, int me) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("ctime", ctime);
        o.put("content", content);
        o.put("is_favorite", follows(me, fromUid) ? 1 : 0);
        o.put("user_info", userInfo(fromUid, me));
        return o;
    }

    private JSONObject feedInfo(JSONObject feedBean) {
        JSONObject i = new JSONObject(true);
        for (String k : new String[]{"feed_id", "type", "content", "attach_info", "source_info", "user_info"}) i.put(k, feedBean.get(k));
        return i;
    }

    /** Comments on my feeds and replies to my comments; with type=weiba_post, replies to my forum posts. */
    private Object commentsToMe(Req r) {
        int me = needMe(r);
        List<JSONObject> l = new ArrayList<>();
        if ("weiba_post".equals(r.s("type"))) {
            for (int i = 0; i < st.t("post_replies").size(); i++) {
                JSONObject c = st.t("post_replies").getJSONObject(i);
                JSONObject p = st.find("posts", "post_id", c.get("post_id"));
                if (p == null || c.getIntValue("uid") == me || p.getIntValue("uid") != me) continue;
                JSONObject o = note("weiba_post", c.getLongValue("ctime"), c.getIntValue("uid"), c.getString("content"), me);
                o.put("comment_id", c.getIntValue("comment_id"));
                o.put("feed_id", p.getIntValue("post_id"));
                JSONObject info = new JSONObject(true);
                info.put("feed_id", p.getIntValue("post_id"));
                info.put("type", "weiba_post");
                info.put("content", p.getString("title"));
                info.put("attach_info", new JSONArray());
                info.put("source_info", postSource(p, me));
                o.put("feed_info", info);
                l.add(o);
            }
        } else {
            for (int i = 0; i < st.t("feed_comments").size(); i++) {
                JSONObject c = st.t("feed_comments").getJSONObject(i);
                JSONObject f = st.find("feeds", "feed_id", c.get("feed_id"));
                if (f == null || f.getIntValue("is_del") == 1 || c.getIntValue("uid") == me) continue;
                if (f.getIntValue("uid") != me && c.getIntValue("to_uid") != me) continue;
                JSONObject fb = feed(f, me, false);
                JSONObject o = note(f.getString("type"), c.getLongValue("ctime"), c.getIntValue("uid"), c.getString("content"), me);
                o.put("comment_id", c.getIntValue("comment_id"));
                o.put("feed_id", f.getIntValue("feed_id"));
                o.put("feed_info", feedInfo(fb));
                l.add(o);
            }
        }
        return cursor(r, l, "feed_id");
    }

    private Object diggsToMe(Req r) {
        int me = needMe(r);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < st.t("feed_diggs").size(); i++) {
            JSONObject d = st.t("feed_diggs").getJSONObject(i);
            JSONObject f = st.find("feeds", "feed_id", d.get("feed_id"));
            if (f == null || f.getIntValue("is_del") == 1 || f.getIntValue("uid") != me || d.getIntValue("uid") == me) continue;
            JSONObject o = note(f.getString("type"), d.getLongValue("ctime"), d.getIntValue("uid"), "赞了你的分享", me);
            o.put("feed_id", f.getIntValue("feed_id"));
            o.put("feed_info", feedInfo(feed(f, me, false)));
            l.add(o);
        }
        return cursor(r, l, "feed_id");
    }

    /** Feeds that mention me (@uname). */
    private Object mentions(Req r) {
        int me = needMe(r);
        String at = "@" + user(me).getString("uname");
        List<JSONObject> l = live("feeds");
        l.removeIf(f -> f.getString("content") == null || !f.getString("content").contains(at));
        return feeds(r, l, me);
    }

    // ---------------------------------------------------------------- users

    private Object follow(Req r, boolean on) {
        int me = needMe(r);
        int uid = r.i("user_id", 0);
        user(uid);
        if (uid == me) return fail("不能关注自己");
        if (on == follows(me, uid)) return fail(on ? "已经关注了" : "还没有关注");
        if (on) {
            JSONObject f = new JSONObject(true);
            f.put("uid", me);
            f.put("fid", uid);
            f.put("ctime", Store.nowSec());
            st.add("follows", f);
        } else {
            st.t("follows").removeIf(o -> ((JSONObject) o).getIntValue("uid") == me && ((JSONObject) o).getIntValue("fid") == uid);
        }
        JSONObject o = ok(on ? "关注成功" : "取消关注成功", null);
        o.putAll(state(me, uid));
        return o;
    }

    private JSONArray people(List<JSONObject> rows, String key, int me) {
        JSONArray out = new JSONArray();
        for (JSONObject f : rows) {
            JSONObject u = new JSONObject(true);
            JSONObject su = user(f.getIntValue(key));
            u.put("uid", su.getIntValue("uid"));
            u.put("uname", su.getString("uname"));
            u.put("avatar", su.getString("avatar"));
            u.put("remark", remark(me, su.getIntValue("uid")));
            out.add(u);
        }
        return out;
    }

    /** ModelUserBean. */
    private Object showUser(Req r) {
        int me = me(r);
        int uid = r.i("user_id", me);
        JSONObject u = user(uid), o = new JSONObject(true);
        o.put("uid", uid);
        o.put("uname", u.getString("uname"));
        o.put("avatar", u.getString("avatar"));
        o.put("sex", "1".equals(u.getString("sex")) ? "男" : "女");
        o.put("intro", u.getString("intro"));
        o.put("location", u.getString("location"));
        o.put("remark", remark(me, uid));
        List<JSONObject> fans = st.all("follows", "fid", uid), following = st.all("follows", "uid", uid);
        o.put("follower_count", fans.size());
        o.put("following_count", following.size());
        o.put("follower", people(fans, "uid", me));
        o.put("following", people(following, "fid", me));
        o.put("follow_status", state(me, uid));
        JSONArray photos = new JSONArray(), videos = new JSONArray();
        int feeds = 0;
        for (JSONObject f : live("feeds")) {
            if (f.getIntValue("uid") != uid) continue;
            feeds++;
            JSONArray a = f.getJSONArray("attach");
            for (int i = 0; a != null && i < a.size(); i++) {
                JSONObject p = new JSONObject(true);
                if ("postimage".equals(f.getString("type"))) {
                    p.put("image_url", a.getString(i));
                    photos.add(p);
                } else if ("postvideo".equals(f.getString("type"))) {
                    p.put("flashvar", a.getJSONObject(i).getString("video"));
                    p.put("flashimg", a.getJSONObject(i).getString("pic"));
                    videos.add(p);
                }
            }
        }
        o.put("weibo_count", feeds);
        o.put("photo", photos);
        o.put("video", videos);
        return o;
    }

    private Object saveUser(Req r) {
        JSONObject u = user(needMe(r));
        String uname = r.s("uname");
        if (uname != null && !uname.trim().isEmpty()) {
            JSONObject other = st.find("sns_users", "uname", uname.trim());
            if (other != null && other != u) return fail("昵称已被使用");
            u.put("uname", uname.trim());
        }
        if (r.s("intro") != null) u.put("intro", r.s("intro"));
        if (r.s("sex") != null) u.put("sex", r.s("sex"));
        return ok("保存成功", null);
    }

    private Object uploadAvatar(Req r) {
        JSONObject u = user(needMe(r));
        if (r.files.isEmpty()) return fail("请选择头像");
        u.put("avatar", st.keepFile(r.files.get(0)));
        return ok("头像已更新", null);
    }

    private Object setRemark(Req r) {
        int me = needMe(r);
        int uid = r.i("uid", 0);
        user(uid);
        st.t("remarks").removeIf(o -> ((JSONObject) o).getIntValue("uid") == me && ((JSONObject) o).getIntValue("fid") == uid);
        JSONObject o = new JSONObject(true);
        o.put("uid", me);
        o.put("fid", uid);
        o.put("remark", r.s("remark", ""));
        st.add("remarks", o);
        return ok("备注已保存", null);
    }

    /** A user's followers (or those they follow), optionally searched by key. */
    private Object fans(Req r, boolean following) {
        int me = me(r);
        int uid = r.i("user_id", me);
        user(uid);
        String key = r.s("key", "");
        JSONArray out = new JSONArray();
        for (JSONObject f : st.all("follows", following ? "uid" : "fid", uid)) {
            JSONObject row = userRow(f.getIntValue(following ? "fid" : "uid"), me);
            if (row.getString("uname").contains(key) || row.getString("remark").contains(key)) out.add(row);
        }
        return out;
    }

    /** The @ picker: the people I follow and my followers, or with a key everyone whose name has it. */
    private Object friends(Req r) {
        int me = needMe(r);
        String key = r.s("key", "");
        Map<Integer, JSONObject> out = new LinkedHashMap<>();
        for (int i = 0; i < st.t("sns_users").size(); i++) {
            int uid = st.t("sns_users").getJSONObject(i).getIntValue("uid");
            if (uid == me) continue;
            boolean known = follows(me, uid) || follows(uid, me);
            JSONObject row = userRow(uid, me);
            if (key.isEmpty() ? known : row.getString("uname").contains(key)) out.put(uid, row);
        }
        return new JSONArray(new ArrayList<>(out.values()));
    }

    // ---------------------------------------------------------------- discover, channels, news

    private Object discover(Req r) {
        JSONObject o = new JSONObject(true);
        o.put("banner", st.t("banners"));
        JSONArray w = new JSONArray(), t = new JSONArray(), c = new JSONArray(), n = new JSONArray();
        for (Object x : forums(r, "")) {
            JSONObject f = (JSONObject) x;
            f.put("title", f.getString("weiba_name"));
            if (w.size() < 4) w.add(f);
        }
        for (Object x : topics("", true)) t.add(x);
        for (Object x : channels(r, false)) {
            JSONObject ch = (JSONObject) x;
            ch.put("pic", ch.getString("image"));
            if (c.size() < 4) c.add(ch);
        }
        List<JSONObject> news = new ArrayList<>();
        for (int i = 0; i < st.t("news").size(); i++) news.add(newsRow(st.t("news").getJSONObject(i)));
        news.sort(Comparator.comparingLong(x -> -x.getLongValue("ctime")));
        for (JSONObject x : news) if (n.size() < 3) n.add(x);
        o.put("weibas", w);
        o.put("topics", t);
        o.put("channels", c);
        o.put("information", n);
        return o;
    }

    private JSONArray channels(Req r, boolean mine) {
        int me = me(r);
        if (mine && me == 0) throw new ApiServer.ApiError(401, "110", "请先登录");
        JSONArray out = new JSONArray();
        for (int i = 0; i < st.t("channels").size(); i++) {
            JSONObject ch = st.t("channels").getJSONObject(i).clone();
            boolean follows = false;
            for (JSONObject f : st.all("channel_follows", "channel_category_id", ch.get("channel_category_id"))) {
                follows |= f.getIntValue("uid") == me;
            }
            if (mine && !follows) continue;
            int count = 0;
            for (JSONObject f : live("feeds")) if (Store.same(f.get("channel_category_id"), ch.get("channel_category_id"))) count++;
            ch.put("count", count);
            ch.put("is_follow", follows ? 1 : 0);
            out.add(ch);
        }
        return out;
    }

    private Object channelFollow(Req r) {
        int me = needMe(r);
        String id = r.need("channel_category_id");
        st.get("channels", "channel_category_id", id, "频道");
        boolean on = r.i("type", 1) == 1;
        Predicate<Object> mine = o -> Store.same(((JSONObject) o).get("channel_category_id"), id) && ((JSONObject) o).getIntValue("uid") == me;
        boolean has = st.t("channel_follows").stream().anyMatch(mine);
        if (on == has) return fail(on ? "已经关注了该频道" : "还没有关注该频道");
        if (on) {
            JSONObject f = new JSONObject(true);
            f.put("uid", me);
            f.put("channel_category_id", Integer.parseInt(id));
            st.add("channel_follows", f);
        } else {
            st.t("channel_follows").removeIf(mine);
        }
        return ok(on ? "关注成功" : "取消关注成功", null);
    }

    private Object channelDetail(Req r) {
        JSONObject ch = st.get("channels", "channel_category_id", r.need("channel_category_id"), "频道");
        List<JSONObject> l = live("feeds");
        l.removeIf(f -> !Store.same(f.get("channel_category_id"), ch.get("channel_category_id")));
        JSONObject o = new JSONObject(true);
        o.put("banner", ch.getString("image"));
        o.put("feed_list", feeds(r, l, me(r)));
        return o;
    }

    private JSONObject newsRow(JSONObject n) {
        JSONObject o = new JSONObject(true);
        o.put("id", n.getIntValue("id"));
        o.put("cid", n.getIntValue("cid"));
        o.put("subject", n.getString("subject"));
        o.put("abstract", n.getString("abstract"));
        o.put("image", n.get("image"));
        o.put("pic", n.get("image") instanceof JSONArray ? n.getJSONArray("image").getString(0) : n.getString("image"));
        o.put("url", Store.HOST + "news/" + n.getIntValue("id"));
        o.put("ctime", n.getLongValue("ctime"));
        o.put("comment_count", st.all("news_comments", "news_id", n.get("id")).size());
        return o;
    }

    /** The article page: its text, then its comments (the app reloads the page after commenting). */
    private JSONObject newsPage(String id) {
        JSONObject n = st.get("news", "id", id, "资讯").clone();
        StringBuilder b = new StringBuilder(n.getString("content"));
        List<JSONObject> cs = st.all("news_comments", "news_id", n.get("id"));
        if (!cs.isEmpty()) b.append("\n评论 ").append(cs.size());
        for (JSONObject c : cs) b.append("\n").append(user(c.get("uid")).getString("uname")).append("：").append(c.getString("content"));
        n.put("content", b.toString());
        return n;
    }

    private Object newsList(Req r) {
        String cid = r.s("cid", "");
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < st.t("news").size(); i++) {
            JSONObject n = st.t("news").getJSONObject(i);
            if (cid.isEmpty() || cid.equals("0") || Store.same(n.get("cid"), cid)) l.add(newsRow(n));
        }
        return ok("ok", cursor(r, l, "id"));
    }

    private Object newsComment(Req r) {
        int me = needMe(r);
        JSONObject n = st.get("news", "id", r.need("id"), "资讯");
        String content = r.s("content", "").trim();
        if (content.isEmpty()) return fail("评论内容不能为空");
        JSONObject c = new JSONObject(true);
        c.put("id", st.nextId("news_comments", "id"));
        c.put("news_id", n.getIntValue("id"));
        c.put("uid", me);
        c.put("content", content);
        c.put("ctime", Store.nowSec());
        st.add("news_comments", c);
        return ok("评论成功", null);
    }

    private Object newsDetail(Req r) {
        int me = me(r);
        JSONObject n = st.get("news", "id", r.need("id"), "资讯");
        JSONObject d = newsRow(n);
        JSONArray cs = new JSONArray();
        for (JSONObject c : st.all("news_comments", "news_id", n.get("id"))) {
            JSONObject o = c.clone();
            o.put("user_info", userInfo(c.getIntValue("uid"), me));
            cs.add(o);
        }
        d.put("comment_info", cs);
        return ok("ok", d);
    }

    // ---------------------------------------------------------------- forums

    private boolean followsForum(int me, Object weibaId) {
        for (JSONObject f : st.all("weiba_follows", "weiba_id", weibaId)) if (f.getIntValue("uid") == me) return true;
        return false;
    }

    private JSONObject forum(JSONObject w, int me) {
        JSONObject o = new JSONObject(true);
        o.put("weiba_id", w.getIntValue("weiba_id"));
        o.put("weiba_name", w.getString("weiba_name"));
        o.put("intro", w.getString("intro"));
        for (String size : new String[]{"avatar_small", "avatar_middle", "avatar_big"}) o.put(size, w.getString("avatar"));
        o.put("follower_count", st.all("weiba_follows", "weiba_id", w.get("weiba_id")).size());
        o.put("thread_count", st.all("posts", "weiba_id", w.get("weiba_id")).size());
        o.put("following", followsForum(me, w.get("weiba_id")) ? 1 : 0);
        o.put("follow", o.get("following"));
        return o;
    }

    private JSONArray forums(Req r, String key) {
        int me = me(r);
        JSONArray out = new JSONArray();
        for (int i = 0; i < st.t("weibas").size(); i++) {
            JSONObject w = st.t("weibas").getJSONObject(i);
            if (w.getString("weiba_name").contains(key) || w.getString("intro").contains(key)) out.add(forum(w, me));
        }
        return out;
    }

    /** A forum post row: post_id, feed_id (= post_id, the paging cursor), title, content as text, counts, img[{small}], author. */
    private JSONObject post(JSONObject p, int me) {
        JSONObject o = new JSONObject(true);
        o.put("post_id", p.getIntValue("post_id"));
        o.put("feed_id", p.getIntValue("post_id"));
        o.put("weiba_id", p.getIntValue("weiba_id"));
        o.put("weiba_name", st.get("weibas", "weiba_id", p.get("weiba_id"), "微吧").getString("weiba_name"));
        o.put("title", p.getString("title"));
        o.put("content", p.getString("content").replaceAll("<[^>]*>", ""));
        o.put("post_time", p.getLongValue("post_time"));
        o.put("read_count", p.getIntValue("read_count"));
        o.put("reply_count", st.all("post_replies", "post_id", p.get("post_id")).size());
        o.put("praise", st.all("post_diggs", "post_id", p.get("post_id")).size());
        JSONArray imgs = p.getJSONArray("images"), img = new JSONArray();
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            JSONObject one = new JSONObject(true);
            one.put("small", imgs.getString(i));
            one.put("middle", imgs.getString(i));
            img.add(one);
        }
        o.put("img", img);
        o.put("user_info", userInfo(p.getIntValue("uid"), me));
        return o;
    }

    /** The source_info of a forum post: title, content, source_url (its post_detail on this server), forum name. */
    private JSONObject postSource(JSONObject p, int me) {
        JSONObject s = new JSONObject(true);
        s.put("post_id", p.getIntValue("post_id"));
        s.put("feed_id", p.getIntValue("post_id"));
        s.put("title", p.getString("title"));
        s.put("content", p.getString("content"));
        s.put("publish_time", p.getLongValue("post_time"));
        s.put("source_url", Store.HOST + "api.php?app=api&mod=Weiba&act=post_detail&id=" + p.getIntValue("post_id"));
        s.put("source_name", st.get("weibas", "weiba_id", p.get("weiba_id"), "微吧").getString("weiba_name"));
        s.put("user_info", userInfo(p.getIntValue("uid"), me));
        return s;
    }

    private JSONArray posts(Req r, Predicate<JSONObject> which) {
        int me = me(r);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < st.t("posts").size(); i++) {
            JSONObject p = st.t("posts").getJSONObject(i);
            if (which.test(p)) l.add(post(p, me));
        }
        return cursor(r, l, "post_id");
    }

    private Object joined(Req r) {
        int me = me(r);
        JSONArray my = new JSONArray(), rec = new JSONArray();
        for (int i = 0; i < st.t("weibas").size(); i++) {
            JSONObject w = st.t("weibas").getJSONObject(i);
            if (followsForum(me, w.get("weiba_id"))) my.add(forum(w, me));
            else if (w.getIntValue("recommend") == 1) rec.add(forum(w, me));
        }
        if (my.isEmpty()) my.add(false);
        JSONObject o = new JSONObject(true);
        o.put("my", my);
        o.put("recommend", rec);
        return o;
    }

    private Object hotPosts(Req r) {
        int me = me(r);
        JSONObject o = new JSONObject(true);
        o.put("my", posts(r, p -> followsForum(me, p.get("weiba_id"))));
        o.put("commend", posts(r, p -> p.getIntValue("recommend") == 1));
        return o;
    }

    private Object followForum(Req r, boolean on) {
        int me = needMe(r);
        String id = r.need("weiba_id");
        st.get("weibas", "weiba_id", id, "微吧");
        if (on == followsForum(me, id)) return fail(on ? "已经加入该微吧" : "还没有加入该微吧");
        if (on) {
            JSONObject f = new JSONObject(true);
            f.put("uid", me);
            f.put("weiba_id", Integer.parseInt(id));
            st.add("weiba_follows", f);
        } else {
            st.t("weiba_follows").removeIf(o -> Store.same(((JSONObject) o).get("weiba_id"), id) && ((JSONObject) o).getIntValue("uid") == me);
        }
        return ok(on ? "加入成功" : "已退出微吧", null);
    }

    private Object forumDetail(Req r) {
        int me = me(r);
        JSONObject w = st.get("weibas", "weiba_id", r.need("weiba_id"), "微吧");
        JSONObject o = new JSONObject(true);
        o.put("follow", followsForum(me, w.get("weiba_id")) ? 1 : 0);
        o.put("weiba_info", forum(w, me));
        o.put("weiba_post", posts(r, p -> Store.same(p.get("weiba_id"), w.get("weiba_id"))));
        return o;
    }

    /** add_post and upload_photo (images kept and shown in the HTML content). */
    private Object addPost(Req r) {
        int me = needMe(r);
        JSONObject w = st.get("weibas", "weiba_id", r.need("weiba_id"), "微吧");
        String title = r.s("title", "").trim(), content = r.s("content", "").trim();
        if (title.isEmpty()) return fail("请输入标题");
        if (content.isEmpty() && r.files.isEmpty()) return fail("请输入内容");
        JSONArray images = new JSONArray();
        StringBuilder html = new StringBuilder(CareApi.esc(content).replace("\n", "<br/>"));
        for (Req.Part part : r.files) {
            String url = st.keepFile(part);
            images.add(url);
            html.append("<br/><img src=\"").append(url).append("\"/>");
        }
        JSONObject p = new JSONObject(true);
        p.put("post_id", st.nextId("posts", "post_id"));
        p.put("weiba_id", w.getIntValue("weiba_id"));
        p.put("uid", me);
        p.put("title", title);
        p.put("content", html.toString());
        p.put("post_time", Store.nowSec());
        p.put("read_count", 0);
        p.put("recommend", 0);
        p.put("images", images);
        st.add("posts", p);
        JSONObject o = ok("发帖成功", null);
        o.put("post_id", p.getIntValue("post_id"));
        return o;
    }

    private JSONObject postOf(Object id) {
        return st.get("posts", "post_id", id, "帖子");
    }

    /** WeiBoDetailBean. */
    private Object postDetail(Req r) {
        int me = me(r);
        JSONObject p = postOf(r.need("id"));
        p.put("read_count", p.getIntValue("read_count") + 1);
        JSONObject o = post(p, me);
        o.put("content", p.getString("content"));
        o.put("from", "来自Android");
        boolean dug = false;
        JSONArray diggs = new JSONArray(), comments = new JSONArray();
        for (JSONObject d : st.all("post_diggs", "post_id", p.get("post_id"))) {
            dug |= d.getIntValue("uid") == me;
            diggs.add(userRow(d.getIntValue("uid"), me));
        }
        for (JSONObject c : st.all("post_replies", "post_id", p.get("post_id"))) comments.add(comment(c, me));
        o.put("is_digg", dug ? 1 : 0);
        o.put("digg_info", diggs);
        o.put("comment_info", comments);
        JSONObject w = forum(st.get("weibas", "weiba_id", p.get("weiba_id"), "微吧"), me);
        o.put("weiba", w);
        return o;
    }

    private Object postDigg(Req r, boolean on) {
        int me = needMe(r);
        JSONObject p = postOf(r.need("post_id"));
        JSONObject mine = null;
        for (JSONObject d : st.all("post_diggs", "post_id", p.get("post_id"))) if (d.getIntValue("uid") == me) mine = d;
        if (on == (mine != null)) return fail(on ? "已经赞过了" : "还没有赞过");
        if (on) {
            JSONObject d = new JSONObject(true);
            d.put("post_id", p.getIntValue("post_id"));
            d.put("uid", me);
            d.put("ctime", Store.nowSec());
            st.add("post_diggs", d);
        } else {
            st.t("post_diggs").remove(mine);
        }
        return ok(on ? "赞成功" : "取消赞成功", null);
    }

    private Object delReply(Req r) {
        int me = needMe(r);
        JSONObject c = st.find("post_replies", "comment_id", r.need("comment_id"));
        if (c == null) return fail("回复不存在");
        if (c.getIntValue("uid") != me && postOf(c.get("post_id")).getIntValue("uid") != me) return fail("只能删除自己的回复");
        st.t("post_replies").remove(c);
        return ok("删除成功", null);
    }

    /** A reply to a post (or to a reply); with ifShareFeed=1 it is also shared as a feed (weiba_repost). */
    private Object reply(Req r) {
        int me = needMe(r);
        JSONObject p = postOf(r.need("post_id"));
        String content = r.s("content", "").trim();
        if (content.isEmpty()) return fail("内容不能为空");
        JSONObject c = new JSONObject(true);
        c.put("comment_id", st.nextId("post_replies", "comment_id"));
        c.put("post_id", p.getIntValue("post_id"));
        c.put("uid", me);
        c.put("content", content);
        c.put("ctime", Store.nowSec());
        JSONObject to = st.find("post_replies", "comment_id", r.s("to_comment_id", "0"));
        c.put("to_comment_id", to == null ? 0 : to.getIntValue("comment_id"));
        c.put("to_uid", to == null ? 0 : to.getIntValue("uid"));
        st.add("post_replies", c);
        if (r.i("ifShareFeed", 0) == 1) {
            JSONObject f = newFeed(me, "weiba_repost", content, r);
            f.put("source_post_id", p.getIntValue("post_id"));
        }
        return ok("回复成功", comment(c, me));
    }
}
