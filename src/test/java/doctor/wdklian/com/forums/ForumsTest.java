/*
 * Robolectric tests drive the forum (微吧) screens against the local test server: joined and
 * recommended forums, all forums, hot posts, search, a forum's page, writing a post, and a post's
 * page with likes, comments, replies and forwarding. Each test starts the server, keeps its store
 * and signs in. The tests seed or remove rows in the store directly (follows, posts, replies) and
 * read it back to check what the screens sent. Interaction runs through tap, which clicks and
 * drains the main looper, and nextStarted, which reads started intents from the application's
 * shadow; open then builds the activity an intent names. shows and row look only at laid-out,
 * visible TextViews, which is why the class asks for a tall screen.
 */
package doctor.wdklian.com.forums;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import cc.shinichi.library.view.ImagePreviewActivity;
import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.DiggListActivity;
import doctor.wdklian.com.ui.activity.PostDetailActivity;
import doctor.wdklian.com.ui.activity.sns.AllWeiBaActivity;
import doctor.wdklian.com.ui.activity.sns.CreatePostActivity;
import doctor.wdklian.com.ui.activity.sns.ForwardingPostActivity;
import doctor.wdklian.com.ui.activity.sns.HotTieActivity;
import doctor.wdklian.com.ui.activity.sns.SearchWeibaActiivity;
import doctor.wdklian.com.ui.activity.sns.WalkActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBaActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBaDetailActivity;
import doctor.wdklian.com.ui.fragment.FoundFragment;
import doctor.wdklian.com.ui.fragment.sns.FoundTieFragment;
import doctor.wdklian.com.ui.fragment.sns.FoundWeibaFragment;
import doctor.wdklian.com.ui.fragment.sns.JoinedFragment;
import doctor.wdklian.com.ui.fragment.sns.ReTieFragment;
import doctor.wdklian.server.Store;

import static doctor.wdklian.com.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 45-48: forums (微吧), their posts, writing a post and a post's page, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen, so that every row of the lists is laid out
public class ForumsTest {

