/*
 * Tests the social profile screens against TestServer, where the signed-in doctor is SNS user 1.
 * Other users act through real HTTP calls made by as() with each user's oauth_token, and the store
 * is also edited directly to set up feeds and follows. Screens are built with Robolectric and read
 * through helpers: text() flattens a view tree's texts, find() locates a view by class or by exact
 * text, page() returns a profile tab's fragment view, and menu() drives the toolbar's follow
 * dialog. Results are checked both on screen and in the store's tables.
 */
package doctor.wdklian.com.profile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.sns.CommentOnMyActivity;
import doctor.wdklian.com.ui.activity.sns.MentionedOnMyActivity;
import doctor.wdklian.com.ui.activity.sns.MyAttentionActivity;
import doctor.wdklian.com.ui.activity.sns.MyFansActivity;
import doctor.wdklian.com.ui.activity.sns.MyPictureActivity;
import doctor.wdklian.com.ui.activity.sns.MyVideoActivity;
import doctor.wdklian.com.ui.activity.sns.PraiseOnMyActivity;
import doctor.wdklian.com.ui.activity.sns.SNSBaseInformationActivity;
import doctor.wdklian.com.ui.activity.sns.SNSModifyRemarkActivity;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.ui.activity.sns.WeibaCommentOnMyActivity;
import doctor.wdklian.com.ui.fragment.sns.SNSHomePageFragment;
import doctor.wdklian.com.ui.fragment.sns.SNSPhotoFragment;
import doctor.wdklian.com.ui.fragment.sns.SNSShareFragment;
import doctor.wdklian.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 52-56: notifications to me, a user's profile, my profile and avatar, remarks, followers and
 * following. The test doctor is SNS user 1 (王医生); other users act through HTTP with their own token.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The store of the server started in signIn; tests read and change its tables directly.
     */
    private Store store;

    @Before
    public void signIn() throws Exception {
        // start() returns the server, whose store is kept, and signIn follows so the app's own
        // requests run as the doctor.
        store = TestServer.start().store;
        TestServer.signIn();
    }

    @After
    public void idle() {
        // Runs queued main-looper tasks after each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commentsLikesMentionsAndForumRepliesToMe() throws Exception {
        // User 1 posts a feed, then user 2 comments on it, likes it and mentions user 1 in a new
        // post; the returned feed_id ties the follow-ups to the first post.
        int feed = as(1, "mod=Weibo&act=post_weibo&content=" + enc("今天门诊很忙")).getIntValue("feed_id");
        as(2, "mod=Weibo&act=comment_weibo&feed_id=" + feed + "&content=" + enc("辛苦了王医生"));
        as(2, "mod=Weibo&act=digg_weibo&feed_id=" + feed);
        as(2, "mod=Weibo&act=post_weibo&content=" + enc("@王医生 周末的会诊别忘了"));
        // A forum post by user 1 gets a reply from user 2, which should appear only among the
        // forum replies.
        int post = as(1, "mod=Weiba&act=add_post&weiba_id=1&title=" + enc("饮食问答") + "&content=" + enc("少盐少油")).getIntValue("post_id");
        as(2, "mod=Weiba&act=comment_post&post_id=" + post + "&content=" + enc("收藏了"));

        // Each notification screen is opened without extras and must list the matching text in its
        // rl_rt list.
        Activity comments = open(CommentOnMyActivity.class, R.id.rl_rt, "辛苦了王医生");
        assertEquals("评论我的", title(comments));
        // A comment row also shows the commenter's nickname and the text of the original post.
        assertTrue(text(comments).contains("李医生"));
        assertTrue(text(comments).contains("今天门诊很忙"));
        Activity likes = open(PraiseOnMyActivity.class, R.id.rl_rt, "今天门诊很忙");
        assertTrue(text(likes).contains("李医生"));
        open(MentionedOnMyActivity.class, R.id.rl_rt, "周末的会诊别忘了");
        Activity forum = open(WeibaCommentOnMyActivity.class, R.id.rl_rt, "收藏了");
        assertTrue(text(forum).contains("饮食问答"));
        // Forum replies are kept apart from feed comments, so the feed comment must not appear
        // here.
        assertFalse(text(forum).contains("辛苦了王医生"));
    }

    @Test
    public void aUsersProfileHomeSharesAlbumAndFollow() {
        // Removing any follow of user 4 by user 1 makes the follow and unfollow below start from a
        // known state, so the counts are exact.
        store.t("follows").removeIf(o -> ((JSONObject) o).getIntValue("uid") == 1 && ((JSONObject) o).getIntValue("fid") == 4);
        // Two feeds for user 4 are added, one image post and one video post, each carrying a
        // single attachment.
        feed(4, "postimage", JSONArray.parseArray("[\"@HOST/img/user4.png\"]"));
        feed(4, "postvideo", JSONArray.parseArray("[{\"video\":\"@HOST/files/run.mp4\",\"pic\":\"@HOST/img/user4.png\"}]"));
        Intent intent = new Intent().putExtra("user_id", 4);
        SNSUserDetailActivity user = Robolectric.buildActivity(SNSUserDetailActivity.class, intent).setup().get();
        TextView fans = user.findViewById(R.id.tv_follower_count);
        // The follower label fills in after the profile loads, so it is awaited before being read.
        TestServer.waitUntil(() -> fans.getText().length() > 0);
        assertEquals("跑步的老张", ((TextView) user.findViewById(R.id.tv_user_name)).getText().toString());
        int followers = store.all("follows", "fid", 4).size();
        // Both counts come from the follows table, where fid is the followed user and uid the
        // follower; each label ends with a space.
        assertEquals("粉丝 " + followers + " ", fans.getText().toString());
        assertEquals("关注 " + store.all("follows", "uid", 4).size() + " ", ((TextView) user.findViewById(R.id.tv_followed_count)).getText().toString());
        TabLayout tabs = user.findViewById(R.id.tablayout);
        assertEquals("主页", tabs.getTabAt(0).getText());
        assertEquals("分享", tabs.getTabAt(1).getText());
        assertEquals("相册", tabs.getTabAt(2).getText());
        // The home tab shows location text from the user's record.
        assertTrue(text(page(user, 0)).contains("北京 海淀区"));
        View shares = page(user, 1);
        // The shares list loads asynchronously, and its size must equal every feed of user 4 in
        // the store.
        TestServer.waitUntil(() -> ((RecyclerView) find(shares, RecyclerView.class)).getAdapter().getItemCount() > 0);
        assertEquals(store.all("feeds", "uid", 4).size(), ((RecyclerView) find(shares, RecyclerView.class)).getAdapter().getItemCount());

        View album = page(user, 2);
        // The expected counts sum the attachment arrays of user 4's undeleted feeds of each type,
        // so the two feeds added above count alongside any that already exist.
        int photos = attached(4, "postimage"), clips = attached(4, "postvideo");
        assertEquals("" + photos, ((TextView) album.findViewById(R.id.tv_picture_count)).getText().toString());
        // The album's two rows start the picture and video lists; each started intent is built
        // into its activity so the list rows can be counted.
        album.findViewById(R.id.rl_mycenter_home_following).performClick();
        Intent pictures = shadowOf(user).getNextStartedActivity();
        assertEquals(MyPictureActivity.class.getName(), pictures.getComponent().getClassName());
        Activity picture = Robolectric.buildActivity(MyPictureActivity.class, pictures).setup().get();
        assertEquals(photos, ((RecyclerView) find(picture.getWindow().getDecorView(), RecyclerView.class)).getAdapter().getItemCount());
        album.findViewById(R.id.rl_mycenter_home_video).performClick();
        Intent videos = shadowOf(user).getNextStartedActivity();
        assertEquals(MyVideoActivity.class.getName(), videos.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(MyVideoActivity.class, videos).setup().get();
        assertEquals(clips, ((RecyclerView) find(video.getWindow().getDecorView(), RecyclerView.class)).getAdapter().getItemCount());

        // Following raises the header's follower label by one, and the home tab's follow count
        // must show the same number.
        menu(user, "关注");
        TestServer.waitUntil(() -> fans.getText().toString().equals("粉丝 " + (followers + 1) + " "));
        assertEquals("粉丝 " + (followers + 1) + " ", fans.getText().toString());
        assertEquals("" + (followers + 1), ((TextView) page(user, 0).findViewById(R.id.tv_user_info_follow)).getText().toString());
        // Unfollowing brings the label back to the starting count.
        menu(user, "取消关注");
        TestServer.waitUntil(() -> fans.getText().toString().equals("粉丝 " + followers + " "));
        assertEquals("粉丝 " + followers + " ", fans.getText().toString());
    }

    @Test
    public void editMyProfileAndUploadAnAvatar() throws Exception {
        // User 1 is the signed-in doctor, so this profile offers the change-info entry, which is
        // awaited until shown.
        SNSUserDetailActivity me = Robolectric.buildActivity(SNSUserDetailActivity.class, new Intent().putExtra("user_id", 1)).setup().get();
        TestServer.waitUntil(() -> me.findViewById(R.id.ll_change_info).isShown());
        me.findViewById(R.id.ll_change_info).performClick();
        Intent edit = shadowOf(me).getNextStartedActivity();
        SNSBaseInformationActivity info = Robolectric.buildActivity(SNSBaseInformationActivity.class, edit).setup().get();
        TextView name = info.findViewById(R.id.tv_change_user_info);
        assertEquals("王医生", name.getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());

        // An empty nickname is refused locally with a toast.
        name.setText("");
        tap(info, R.id.tv_right);
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        // A nickname that another user already holds is refused by the server, and the screen
        // stays open.
        name.setText("李医生");
        tap(info, R.id.tv_right);
        TestServer.waitUntil(() -> "昵称已被使用,请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称已被使用,请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        File png = File.createTempFile("avatar", ".png");
        // A real PNG from the app's resources is copied so the upload carries image data; the head
        // tap starts a picker for a result, which is answered with the file's URI.
        Files.copy(Paths.get("src/main/res/mipmap/logo.png"), png.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        tap(info, R.id.ll_change_head);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        TestServer.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The stored avatar must now point to an uploaded file under the server's files/ path.
        assertTrue(store.find("sns_users", "uid", 1).getString("avatar").startsWith(Store.HOST + "files/"));

        // Saving with the original nickname and a new intro finishes the screen, and sex stays
        // stored as "1", which the screen showed as 男.
        name.setText("王医生");
        ((TextView) info.findViewById(R.id.tv_jj)).setText("擅长高血压管理");
        tap(info, R.id.tv_right);
        TestServer.waitUntil(info::isFinishing);
        assertTrue(info.isFinishing());
        assertEquals("擅长高血压管理", store.find("sns_users", "uid", 1).getString("intro"));
        assertEquals("1", store.find("sns_users", "uid", 1).getString("sex"));
    }

    @Test
    public void setARemarkOnAUser() {
        // The controller is kept so the profile can be paused and resumed later, which makes it
        // reload.
        ActivityController<SNSUserDetailActivity> profile = Robolectric.buildActivity(SNSUserDetailActivity.class, new Intent().putExtra("user_id", 2)).setup();
        SNSUserDetailActivity user = profile.get();
        TestServer.waitUntil(() -> ((TextView) user.findViewById(R.id.tv_user_name)).getText().length() > 0);
        // The remark row on the home tab starts the remark screen for a result.
        page(user, 0).findViewById(R.id.rl_mycenter_home_beizhu).performClick();
        Intent intent = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(SNSModifyRemarkActivity.class.getName(), intent.getComponent().getClassName());
        SNSModifyRemarkActivity remark = Robolectric.buildActivity(SNSModifyRemarkActivity.class, intent).setup().get();
        TextView field = remark.findViewById(R.id.et_remark);
        // An empty remark gives a toast and leaves the screen open.
        field.setText("");
        tap(remark, R.id.tv_right);
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        field.setText("老同学");
        tap(remark, R.id.tv_right);
        TestServer.waitUntil(remark::isFinishing);
        assertEquals(2, shadowOf(remark).getResultCode());
        assertEquals("老同学", shadowOf(remark).getResultIntent().getStringExtra("remark"));

        // back on the profile, which reloads
        shadowOf(user).receiveResult(intent, 2, shadowOf(remark).getResultIntent());
        profile.pause().resume();
        TestServer.waitUntil(() -> text(user).contains("老同学"));
        assertEquals("老同学", ((TextView) page(user, 0).findViewById(R.id.tv_user_info_beizhu)).getText().toString());
    }

    @Test
    public void anEditedIntroShowsOnReturnWithNoSpinnerLeft() {
        // The same pause and resume reload is used here, this time after the signed-in doctor
        // edits the intro.
        ActivityController<SNSUserDetailActivity> profile = Robolectric.buildActivity(SNSUserDetailActivity.class, new Intent().putExtra("user_id", 1)).setup();
        SNSUserDetailActivity me = profile.get();
        TestServer.waitUntil(() -> me.findViewById(R.id.ll_change_info).isShown());
        me.findViewById(R.id.ll_change_info).performClick();
        SNSBaseInformationActivity info = Robolectric.buildActivity(SNSBaseInformationActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        ((TextView) info.findViewById(R.id.tv_jj)).setText("擅长糖尿病管理");
        tap(info, R.id.tv_right);
        TestServer.waitUntil(info::isFinishing);
        profile.pause().resume();
        // The header's intro label must show the new text once the profile has reloaded.
        TestServer.waitUntil(() -> ((TextView) me.findViewById(R.id.tv_intro_info)).getText().toString().equals("擅长糖尿病管理"));
        assertEquals("擅长糖尿病管理", ((TextView) page(me, 0).findViewById(R.id.tv_user_info_intro)).getText().toString());
        // No progress dialog may still be showing after the reload.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void followersAndFollowingWithSearchAndFollowFromARow() {
        // Removing user 1's follow of user 4 makes that row show +关注 before the tap.
        store.t("follows").removeIf(o -> ((JSONObject) o).getIntValue("uid") == 1 && ((JSONObject) o).getIntValue("fid") == 4);
        // The fans list receives the user through a userId extra, not the user_id that the profile
        // uses.
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class, new Intent().putExtra("userId", 1)).setup().get();
        TestServer.waitUntil(() -> text(fans).contains("健康小助手"));
        assertTrue(text(fans).contains("跑步的老张"));
        // The search fires when the keyboard's search action is sent on the field.
        search(fans, "老张");
        TestServer.waitUntil(() -> !text(fans).contains("健康小助手"));
        RecyclerView list = fans.findViewById(R.id.rl_rt);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's focus button shows whether user 1 follows that fan.
        TextView button = list.getChildAt(0).findViewById(R.id.tv_wb_focus);
        assertEquals("+关注", button.getText().toString());
        button.performClick();
        TestServer.waitUntil(() -> text(fans).contains("已关注"));
        assertEquals("已关注", ((TextView) list.getChildAt(0).findViewById(R.id.tv_wb_focus)).getText().toString());
        search(fans, "没有这个人");
        // A search that matches nobody leaves the adapter empty.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());

        MyAttentionActivity following = Robolectric.buildActivity(MyAttentionActivity.class, new Intent().putExtra("userId", 1)).setup().get();
        TestServer.waitUntil(() -> text(following).contains("跑步的老张"));
        search(following, "老张");
        RecyclerView rows = following.findViewById(R.id.rl_rt);
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // On the following list the row's button unfollows, so the row leaves the list and the
        // follows table loses the pair uid 1, fid 4.
        rows.getChildAt(0).findViewById(R.id.tv_wb_focus).performClick();
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertFalse(text(following).contains("跑步的老张"));
        assertTrue(store.all("follows", "uid", 1).stream().noneMatch(o -> o.getIntValue("fid") == 4));
    }

    // ---------------------------------------------------------------- helpers

    /** Another SNS user's request through HTTP, with that user's token. */
    private JSONObject as(int uid, String query) throws Exception {
        // The user's token is read from the store and appended to the api.php query with app=api.
        String token = store.find("sns_users", "uid", uid).getString("oauth_token");
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + "api.php?app=api&" + query
                + "&oauth_token=" + token).openConnection();
        // The whole response is read as one token and parsed as a JSON object.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONObject o = JSON.parseObject(s.next());
            // Every call must answer with status 1, and the response text becomes the failure
            // message otherwise.
            assertEquals(o.toString(), 1, o.getIntValue("status"));
            return o;
        }
    }

    private static String enc(String s) throws Exception {
        // Query values contain Chinese text, spaces and @, so they are URL-encoded as UTF-8.
        return URLEncoder.encode(s, "UTF-8");
    }

    private void feed(int uid, String type, JSONArray attach) {
        // A feed row is built with the next feed_id, the current time in seconds and the given
        // attachments, then added to the store.
        JSONObject f = new JSONObject();
        f.put("feed_id", store.nextId("feeds", "feed_id"));
        f.put("uid", uid);
        f.put("type", type);
        f.put("content", "晨跑打卡");
        f.put("publish_time", Store.nowSec());
        f.put("attach", attach);
        store.add("feeds", f);
    }

    /** How many pictures (or videos) the user's live feeds of that type carry. */
    private int attached(int uid, String type) {
        int n = 0;
        for (JSONObject f : store.all("feeds", "uid", uid)) {
            // Feeds marked is_del 1 are skipped; every other feed of the type adds the length of
            // its attach array.
            if (type.equals(f.getString("type")) && f.getIntValue("is_del") != 1) n += f.getJSONArray("attach").size();
        }
        return n;
    }

    /** Starts a screen as the app does (no extras) and waits until its list shows the text. */
    private static Activity open(Class<? extends Activity> type, int list, String expected) {
        Activity a = Robolectric.buildActivity(type).setup().get();
        TestServer.waitUntil(() -> text(a.findViewById(list)).contains(expected));
        assertTrue(text(a.findViewById(list)).contains(expected));
        return a;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets its posted work run before the caller checks toasts or
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Activity a, String key) {
        TextView field = a.findViewById(R.id.et_search);
        field.setText(key);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Picks the toolbar's menu item, then the entry of the dialog it opens. */
    private static void menu(SNSUserDetailActivity user, String entry) {
        // Queued UI work runs first, so the toolbar and its menu are ready to use.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = user.findViewById(R.id.toolbar);
        // action_add opens a dialog, and its entry is then found by exact text in the latest
        // dialog shown.
        toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        View item = find(d.getWindow().getDecorView(), entry);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the shown page of that tab (0 home, 1 shares, 2 album). */
    private static View page(SNSUserDetailActivity user, int i) {
        Class<?>[] pages = {SNSHomePageFragment.class, SNSShareFragment.class, SNSPhotoFragment.class};
        for (Fragment f : user.getSupportFragmentManager().getFragments()) {
            // Only a fragment whose view has been created counts; a tab that has not been built
            // yet gives null.
            if (pages[i].isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.titlebar_title)).getText().toString();
    }

    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /** The texts of the text views under v, joined by "|". */
    private static String text(View v) {
        StringBuilder b = new StringBuilder();
        // Texts are collected depth-first, with each parent before its children.
        if (v instanceof TextView) b.append('|').append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The first view under v that is of that class, or a text view with that text. */
    private static View find(View v, Object what) {
        // what is either a Class, matched with isInstance, or a value compared to a TextView's
        // whole text with equals.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                // The first match in depth-first order is returned, and null if nothing matches.
                if (f != null) return f;
            }
        }
        return null;
    }
}
