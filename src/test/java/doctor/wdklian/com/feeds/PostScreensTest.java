/*
 * Robolectric tests drive the feed screens (a post's detail, creating a post, the liker list and
 * reposting) against the local test server, then check both what the screens show and what the
 * server's store holds afterwards. Each test signs in first, and the main looper is drained after
 * it. Screens are built with Robolectric.buildActivity, and the intents they start are read back
 * from the activity's shadow. Pickers started for a result are answered by hand through
 * receiveResult. Asynchronous loads are awaited with waitUntil, and expected counts are read from
 * the store, so the assertions follow the seeded data.
 */
package doctor.wdklian.com.feeds;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cc.shinichi.library.view.ImagePreviewActivity;
import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.DiggListActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.VideoPlayActivity;
import doctor.wdklian.com.ui.activity.sns.ContactActivity;
import doctor.wdklian.com.ui.activity.sns.CreateWeiboActivity;
import doctor.wdklian.com.ui.activity.sns.RecommendTopicActivity;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBoDetailActivity;

import static doctor.wdklian.com.TestServer.waitUntil;
import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 40 to 42 and 44: a post's detail, creating a post, who liked, reposting. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {

    /**
     * The application is used to grant permissions, reach the location service and the cache
     * directory, and find the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Runs before every test; the assertions about "mine" (feed 2's comment and like) rely on
        // the signed-in user.
        TestServer.signIn();
    }

    @After
    public void idle() {
        // Runs any main-thread work still queued at the end of a test, so it cannot spill into the
        // next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postDetail() {
        // feed 2: images, a comment and a like of mine
        WeiBoDetailActivity detail = detail(2);
        // Only the start of the content is compared, because the text goes on past it and contains
        // the @mention used below.
        assertTrue(text(detail, R.id.tv_content).startsWith("今天晨跑 5 公里"));
        assertEquals("跑步的老张", text(detail, R.id.tv_name));
        // its @王医生 opens that user
        TextView content = detail.findViewById(R.id.tv_content);
        Spanned spanned = (Spanned) content.getText();
        // Only spans whose first character is '@' are clicked, so other links in the text cannot
        // start activities that getNextStartedActivity would then return first.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.charAt(spanned.getSpanStart(span)) == '@') {
                span.onClick(content);
            }
        }
        Intent user = shadowOf(detail).getNextStartedActivity();
        assertEquals(SNSUserDetailActivity.class.getName(), user.getComponent().getClassName());
        // The mentioned user is expected to have id 1, passed under the "user_id" extra.
        assertEquals(1, user.getIntExtra("user_id", 0));
        RecyclerView comments = detail.findViewById(R.id.command_rl);
        // The comment list has no child views until it is laid out, and getChildAt(0) would return
        // null.
        layout(comments);
        assertEquals("坚持得很好，注意运动前热身。", text(comments.getChildAt(0), R.id.tv_command_content).trim());
        // The expected label is built from the store's like rows for feed 2; for example, 3 rows
        // give "3人喜欢".
        assertEquals(store().all("feed_diggs", "feed_id", 2).size() + "人喜欢", text(detail, R.id.tv_digg));
        // its images: a tap previews them
        GridView grid = detail.findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Clicks position 1, the second of the two images.
        grid.performItemClick(null, 1, 1);
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // its likers
        detail.findViewById(R.id.ll_digg).performClick();
        // Lets any work the click queued on the main looper run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent likers = shadowOf(detail).getNextStartedActivity();
        assertEquals(DiggListActivity.class.getName(), likers.getComponent().getClassName());
        assertEquals(2, likers.getIntExtra("feed_id", 0));
        // a comment from the detail
        touch(detail.findViewById(R.id.et_comment));
        ((TextView) detail.findViewById(R.id.et_comment)).setText("明天一起跑");
        detail.findViewById(R.id.tv_conmand).performClick();
        // The sent comment appears only after the server round trip; the assert repeats the check
        // so the test fails here if the wait ended without it.
        waitUntil(() -> commentShown(detail, "明天一起跑"));
        assertTrue(commentShown(detail, "明天一起跑"));

        // a repost shows its source, and a tap opens the source's detail
        WeiBoDetailActivity repost = detail(5);
        assertEquals(View.VISIBLE, repost.findViewById(R.id.ll_resource).getVisibility());
        assertTrue(text(repost, R.id.tv_resource_content).startsWith("春天到了"));
        repost.findViewById(R.id.ll_resource).performClick();
        Intent source = shadowOf(repost).getNextStartedActivity();
        assertEquals(WeiBoDetailActivity.class.getName(), source.getComponent().getClassName());
        // Tapping the source opens another detail screen for the source feed, id 1.
        assertEquals(1, source.getIntExtra("feed_id", 0));

        // videos: the server's own play in place, others open the player
        WeiBoDetailActivity own = detail(addFeed(2, "postvideo", "我的视频", video("1")));
        assertEquals(View.VISIBLE, own.findViewById(R.id.video_view).getVisibility());
        WeiBoDetailActivity other = detail(addFeed(2, "postvideo", "别处的视频", video("2")));
        other.findViewById(R.id.fl_video).performClick();
        Intent play = shadowOf(other).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Only the path end is compared, so the host that replaces @HOST in the URL does not
        // matter.
        assertTrue(play.getStringExtra("url").endsWith("/img/clip.mp4"));
        // The player is built from the very intent the detail screen started, so its title comes
        // from that intent's extras.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals("视频", text(player, R.id.titlebar_title));
    }

    @Test
    public void createPost() throws Exception {
        // Category 2 is passed in and asserted later on the stored feed.
        Activity create = createScreen(new Intent().putExtra("channel_category_id", 2));
        ((TextView) create.findViewById(R.id.et_send_content)).setText("复诊提醒 ");
        // @ from the contacts
        create.findViewById(R.id.img_at).performClick();
        // The @ button starts ContactActivity for a result; the first contact's result is fed
        // back, and the screen inserts an @name into the text.
        pickFirstRow(create, ContactActivity.class, R.id.rv_search);
        // # from the topics
        create.findViewById(R.id.img_topic).performClick();
        pickFirstRow(create, RecommendTopicActivity.class, R.id.rv_search);
        String content = text(create, R.id.et_send_content);
        // Expected form: the typed text, then "@name ", then "#topic# ". \S+ accepts any name or
        // topic without spaces, and the trailing space is kept.
        assertTrue(content, content.matches("复诊提醒 @\\S+ #\\S+# "));
        create.findViewById(R.id.tv_right).performClick();
        // The create screen closes itself only after the post has been sent.
        waitUntil(create::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject f = newest();
        // The stored content has no trailing space, so it is compared with the trimmed screen
        // text.
        assertEquals(content.trim(), f.getString("content"));
        assertEquals(2, f.getIntValue("channel_category_id"));
        // These coordinates come from the location fix simulated in createScreen, and they are
        // stored as strings.
        assertEquals("39.9", f.getString("latitude"));
        assertEquals("116.39", f.getString("longitude"));

        // images picked here
        Activity images = createScreen(new Intent());
        // The camera button opens the system content picker, which pick answers with a generated
        // PNG.
        images.findViewById(R.id.img_camera).performClick();
        pick(images, png("ward"));
        ((TextView) images.findViewById(R.id.et_send_content)).setText("病房一角");
        images.findViewById(R.id.tv_right).performClick();
        waitUntil(images::isFinishing);
        assertEquals("postimage", newest().getString("type"));
        // One picked image gives exactly one attachment on the stored feed.
        assertEquals(1, newest().getJSONArray("attach").size());

        // a video picked on the home screen's "+"
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "+" button opens a popup; its video entry starts the system picker from the home
        // screen.
        main.findViewById(R.id.sign_iv).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_create_weibo_video).performClick();
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // A few bytes are written so the file exists; its size, duration and frame come from the
        // shadow retriever entries below, not from parsing the file.
        write(clip, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Bitmap frame = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // what the device's media retriever knows of the clip: 64x64, 2 s, its middle frame
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2");
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1000, frame);
        // The intent returned here is the one the home screen starts after the pick, the create
        // screen for a video.
        Intent next = pick(main, clip);
        // uploadType 2 marks the video upload path that the create screen is opened with.
        assertEquals(2, next.getIntExtra("uploadType", 0));
        Activity video = Robolectric.buildActivity(CreateWeiboActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_view).getVisibility());
        ((TextView) video.findViewById(R.id.et_send_content)).setText("康复操演示");
        video.findViewById(R.id.tv_right).performClick();
        waitUntil(video::isFinishing);
        assertEquals("postvideo", newest().getString("type"));
        // The video attachment must carry a cover ("pic"), which the screen makes from the frame
        // registered above.
        assertNotNull(newest().getJSONArray("attach").getJSONObject(0).getString("pic"));
    }

    @Test
    public void emptyPostIsRefused() {
        Activity create = createScreen(new Intent());
        // The feed count is taken before sending, so the test does not depend on how many feeds
        // are seeded.
        int before = store().t("feeds").size();
        create.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入微博内容", ShadowToast.getTextOfLatestToast());
        // A refused post adds no row to the store, and the screen stays open.
        assertEquals(before, store().t("feeds").size());
        assertTrue(!create.isFinishing());
    }

    @Test
    public void seeWhoLiked() {
        DiggListActivity likers = Robolectric.buildActivity(DiggListActivity.class,
                new Intent().putExtra("feed_id", 1)).setup().get();
        RecyclerView rv = likers.findViewById(R.id.rv_digg_list);
        // The liker list loads asynchronously; the wait ends once the adapter has at least one
        // row.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        assertEquals("点赞人列表", text(likers, R.id.titlebar_title));
        // The row count must equal the store's like rows for feed 1.
        assertEquals(store().all("feed_diggs", "feed_id", 1).size(), rv.getAdapter().getItemCount());
        assertEquals("王医生", text(rv.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void repostWithAComment() {
        // as the feed list's 转发 opens it
        Intent intent = new Intent().putExtra("sendType", 3).putExtra("feed_id", 4)
                .putExtra("forwarding", "@李医生:" + feed(4).getString("content"));
        Activity create = createScreen(intent);
        assertEquals("转发", text(create, R.id.tv_right));
        // In repost mode the button reads 转发 and image picking is hidden.
        assertEquals(View.GONE, create.findViewById(R.id.img_camera).getVisibility());
        ((TextView) create.findViewById(R.id.et_send_content)).setText("转给家长们");
        create.findViewById(R.id.tv_right).performClick();
        waitUntil(create::isFinishing);
        JSONObject f = newest();
        assertEquals("repost", f.getString("type"));
        assertEquals(4, f.getIntValue("source_feed_id"));
        // The stored content joins the typed text and the quoted text with "//", for example
        // "转给家长们//@李医生:" followed by feed 4's content.
        assertEquals("转给家长们//@李医生:" + feed(4).getString("content"), f.getString("content"));
    }

    @Test
    public void repostOfADeletedPostShowsTheServersMessage() {
        // A plain post is added, then flagged is_del = 1 in the store, so the server refuses a
        // repost of it.
        int id = addFeed(2, "post", "即将删除", null);
        feed(id).put("is_del", 1);
        Activity create = createScreen(new Intent().putExtra("sendType", 3).putExtra("feed_id", id));
        ((TextView) create.findViewById(R.id.et_send_content)).setText("转发");
        int before = store().t("feeds").size();
        create.findViewById(R.id.tv_right).performClick();
        // The wait ends on the first toast shown, which must be the server's message.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(before, store().t("feeds").size());
    }

    private static WeiBoDetailActivity detail(int feedId) {
        // The detail screen is opened with the feed id and isfouce 0.
        WeiBoDetailActivity d = Robolectric.buildActivity(WeiBoDetailActivity.class,
                new Intent().putExtra("feed_id", feedId).putExtra("isfouce", 0)).setup().get();
        // The detail counts as loaded once tv_name holds text other than "微博详情".
        waitUntil(() -> text(d, R.id.tv_name).length() > 0
                && !"微博详情".equals(text(d, R.id.tv_name)));
        return d;
    }

    /**
     * Lays the comment list out, then checks only rows that have views, comparing their trimmed
     * text for equality.
     */
    private static boolean commentShown(Activity a, String content) {
        RecyclerView rv = a.findViewById(R.id.command_rl);
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.tv_command_content).trim().equals(content)) {
                return true;
            }
        }
        return false;
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // A down and an up event at point (1, 1) with the same time make a tap on the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static JSONArray video(String host) {
        // true makes fastjson keep keys in insertion order.
        JSONObject v = new JSONObject(true);
        v.put("video", "@HOST/img/clip.mp4");
        v.put("pic", "@HOST/img/clip.png");
        v.put("host", host);
        JSONArray a = new JSONArray();
        a.add(v);
        return a;
    }

    /**
     * The newest feed is the last element of the feeds table, so this relies on new rows being
     * appended; an empty table would throw on index -1.
     */
    private static JSONObject newest() {
        JSONArray feeds = store().t("feeds");
        return feeds.getJSONObject(feeds.size() - 1);
    }

    /** The create screen on a device whose location is known. */
    private Activity createScreen(Intent intent) {
        // Location and storage permissions are granted before the screen is built, so it can read
        // the location and files without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS must be enabled, or the simulated fix below would not be delivered through it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The screen is built first; the fix is simulated afterwards and the looper idled to
        // deliver it, with its time set to now.
        Activity create = Robolectric.buildActivity(CreateWeiboActivity.class, intent).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.39);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        return create;
    }

    /** Opens the picker screen the create screen started, taps its first row, hands back its result. */
    private static void pickFirstRow(Activity from, Class<? extends Activity> picker, int listId) {
        // Takes the intent the create screen started for a result and checks that it targets the
        // expected picker.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, started).setup().get();
        RecyclerView rv = p.findViewById(listId);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        // Only the first row is used, so at least one item must have loaded, which the wait above
        // ensures.
        rv.getChildAt(0).performClick();
        // Clicking a row must finish the picker after it has set its result.
        assertTrue(p.isFinishing());
        // The picker's result code and intent are handed back as the system would, and the looper
        // is idled so the create screen's handling runs.
        shadowOf(from).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the system picker the screen opened with one file; returns what the screen started next. */
    private static Intent pick(Activity from, File file) {
        Intent picker = shadowOf(from).getNextStartedActivityForResult().intent;
        // The screen must have opened the system content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the screen started nothing after handling the pick.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Writes an 8x8 green PNG into the cache directory under the given name; the quality 100 is
     * ignored for PNG, which is lossless.
     */
    private File png(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        File f = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Overwrites the file with exactly the given bytes.
     */
    private static void write(File f, byte[] data) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }
}