    /** The signed-in doctor's SNS user (王医生) and another user of the starting data (跑步的老张). */
    private static final int ME = 1, OTHER = 4;
    /**
     * Set anew in each setup from TestServer.start(); tests change its tables directly.
     */
    private Store store;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // The server is started and its store kept before signing in, so the store exists for the
        // test's setup code.
        store = TestServer.start().store;
        TestServer.signIn();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joinedAndRecommendedForumsHotPostsAllForumsAndFollow() {
        // Most tests call this first, so that ME follows no forum and every follow label starts at
        // "+关注".
        leaveAllForums();
        // A bare AppCompatActivity hosts FoundFragment; commitNow adds it at once, so its view
        // exists for the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FoundFragment found = new FoundFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, found).commitNow();
        tap(found.getView().findViewById(R.id.ll_weiba));
        WeiBaActivity weiba = open(nextStarted(WeiBaActivity.class));
        JoinedFragment joined = fragment(weiba, JoinedFragment.class);
        // Waits for three texts: the empty-state hint, a recommended forum and a hot post, so that
        // every list has loaded.
        waitUntil(() -> shows(weiba, "还没有加入微吧") && shows(weiba, "糖友圈") && shows(weiba, "家庭自测血压的正确方法"));
        // With no follows, the "my forums" list is hidden.
        assertEquals(View.GONE, joined.getView().findViewById(R.id.rv_my_join).getVisibility());

        // follow a recommended forum: it moves to my forums
        tap(row(joined.getView().findViewById(R.id.rv_recommend), "糖友圈").findViewById(R.id.tv_wb_focus));
        waitUntil(() -> text(joined.getView(), R.id.tv_wjrd).equals("我加入的(1)"));
        assertTrue(shows(joined.getView().findViewById(R.id.rv_my_join), "糖友圈"));
        assertFalse(shows(joined.getView().findViewById(R.id.rv_recommend), "糖友圈"));
        assertEquals(View.GONE, joined.getView().findViewById(R.id.tv_no_data).getVisibility());

        // all forums, with my follow state; a row opens the forum's page
        tap(joined.getView().findViewById(R.id.tv_all));
        AllWeiBaActivity all = open(nextStarted(AllWeiBaActivity.class));
        waitUntil(() -> shows(all, "医生沙龙"));
        // Each row of the all-forums list shows ME's follow state: 糖友圈 was just followed, 医生沙龙 was
        // not.
        assertEquals("已关注", text(row(all.findViewById(R.id.rl_rt), "糖友圈"), R.id.tv_wb_focus));
        assertEquals("+关注", text(row(all.findViewById(R.id.rl_rt), "医生沙龙"), R.id.tv_wb_focus));
        tap(row(all.findViewById(R.id.rl_rt), "医生沙龙"));
        Intent page = nextStarted(WeiBaDetailActivity.class);
        // The extra key is spelled "wibaId"; 医生沙龙 has id 3.
        assertEquals(3, page.getIntExtra("wibaId", 0));
        assertEquals("医生沙龙", page.getStringExtra("title"));

        // hot posts: the recommended ones, and all of them behind 全部热帖
        ReTieFragment hot = fragment(weiba, ReTieFragment.class);
        // The hot list shows a recommended post but not a post without the flag.
        assertTrue(shows(hot.getView().findViewById(R.id.rv_hot), "早上血压总是偏高怎么办？"));
        assertFalse(shows(hot.getView().findViewById(R.id.rv_hot), "分享一周控糖食谱"));
        tap(hot.getView().findViewById(R.id.tv_all));
        HotTieActivity hotAll = open(nextStarted(HotTieActivity.class));
        waitUntil(() -> shows(hotAll, "家庭自测血压的正确方法"));
        // pulling down loads the recommended posts again, not every post
        JSONObject fresh = store.add("posts", new JSONObject().fluentPut("post_id", store.nextId("posts", "post_id")).fluentPut("weiba_id", 2)
                .fluentPut("uid", OTHER).fluentPut("title", "新的热帖").fluentPut("content", "……").fluentPut("post_time", Store.nowSec())
                .fluentPut("recommend", 1).fluentPut("images", new JSONArray()));
        SwipeRefreshLayout swipe = hotAll.findViewById(R.id.swipeLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitUntil(() -> shows(hotAll, "新的热帖"));
        // The added post is taken out of the store once it has been seen on screen.
        store.t("posts").remove(fresh);
        // After the refresh the list must still leave out the non-recommended post.
        assertFalse(shows(hotAll, "分享一周控糖食谱"));
        tap(row(hotAll.findViewById(R.id.rl_rt), "家庭自测血压的正确方法"));
        // Tapping a hot post opens its page with post_id 2.
        assertEquals(2, nextStarted(PostDetailActivity.class).getIntExtra("post_id", 0));
    }

    @Test
    public void searchForumsAndPostsFollowAndUnfollow() {
        leaveAllForums();
        SearchWeibaActiivity search = open(new Intent(app, SearchWeibaActiivity.class));
        FoundWeibaFragment forums = fragment(search, FoundWeibaFragment.class);
        RecyclerView list = forums.getView().findViewById(R.id.rv_recommend);
        waitUntil(() -> shows(list, "医生沙龙"));
        // searchFor fires the keyboard's search action; the list is then filtered, and the wait
        // ends once 医生沙龙 drops out.
        searchFor(forums.getView(), "控糖");
        waitUntil(() -> !shows(list, "医生沙龙"));
        assertEquals("+关注", text(row(list, "糖友圈"), R.id.tv_wb_focus));

        // The same button first follows and then unfollows; each wait watches the label change
        // after the server answers.
        tap(row(list, "糖友圈").findViewById(R.id.tv_wb_focus));
        waitUntil(() -> shows(list, "已关注"));
        tap(row(list, "糖友圈").findViewById(R.id.tv_wb_focus));
        waitUntil(() -> !shows(list, "已关注"));
        // After unfollowing, the list again shows forums outside the search result.
        assertTrue(shows(list, "医生沙龙"));

        // a row that is out of date: the server refuses to follow twice
        JSONObject follow = new JSONObject();
        follow.put("uid", ME);
        follow.put("weiba_id", 2);
        // The follow is written straight into the store, so the row still shows "+关注" while the
        // server already holds the follow; the tap then gets the server's refusal as a toast.
        store.add("weiba_follows", follow);
        tap(row(list, "糖友圈").findViewById(R.id.tv_wb_focus));
        waitUntil(() -> "已经加入该微吧".equals(ShadowToast.getTextOfLatestToast()));

        // The posts tab of the same search screen; the search 血压 must match both blood-pressure
        // titles and leave out the diet post.
        FoundTieFragment posts = fragment(search, FoundTieFragment.class);
        searchFor(posts.getView(), "血压");
        waitUntil(() -> posts.getView().findViewById(R.id.rv_search).getVisibility() == View.VISIBLE);
        View found = posts.getView().findViewById(R.id.rv_search);
        assertTrue(shows(found, "早上血压总是偏高怎么办？") && shows(found, "家庭自测血压的正确方法"));
        assertFalse(shows(found, "分享一周控糖食谱"));
    }

    @Test
    public void allForumsRowFollowsAndUnfollows() {
        leaveAllForums();
        AllWeiBaActivity all = open(new Intent(app, AllWeiBaActivity.class));
        View list = all.findViewById(R.id.rl_rt);
        waitUntil(() -> shows(list, "医生沙龙"));
        tap(row(list, "医生沙龙").findViewById(R.id.tv_wb_focus));
        waitUntil(() -> text(row(list, "医生沙龙"), R.id.tv_wb_focus).equals("已关注"));
        assertEquals("已关注", text(row(list, "医生沙龙"), R.id.tv_wb_focus));
        tap(row(list, "医生沙龙").findViewById(R.id.tv_wb_focus));
        waitUntil(() -> text(row(list, "医生沙龙"), R.id.tv_wb_focus).equals("+关注"));
        // a row that is out of date: the server's refusal is shown
        store.add("weiba_follows", new JSONObject().fluentPut("uid", ME).fluentPut("weiba_id", 3));
        tap(row(list, "医生沙龙").findViewById(R.id.tv_wb_focus));
        waitUntil(() -> "已经加入该微吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经加入该微吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findPostsListsThePostsOfFollowedForums() {
        leaveAllForums();
        // ME follows only forum 2, so the followed-posts list must show that forum's post.
        store.add("weiba_follows", new JSONObject().fluentPut("uid", ME).fluentPut("weiba_id", 2));
        SearchWeibaActiivity search = open(new Intent(app, SearchWeibaActiivity.class));
        View focus = fragment(search, FoundTieFragment.class).getView().findViewById(R.id.rv_focus);
        waitUntil(() -> shows(focus, "分享一周控糖食谱"));
        assertTrue(shows(focus, "分享一周控糖食谱"));
    }

    @Test
    public void forumPageFollowUnfollowAndWalkAllPosts() {
        leaveAllForums();
        Intent intent = new Intent(app, WeiBaDetailActivity.class).putExtra("title", "糖友圈").putExtra("wibaId", 2);
        WeiBaDetailActivity page = open(intent);
        waitUntil(() -> shows(page, "分享一周控糖食谱"));
        // The intro text is read from the decor view.
        assertEquals("糖尿病饮食与控糖经验", text(page.getWindow().getDecorView(), R.id.tv_jj));
        // The floating post button stays hidden while ME does not follow the forum.
        assertEquals(View.GONE, page.findViewById(R.id.floa_button).getVisibility());

        // tv_run opens the walk screen, which must list both posts.
        tap(page.findViewById(R.id.tv_run));
        WalkActivity walk = open(nextStarted(WalkActivity.class));
        waitUntil(() -> shows(walk, "分享一周控糖食谱") && shows(walk, "早上血压总是偏高怎么办？"));

        // tv_flow follows the forum: the floating button appears and the bottom bar hides.
        tap(page.findViewById(R.id.tv_flow));
        waitUntil(() -> page.findViewById(R.id.floa_button).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_bottom).getVisibility());
        tap(page.findViewById(R.id.floa_button));
        // The floating button opens the post editor for this forum, weiba_id 2.
        assertEquals(2, nextStarted(CreatePostActivity.class).getIntExtra("weiba_id", 0));

        // tv_focus asks for confirmation; its positive button leaves the forum, the bottom bar
        // comes back, and no follow row for ME remains in the store.
        tap(page.findViewById(R.id.tv_focus));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.popup_dialog_positive));
        waitUntil(() -> page.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertTrue(store.all("weiba_follows", "weiba_id", 2).stream().noneMatch(f -> f.getIntValue("uid") == ME));
    }

