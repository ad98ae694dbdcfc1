/*
 * Drives the discover page and the topic, channel and news screens under Robolectric against a
 * local test server, checking what they show and which screen each tap starts. Each test starts
 * the server and signs in, builds activities, then uses TestServer.waitUntil until asynchronous
 * loads have filled the views, and compares the views with the server's Store records. Started
 * intents are read back one at a time from the activity's shadow, so each tap that starts a screen
 * is read with next() before the next such tap. The static helpers rows and text walk the view
 * tree and skip anything not shown, so hidden tabs and lists add nothing to their results.
 */
package doctor.wdklian.com.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.sns.ChanelDetailActivity;
import doctor.wdklian.com.ui.activity.sns.ChannelActivity;
import doctor.wdklian.com.ui.activity.sns.CreateWeiboActivity;
import doctor.wdklian.com.ui.activity.sns.InformationActivity;
import doctor.wdklian.com.ui.activity.sns.InformationWebViewActivity;
import doctor.wdklian.com.ui.activity.sns.TopicActivity;
import doctor.wdklian.com.ui.activity.sns.TopicDetailActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBaActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBaDetailActivity;
import doctor.wdklian.com.ui.fragment.FoundFragment;
import doctor.wdklian.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 43 and 49-51: the discover page, topics, channels and news, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * The server's data for this test, used to compare what the screens show with the records the
     * server holds and changes.
     */
    private Store store;

    @Before
    public void signIn() throws Exception {
        // The Store comes from the started server; signing in follows so that the screens built
        // below load as a signed-in user.
        store = TestServer.start().store;
        TestServer.signIn();
    }

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper, so callbacks posted during one test
        // run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void discoverPageShowsEachSectionAndOpensItsScreen() {
        // A bare host activity is enough here: the fragment is added by hand into the content
        // view, and commitNow attaches it synchronously so getView is non-null on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FoundFragment found = new FoundFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, found).commitNow();
        View page = found.getView();
        // The news rows are the signal that the page has loaded; the checks below read the banner
        // and the other sections without waiting again.
        TestServer.waitUntil(() -> rows(page, R.id.rl_information).size() > 0);
        // The banner view holds a ViewPager as its first child, and that pager's page count must
        // equal the number of banner records.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(store.t("banners").size(), banner.getAdapter().getCount());
        assertTrue(text(page).contains("糖友圈"));
        assertTrue(text(page).contains("控糖日记"));
        assertTrue(text(page).contains("病例讨论"));
        assertTrue(text(page).contains("家庭医生签约服务持续推进"));

        // The two arrays pair by index: tapping each section's link must start the screen at the
        // same position in screens.
        int[] more = {R.id.ll_weiba, R.id.ll_huati, R.id.ll_pindao, R.id.ll_information};
        Class<?>[] screens = {WeiBaActivity.class, TopicActivity.class, ChannelActivity.class, InformationActivity.class};
        for (int i = 0; i < more.length; i++) {
            page.findViewById(more[i]).performClick();
            assertEquals(screens[i].getName(), next(host).getComponent().getClassName());
            // Advances the main looper's clock by a second between taps, so work that one tap
            // posts with a delay runs before the next tap.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        // Each section's first row is then tapped in turn, and the intent it starts is checked by
        // its extras: a positive forum id, the topic title, channel category 1, and an article
        // url.
        rows(page, R.id.rl_weiba).get(0).performClick();
        Intent forum = next(host);
        assertEquals(WeiBaDetailActivity.class.getName(), forum.getComponent().getClassName());
        assertTrue(forum.getIntExtra("wibaId", 0) > 0);
        rows(page, R.id.rl_huati).get(0).performClick();
        assertEquals("控糖日记", next(host).getStringExtra("title"));
        rows(page, R.id.rl_pindao).get(0).performClick();
        assertEquals(1, next(host).getIntExtra("channel_category_id", 0));
        rows(page, R.id.rl_information).get(0).performClick();
        Intent article = next(host);
        assertEquals(InformationWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article url must begin with the api.host system property followed by news/, so
        // articles open from the test server's own host.
        assertTrue(article.getStringExtra("url").startsWith(System.getProperty("api.host") + "news/"));
    }

    @Test
    public void topicsListSearchTimelineAndPostingIntoATopic() {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // Waits for the latest-topics list to fill, then checks the hot and latest lists only by
        // the text they show.
        TestServer.waitUntil(() -> rows(topics.getWindow().getDecorView(), R.id.rv_now).size() > 0);
        assertTrue(text(topics.findViewById(R.id.rv_hot)).contains("高血压"));
        assertTrue(text(topics.findViewById(R.id.rv_now)).contains("医生日常"));
        ((TextView) topics.findViewById(R.id.et_search)).setText("高");
        // Setting the text is enough to start the search; the result list first has to become
        // shown, and then get rows.
        TestServer.waitUntil(() -> topics.findViewById(R.id.rv_search).isShown());
        TestServer.waitUntil(() -> rows(topics.getWindow().getDecorView(), R.id.rv_search).size() > 0);
        assertEquals("高血压", text(topics.findViewById(R.id.rv_search)));
        ((TextView) topics.findViewById(R.id.et_search)).setText("没有这个话题");
        // A query with no match only shows a toast: the earlier results stay in the list, so the
        // row tapped below is still the first match and its detail screen is for that topic.
        TestServer.waitUntil(() -> "暂无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无搜索结果", ShadowToast.getTextOfLatestToast());
        rows(topics.getWindow().getDecorView(), R.id.rv_search).get(0).performClick();
        Intent open = next(topics);
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());

        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        TextView hint = detail.findViewById(R.id.tv_topic_hint);
        // The hint's count arrives asynchronously, so the wait ends once the text holds any digit;
        // stripping every non-digit then gives the number, e.g. a hint reading 该话题共有3条相关分享 yields
        // 3.
        TestServer.waitUntil(() -> hint.getText().toString().matches(".*\\d.*"));
        int before = Integer.parseInt(hint.getText().toString().replaceAll("\\D", ""));
        // The number in the hint must equal the adapter's item count, which includes rows not laid
        // out on screen.
        assertEquals(before, count(detail, R.id.post_list));
        detail.findViewById(R.id.floa_button).performClick();
        Intent write = next(detail);
        assertEquals("高血压", write.getStringExtra("topicTitle"));

        CreateWeiboActivity create = Robolectric.buildActivity(CreateWeiboActivity.class, write).setup().get();
        TextView content = create.findViewById(R.id.et_send_content);
        // The compose screen, opened with a topic title, prefills the title between # marks, and
        // append keeps that prefix in the post.
        assertEquals("#高血压#", content.getText().toString());
        content.append("今天量了血压，正常");
        create.findViewById(R.id.tv_right).performClick();
        // The test treats the compose screen finishing as the end of the send.
        TestServer.waitUntil(create::isFinishing);
        assertTrue(create.isFinishing());

        // A fresh detail screen built from the same intent loads again from the server, so both
        // the hint and the list must grow by exactly one and show the new text.
        TopicDetailActivity again = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        TestServer.waitUntil(() -> count(again, R.id.post_list) > before);
        assertEquals("该话题共有" + (before + 1) + "条相关分享", ((TextView) again.findViewById(R.id.tv_topic_hint)).getText().toString());
        assertTrue(text(again.findViewById(R.id.post_list)).contains("今天量了血压，正常"));
    }

    @Test
    public void channelsFollowUnfollowAndAChannelsFeed() {
        // Drops every channel follow of uid 1 so all channels start unfollowed; the one-then-zero
        // follow counts below depend on this.
        store.t("channel_follows").removeIf(o -> ((JSONObject) o).getIntValue("uid") == 1);
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        TabLayout tabs = channels.findViewById(R.id.tablayout);
        assertEquals("探索频道", tabs.getTabAt(0).getText());
        assertEquals("已关注频道", tabs.getTabAt(1).getText());
        View root = channels.getWindow().getDecorView();
        // At least three channel rows must load before the first one is used.
        TestServer.waitUntil(() -> rows(root, R.id.rl_rt).size() >= 3);
        View first = rows(root, R.id.rl_rt).get(0);
        TextView follow = first.findViewById(R.id.tv_wb_focus);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        TestServer.waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        assertEquals(1, store.all("channel_follows", "uid", 1).size());

        // the followed tab, after coming back to the screen
        ChannelActivity back = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        ViewPager pager = back.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The followed tab's list is reached through the pager adapter's second item and read
        // directly, without swiping.
        RecyclerView followed = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rl_rt);
        // Exactly one followed channel is expected: all follows were cleared at the start and one
        // was added above.
        TestServer.waitUntil(() -> followed.getChildCount() == 1);
        assertEquals("健康科普", ((TextView) followed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the button in the followed tab unfollows, and the row leaves that list as well
        // as the store.
        followed.getChildAt(0).findViewById(R.id.tv_wb_focus).performClick();
        TestServer.waitUntil(() -> followed.getChildCount() == 0);
        assertEquals(0, store.all("channel_follows", "uid", 1).size());

        // the row still says followed, but the server has it unfollowed: its refusal shows
        follow.performClick();
        // The first screen's row was not refreshed and still offers unfollow, so its tap reaches
        // the server for a channel that is no longer followed, and the server's message must show
        // as a toast.
        TestServer.waitUntil(() -> "还没有关注该频道".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("还没有关注该频道", ShadowToast.getTextOfLatestToast());

        // The first channel row from the first screen is still attached, so tapping it opens that
        // channel's feed screen.
        first.performClick();
        Intent open = next(channels);
        assertEquals(ChanelDetailActivity.class.getName(), open.getComponent().getClassName());
        ChanelDetailActivity feed = Robolectric.buildActivity(ChanelDetailActivity.class, open).setup().get();
        assertEquals("健康科普", ((TextView) feed.findViewById(R.id.titlebar_title)).getText().toString());
        // Counts the feeds of channel category 1 that are not marked deleted, the number the feed
        // screen must list.
        int inChannel = 0;
        for (Object f : store.t("feeds")) {
            JSONObject o = (JSONObject) f;
            if (o.getIntValue("channel_category_id") == 1 && o.getIntValue("is_del") != 1) inChannel++;
        }
        // Copied into an effectively final local so the lambda passed to waitUntil can read it.
        int expected = inChannel;
        TestServer.waitUntil(() -> count(feed, R.id.post_list) == expected);
        assertEquals(expected, count(feed, R.id.post_list));
    }

    @Test
    public void newsTabsListsAnArticleAndItsComments() {
        InformationActivity news = Robolectric.buildActivity(InformationActivity.class).setup().get();
        TabLayout tabs = news.findViewById(R.id.tablayout);
        // Tab titles come from the server, so the test waits for both tabs before reading their
        // titles.
        TestServer.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("健康资讯", tabs.getTabAt(0).getText());
        assertEquals("行业动态", tabs.getTabAt(1).getText());
        ViewPager pager = news.findViewById(R.id.viewpager);
        // Both pages' views are read through the adapter; each tab must list its own articles and
        // not the other tab's.
        View first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View second = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        TestServer.waitUntil(() -> text(first).contains("每天走多少步最健康"));
        assertTrue(text(first).contains("夏季高温，慢病患者如何防暑"));
        assertFalse(text(first).contains("家庭医生签约服务持续推进"));
        tabs.getTabAt(1).select();
        TestServer.waitUntil(() -> text(second).contains("家庭医生签约服务持续推进"));
        assertFalse(text(second).contains("每天走多少步最健康"));
        // The first row's subject is kept so the article screen's title can be checked against it.
        View row = rows(first, R.id.rl_rt).get(0);
        String subject = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        row.performClick();
        Intent open = next(news);
        assertEquals(InformationWebViewActivity.class.getName(), open.getComponent().getClassName());

        InformationWebViewActivity article = Robolectric.buildActivity(InformationWebViewActivity.class, open).setup().get();
        assertEquals(subject, ((TextView) article.findViewById(R.id.titlebar_title)).getText().toString());
        WebView web = article.findViewById(R.id.web_view);
        // The WebView must load exactly the url passed in the intent, and that url must be on the
        // api host.
        assertEquals(open.getStringExtra("url"), web.getUrl());
        assertTrue(web.getUrl().startsWith(System.getProperty("api.host")));
        // another site's link opens in the browser, not in the page that holds the bridge
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(article).getNextStartedActivity().getDataString());

        // Sending with the box empty must be refused with a toast; idling then lets anything that
        // refusal posted finish before comments are counted.
        article.findViewById(R.id.btn_send_comment).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        int id = open.getIntExtra("id", 0);
        // Comments already stored for this article; the new one is expected at this index, e.g.
        // with 2 earlier comments it is the element at index 2.
        int comments = store.all("news_comments", "news_id", id).size();
        TextView comment = article.findViewById(R.id.et_comment);
        comment.setText("写得很实用");
        article.findViewById(R.id.btn_send_comment).performClick();
        // The input being cleared is taken as the sign that the send has finished.
        TestServer.waitUntil(() -> comment.getText().length() == 0);
        assertEquals(comments + 1, store.all("news_comments", "news_id", id).size());
        assertEquals("写得很实用", store.all("news_comments", "news_id", id).get(comments).getString("content"));
        TextView count = article.findViewById(R.id.tv_command_hint);
        // The screen's comment count must rise to the new total.
        TestServer.waitUntil(() -> count.getText().toString().equals("评论" + (comments + 1)));
        assertEquals("评论" + (comments + 1), count.getText().toString());
    }

    /** How many rows the list with that id holds (not only those laid out on screen). */
    static int count(Activity a, int id) {
        // Reads the adapter, so rows recycled off screen still count; the view must be a
        // RecyclerView with an adapter set, or this throws.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static Intent next(Activity from) {
        // Takes the next intent the activity started, or null if none is left; each call consumes
        // one, so calls must match the taps in order.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The rows of the visible RecyclerView with that id under root. */
    static List<View> rows(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // A view that is not shown is skipped with its whole subtree, so lists in unselected tabs
        // or gone views yield no rows.
        if (!v.isShown()) return;
        if (v.getId() == id && v instanceof RecyclerView) {
            // Only attached children are taken, which are the rows laid out rather than every
            // adapter item, and the search does not go on into those rows.
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) out.add(((RecyclerView) v).getChildAt(i));
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The texts of the visible text views under v, joined by "|". */
    static String text(View v) {
        StringBuilder b = new StringBuilder();
        texts(v, b);
        // Each text is added with a leading | separator, so the first character is dropped; with
        // no text at all the result is the empty string.
        return b.length() == 0 ? "" : b.substring(1);
    }

    private static void texts(View v, StringBuilder b) {
        if (!v.isShown()) return;
        // Empty texts are skipped so they add no empty segments; a view's own text comes before
        // the texts of its children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append('|').append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
        }
    }
}
