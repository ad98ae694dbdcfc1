/*
 * Exercises the feed list screens under Robolectric against the local test server: paging and
 * pull-to-refresh, the four feed tabs, a profile's shares, likes, follows, comments and replies,
 * and deleting and sharing from a row's menu. Each test signs in, writes the records it needs
 * straight into the server's store through the shared Steps helpers, then opens a tab, taps views
 * in its rows and waits with waitUntil until the store and the list both show the change. Dialogs
 * and menus are found through Robolectric's latest-dialog shadow, and a row's more-menu through
 * the latest popup window.
 */
package doctor.wdklian.com.feeds;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBoDetailActivity;
import doctor.wdklian.server.Store;

import static doctor.wdklian.com.TestServer.waitUntil;
import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 34 to 39: the feed tabs, likes, follows, comments, deleting and sharing from the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    @Before
    public void signIn() throws Exception {
        // Each test starts signed in, so posts, likes and follows are made as the ME user.
        TestServer.signIn();
    }

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper, so callbacks from one test do not run
        // during the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseFeeds() throws Exception {
        // Tops the feeds table up to thirty posts so more than one page exists; if the store
        // already holds thirty or more, nothing is added.
        for (int n = store().t("feeds").size(); n < 30; n++) {
            addFeed(2, "post", "第" + n + "条分享", null);
        }
        Fragment all = feedTab(0);
        RecyclerView rv = list(all);
        // The first load shows one page of twenty rows.
        assertEquals(20, rows(rv).size());
        int top = ids(rv).get(0);
        View first = row(rv, top);
        assertEquals(feed(top).getString("content"), text(first, R.id.tv_content).trim());
        assertEquals("李医生", text(first, R.id.tv_name));
        // binding the last row asks for the page after its feed_id
        int last = ids(rv).get(19);
        // Bringing up the row for the twentieth id is what starts the next page's load.
        row(rv, last);
        waitUntil(() -> rows(rv).size() > 20);
        List<Integer> ids = ids(rv);
        // Across both pages feed ids must strictly fall, e.g. 31, 30, 29, so no post repeats or
        // jumps back where the pages meet.
        for (int i = 1; i < ids.size(); i++) {
            assertTrue(ids.toString(), ids.get(i) < ids.get(i - 1));
        }
        // pulling down reloads from the top
        int fresh = addFeed(2, "post", "刚刚发布的分享", null);
        pull(all);
        // After the pull the new post must lead the list, and the list must be back to a single
        // page of twenty.
        waitUntil(() -> ids(rv).get(0) == fresh);
        assertEquals("刚刚发布的分享", text(row(rv, fresh), R.id.tv_content).trim());
        assertEquals(20, rows(rv).size());
        // after a second page, a comment on the first reloads from the top: one page, each post once
        row(rv, ids(rv).get(19));
        waitUntil(() -> rows(rv).size() > 20);
        row(rv, fresh).findViewById(R.id.ll_reply).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.et_comment)).setText("第一页的评论");
        box.findViewById(R.id.btn_send_comment).performClick();
        waitUntil(() -> rows(rv).size() == 20);
        assertEquals(20, rows(rv).size());
        assertNotNull(commentRow(rv, fresh, "第一页的评论"));

        // 推荐: recommended or liked by two; 关注: mine and those I follow; 频道: in a channel
        List<Integer> recommended = ids(list(feedTab(1)));
        assertTrue(recommended.contains(1) && recommended.contains(3) && !recommended.contains(6));
        List<Integer> following = ids(list(feedTab(2)));
        assertTrue(following.contains(5) && following.contains(3) && !following.contains(4));
        List<Integer> channels = ids(list(feedTab(3)));
        assertTrue(channels.contains(4) && !channels.contains(6));

        // a user's shares: the 分享 tab of the profile
        SNSUserDetailActivity profile = Robolectric.buildActivity(SNSUserDetailActivity.class,
                new Intent().putExtra("user_id", 3)).setup().get();
        ViewPager pages = profile.findViewById(R.id.viewpager);
        // The profile's pager adapter can still be null right after setup, so the test waits for
        // it.
        waitUntil(() -> pages.getAdapter() != null);
        // Takes the second page's fragment; every share it lists must be by user 3, and an empty
        // list also passes.
        for (WeiBoBean b : rows(list((Fragment) pages.getAdapter().instantiateItem(pages, 1)))) {
            assertEquals(3, b.getUser_info().getUid());
        }
    }

    @Test
    public void likeAndUnlike() {
        // Added before the tab is built, so the new post is in the loaded list.
        int id = addFeed(2, "post", "点个赞吧", null);
        RecyclerView rv = list(feedTab(0));
        row(rv, id).findViewById(R.id.ll_like).performClick();
        waitUntil(() -> liked(id));
        assertTrue(liked(id));
        // The count reads 1 after the first like, since the post was just created.
        assertEquals("1", text(row(rv, id), R.id.tv_like_cont));
        row(rv, id).findViewById(R.id.ll_like).performClick();
        waitUntil(() -> !liked(id));
        assertFalse(liked(id));
        // After the unlike, the row's like-and-comment area is gone.
        assertEquals(View.GONE, row(rv, id).findViewById(R.id.ll_like_command).getVisibility());
    }

    @Test
    public void followAndUnfollow() {
        int id = addFeed(4, "post", "今天血压正常", null);
        RecyclerView rv = list(feedTab(0));
        // The post's author is user 4, not followed at the start; each tap flips the button's
        // label and the follows table with it.
        assertEquals("关注", text(row(rv, id), R.id.tv_gz));
        row(rv, id).findViewById(R.id.tv_gz).performClick();
        waitUntil(() -> follows(4));
        assertTrue(follows(4));
        assertEquals("取消关注", text(row(rv, id), R.id.tv_gz));
        row(rv, id).findViewById(R.id.tv_gz).performClick();
        waitUntil(() -> !follows(4));
        assertFalse(follows(4));
        assertEquals("关注", text(row(rv, id), R.id.tv_gz));
    }

    @Test
    public void commentReplyAndDeleteMyComment() {
        int id = addFeed(2, "post", "欢迎讨论", null);
        // A comment by user 2 stored directly in the store, for the reply step below to target.
        JSONObject other = store().add("feed_comments", record("comment_id", store().nextId("feed_comments", "comment_id"),
                "feed_id", id, "uid", 2, "content", "有问题请留言", "ctime", Store.nowSec() - 60));
        RecyclerView rv = list(feedTab(0));

        // comment
        row(rv, id).findViewById(R.id.ll_reply).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.et_comment)).setText("写得好");
        box.findViewById(R.id.btn_send_comment).performClick();
        waitUntil(() -> comment(id, "写得好") != null);
        waitUntil(() -> commentRow(rv, id, "写得好") != null);

        // reply to another's comment: tap it, then 评论
        commentRow(rv, id, "有问题请留言").performClick();
        menu("评论").performClick();
        box = ShadowDialog.getLatestDialog();
        // The reply hint names the author of the tapped comment.
        assertEquals("回复 李医生 的评论:", ((TextView) box.findViewById(R.id.et_comment)).getHint().toString());
        ((TextView) box.findViewById(R.id.et_comment)).setText("谢谢");
        box.findViewById(R.id.btn_send_comment).performClick();
        // A reply is stored with a reply marker and the target's name before the text, and its
        // to_comment_id points at the tapped comment.
        waitUntil(() -> comment(id, "回复@李医生：谢谢") != null);
        assertEquals(other.getIntValue("comment_id"), comment(id, "回复@李医生：谢谢").getIntValue("to_comment_id"));

        // delete my comment: tap it, then 删除
        waitUntil(() -> commentRow(rv, id, "写得好") != null && rows(rv).get(ids(rv).indexOf(id)).getComment_info().size() == 3);
        commentRow(rv, id, "写得好").performClick();
        menu("删除").performClick();
        waitUntil(() -> comment(id, "写得好") == null);
        assertEquals(null, comment(id, "写得好"));
        waitUntil(() -> commentRow(rv, id, "写得好") == null);
        assertEquals(null, commentRow(rv, id, "写得好"));
    }

    @Test
    public void aCommentAfterAReplyInTheDetailIsNoReply() {
        int id = addFeed(2, "post", "详情里讨论", null);
        JSONObject other = new JSONObject(true);
        other.put("comment_id", store().nextId("feed_comments", "comment_id"));
        other.put("feed_id", id);
        other.put("uid", 2);
        other.put("content", "有问题请留言");
        store().add("feed_comments", other);
        WeiBoDetailActivity detail = Robolectric.buildActivity(WeiBoDetailActivity.class, new Intent().putExtra("feed_id", id)).setup().get();
        RecyclerView comments = detail.findViewById(R.id.command_rl);
        // The detail screen must list the one seeded comment; layout() then lays the list out so
        // its row exists as a child to tap.
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        layout(comments);
        comments.getChildAt(0).performClick();
        // Choosing this menu item sets up a reply to the tapped comment before the first send.
        menu("评论").performClick();
        ((TextView) detail.findViewById(R.id.et_comment)).setText("谢谢");
        detail.findViewById(R.id.tv_conmand).performClick();
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        ((TextView) detail.findViewById(R.id.et_comment)).setText("再补充一点");
        detail.findViewById(R.id.tv_conmand).performClick();
        waitUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertNotNull(comment(id, "再补充一点"));
    }

    @Test
    public void deleteMyPost() {
        // The post is by ME, so its menu offers delete; the second post, added after it, sits
        // above it in the list.
        int id = addFeed(ME, "post", "这条稍后删除", null);
        addFeed(2, "post", "在它之上的一条", null);
        RecyclerView rv = list(feedTab(0));
        row(rv, id).findViewById(R.id.iv_more).performClick();
        View popup = popup();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_del).getVisibility());
        popup.findViewById(R.id.ll_del).performClick();
        waitUntil(() -> !ids(rv).contains(id));
        // Deleting marks the record with is_del = 1 and leaves it in the store.
        assertEquals(1, feed(id).getIntValue("is_del"));
        assertFalse(ids(rv).contains(id));
    }

    @Test
    public void shareAFeedItem() {
        int id = addFeed(2, "post", "值得一看", null);
        RecyclerView rv = list(feedTab(0));
        row(rv, id).findViewById(R.id.iv_more).performClick();
        View popup = popup();
        // not mine: no delete
        assertEquals(View.GONE, popup.findViewById(R.id.ll_del).getVisibility());
        tap(popup, R.id.ll_wx);
        // the item's link reaches the share library (which logs what it is handed)
        String link = "http://www.sns-share.example/index.php?app=h5#/feed/reader/" + id + " ";
        assertTrue(ShadowLog.getLogsForTag("ShareAction").stream().anyMatch(l -> l.msg.contains("WEIXIN") && l.msg.contains(link)));
    }

    @Test
    public void emptyCommentIsRefused() {
        int id = addFeed(2, "post", "空评论", null);
        RecyclerView rv = list(feedTab(0));
        row(rv, id).findViewById(R.id.ll_reply).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.et_comment)).setText("   ");
        // Text of only spaces counts as empty: a toast is shown and no comment is stored.
        box.findViewById(R.id.btn_send_comment).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(store().all("feed_comments", "feed_id", id).isEmpty());
    }

    @Test
    public void refusedLikeShowsTheServersMessage() {
        int id = addFeed(2, "post", "别处已赞", null);
        RecyclerView rv = list(feedTab(0));
        // liked elsewhere after the list was loaded: the list still offers 赞, the server refuses
        store().add("feed_diggs", record("feed_id", id, "uid", ME, "ctime", Store.nowSec()));
        // The list loaded before the like was added, so it still offers the like, and the server
        // refuses the second one.
        row(rv, id).findViewById(R.id.ll_like).performClick();
        assertEquals("已经赞过了,请重试！", toast("已经赞过了,请重试！"));
        // Only the like added directly is stored.
        assertEquals(1, store().all("feed_diggs", "feed_id", id).size());
    }

    private static boolean follows(int uid) {
        // True if the signed-in user has a follows row whose fid is the given uid.
        for (JSONObject f : store().all("follows", "uid", ME)) {
            if (f.getIntValue("fid") == uid) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject comment(int feedId, String content) {
        // Matches the content exactly, so a reply stored with its prefix is not found by its bare
        // text; returns the first match, or null.
        for (JSONObject c : store().all("feed_comments", "feed_id", feedId)) {
            if (content.equals(c.getString("content"))) {
                return c;
            }
        }
        return null;
    }

    /** The text of a comment shown under a feed row, or null. */
    private static View commentRow(RecyclerView rv, int feedId, String content) {
        // Only the comment rows laid out under the feed's row are searched; endsWith lets a reply
        // shown with a prefix match by its own text, and the TextView itself is returned, so a
        // click lands on it.
        RecyclerView comments = row(rv, feedId).findViewById(R.id.command_rl);
        for (int i = 0; i < comments.getChildCount(); i++) {
            TextView t = comments.getChildAt(i).findViewById(R.id.tv_command_content);
            if (t.getText().toString().trim().endsWith(content)) {
                return t;
            }
        }
        return null;
    }

    private static View menu(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the views in the latest dialog whose text matches; the first is taken, and a list
        // index error results if none does.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails unless the latest popup is showing, then returns its content view so menu items
        // can be found in it.
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static void pull(Fragment f) throws Exception {
        SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipeLayout);
        // The refresh listener field is read by reflection and its onRefresh is called directly,
        // standing in for the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