    @Test
    public void createPostWithTextAndImages() throws Exception {
        // Storage permission is granted so the image picker can be used.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, CreatePostActivity.class).putExtra("weiba_id", 2);
        CreatePostActivity create = open(intent);
        TextView title = create.findViewById(R.id.et_title), content = create.findViewById(R.id.et_send_content);

        // An empty post is refused at once with a toast about the content.
        tap(create.findViewById(R.id.tv_right));
        assertEquals("请输入微博内容", ShadowToast.getTextOfLatestToast());

        content.setText("今天的早餐：燕麦和鸡蛋");
        tap(create.findViewById(R.id.tv_right));
        // With content but no title, the title toast is awaited before checking that the screen
        // stays open.
        waitUntil(() -> "请输入标题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());

        title.setText("控糖早餐打卡");
        RecyclerView grid = create.findViewById(R.id.recycler);
        // Tapping the grid's first cell starts the system content picker.
        tap(grid.getChildAt(0));
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = File.createTempFile("breakfast", ".png");
        // The decoded bytes are written to a temp file, which is returned to the screen as the
        // picked image.
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        // After one pick, the grid's adapter holds 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());

        tap(create.findViewById(R.id.tv_right));
        waitUntil(create::isFinishing);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = store.find("posts", "title", "控糖早餐打卡");
        assertEquals(2, post.getIntValue("weiba_id"));
        assertEquals(1, post.getJSONArray("images").size());
        // The stored content puts the text first, then <br/> and an <img> tag for the uploaded
        // image.
        assertTrue(post.getString("content").contains("今天的早餐：燕麦和鸡蛋<br/><img src="));
    }

    @Test
    public void postPageShowsHtmlAndImagesLikeFollowItsForumAndLikers() {
        leaveAllForums();
        // The post's HTML holds text and one image whose URL uses the @HOST prefix.
        int id = newPost("饭后散步 30 分钟<br/><img src=\"@HOST/img/bp.png\"/>");
        // as a feed opens it: by its source_url
        String url = System.getProperty("api.host") + "api.php?app=api&mod=Weiba&act=post_detail&id=" + id;
        ActivityController<PostDetailActivity> c = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(app, PostDetailActivity.class).putExtra("pathUrl", url)).setup();
        PostDetailActivity post = c.get();
        View screen = post.getWindow().getDecorView();
        // newPost titles each post "散步打卡" plus its id, so the title also proves the right post
        // loaded.
        waitUntil(() -> text(screen, R.id.tv_title).equals("散步打卡" + id));
        assertEquals("跑步的老张", text(screen, R.id.tv_name));
        assertEquals("糖友圈", text(screen, R.id.tv_wb_name));
        assertEquals("+关注", text(screen, R.id.tv_wb_focus));
        assertEquals("暂无评论", text(screen, R.id.tv_hint));
        Spanned html = (Spanned) ((TextView) post.findViewById(R.id.tv_content)).getText();
        assertTrue(html.toString().startsWith("饭后散步 30 分钟"));
        // The HTML must turn into exactly one ImageSpan, whose source ends with the image path.
        ImageSpan[] images = html.getSpans(0, html.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertTrue(images[0].getSource().endsWith("/img/bp.png"));
        // Clicking the first clickable span opens the image preview.
        html.getSpans(0, html.length(), ClickableSpan.class)[0].onClick(post.findViewById(R.id.tv_content));
        assertNotNull(nextStarted(ImagePreviewActivity.class));

        // Each tap on like toggles it, counting 1, 0, 1; the post ends liked, so the likers list
        // must show 王医生.
        tap(post.findViewById(R.id.ll_zan));
        waitUntil(() -> text(screen, R.id.tv_zan_count).equals("1"));
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_like).getVisibility());
        tap(post.findViewById(R.id.ll_zan));
        waitUntil(() -> text(screen, R.id.tv_zan_count).equals("0"));
        tap(post.findViewById(R.id.ll_zan));
        waitUntil(() -> text(screen, R.id.tv_zan_count).equals("1"));

        tap(post.findViewById(R.id.ll_digg));
        DiggListActivity likers = open(nextStarted(DiggListActivity.class));
        waitUntil(() -> shows(likers, "王医生"));

        // Following the forum from the post page changes the label to "取消关注"; the forum row then
        // opens the forum's page, id 2.
        tap(post.findViewById(R.id.tv_wb_focus));
        waitUntil(() -> text(screen, R.id.tv_wb_focus).equals("取消关注"));
        tap(post.findViewById(R.id.rl_weiba_detail));
        assertEquals(2, nextStarted(WeiBaDetailActivity.class).getIntExtra("wibaId", 0));
    }

    @Test
    public void postPageCommentReplyDeleteAndForward() {
        int id = newPost("有人一起吗");
        // A comment by the other user is seeded so that there is a row to reply to.
        JSONObject other = new JSONObject();
        other.put("comment_id", store.nextId("post_replies", "comment_id"));
        other.put("post_id", id);
        other.put("uid", OTHER);
        other.put("content", "我每天都走");
        other.put("ctime", Store.nowSec());
        store.add("post_replies", other);
        ActivityController<PostDetailActivity> c = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(app, PostDetailActivity.class).putExtra("post_id", id)).setup();
        PostDetailActivity post = c.get();
        waitUntil(() -> shows(post, "我每天都走"));

        // comment
        tap(post.findViewById(R.id.ll_comment));
        // The comment button opens the shared write screen; send types the text and waits for the
        // screen to close.
        send(nextStarted(ForwardingPostActivity.class), "算我一个");
        // Pausing and resuming the page, as returning from the write screen does, makes it show
        // the new comment.
        c.pause().resume();
        waitUntil(() -> shows(post, "算我一个"));

        // reply to another's comment
        tap(row(post.findViewById(R.id.rl_command), "我每天都走"));
        Intent reply = nextStarted(ForwardingPostActivity.class);
        // Tapping another user's comment opens the write screen with sendType 3, and the stored
        // reply is prefixed "回复@跑步的老张：".
        assertEquals(3, reply.getIntExtra("sendType", 0));
        send(reply, "好的");
        assertNotNull(store.find("post_replies", "content", "回复@跑步的老张：好的"));

        // delete my comment
        c.pause().resume();
        waitUntil(() -> shows(post, "回复@跑步的老张：好的"));
        // Tapping ME's own comment opens a bottom dialog; its list item deletes the comment, and
        // the other comment stays.
        tap(row(post.findViewById(R.id.rl_command), "算我一个"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_list_item));
        waitUntil(() -> !shows(post, "算我一个"));
        assertTrue(shows(post, "我每天都走"));

        // forward as a feed
        tap(post.findViewById(R.id.img_right2));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.ll_zf));
        Intent forward = nextStarted(ForwardingPostActivity.class);
        assertEquals(1, forward.getIntExtra("sendType", 0));
        send(forward, "转给大家看看");
        JSONObject feed = store.find("feeds", "content", "转给大家看看");
        // Forwarding stores a feed of type weiba_repost that points back to the post through
        // source_post_id.
        assertEquals("weiba_repost", feed.getString("type"));
        assertEquals(id, feed.getIntValue("source_post_id"));
    }

    // ------------------------------------------------------------ helpers

    /** The doctor starts as a new member: in no forum. */
    private void leaveAllForums() {
        // Table rows are plain Objects, so each is cast to JSONObject; only rows whose uid is ME
        // are removed.
        store.t("weiba_follows").removeIf(f -> ((JSONObject) f).getIntValue("uid") == ME);
    }

    /** A post by the other user in 糖友圈, with the given HTML content. */
    private int newPost(String html) {
        // Takes the next free post id and adds a post by OTHER in forum 2; the id also appears in
        // the title, which makes each title unique.
        int id = store.nextId("posts", "post_id");
        JSONObject p = new JSONObject();
        p.put("post_id", id);
        p.put("weiba_id", 2);
        p.put("uid", OTHER);
        p.put("title", "散步打卡" + id);
        p.put("content", html);
        p.put("post_time", Store.nowSec());
        p.put("images", new JSONArray());
        store.add("posts", p);
        return id;
    }

    /** Types the text on the forward/comment screen and sends it; the screen closes on the reply. */
    private void send(Intent intent, String content) {
        // The write screen finishes only after the server answers, so the caller can check the
        // store right after this returns.
        ForwardingPostActivity write = open(intent);
        ((TextView) write.findViewById(R.id.et_send_content)).setText(content);
        tap(write.findViewById(R.id.tv_right));
        waitUntil(write::isFinishing);
        assertTrue(write.isFinishing());
    }

    private void searchFor(View page, String key) {
        TextView box = page.findViewById(R.id.et_search);
        box.setText(key);
        // Fires the search action as the keyboard's search key would, without any key events.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private <T extends Activity> T open(Intent intent) {
        // The activity type comes from the intent's component, and T is whatever the caller
        // assigns; a mismatch fails with ClassCastException at the call site.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) classOf(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private Intent nextStarted(Class<?> type) {
        // Reads from the application's shadow, so starts made by any activity or fragment are
        // seen; each call consumes one intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns the first attached fragment of the given type, or fails with an AssertionError.
     */
    private static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tap(View v) {
        // Clicks, then drains the main looper, so anything the click posts has run before the test
        // goes on.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // The view must be a TextView; a missing id fails with a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    /** Whether a shown TextView under v holds the text. */
    private static boolean shows(View v, String s) {
        // Depth-first search for a substring match; isShown also requires every ancestor to be
        // visible, so hidden lists never match.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(s)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of the list that shows the text. */
    private static View row(View list, String s) {
        // Only direct children of the list are checked, and the first row that shows the text is
        // returned.
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), s)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + s);
    }
}
