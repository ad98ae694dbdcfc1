package doctor.wdklian.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.adapter.AllPostAdapter;
import doctor.wdklian.com.ui.adapter.FriendListAdapter;
import doctor.wdklian.com.ui.fragment.ContactsFragment;
import doctor.wdklian.com.ui.fragment.PostFragment;
import doctor.wdklian.com.ui.fragment.SNSFragment;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a person would (tap, type, read, pick, open the screen the app started),
 * and the test data they put in the local server's store.
 */
public final class Steps {

    /** The signed-in doctor's SNS user. */
    public static final int ME = 1;
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Steps() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- the screen

    private static View root(Object where) {
        return where instanceof Activity ? ((Activity) where).getWindow().getDecorView()
                : where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView() : (View) where;
    }

    /** The views of that class under a screen, dialog or view, in order. */
    private static <T> List<T> views(Object where, Class<T> type) {
        List<T> out = new ArrayList<>();
        walk(root(where), type, out);
        return out;
    }

    private static <T> void walk(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Every shown text (not what is typed in a box) under a screen, dialog or view, in order. */
    public static List<String> texts(Object where) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(where, TextView.class)) {
            if (t.isShown() && !(t instanceof EditText) && t.length() > 0) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The shown text view with exactly this text, or null. */
    public static TextView find(Object where, String text) {
        for (TextView t : views(where, TextView.class)) {
            if (t.isShown() && !(t instanceof EditText) && t.getText().toString().equals(text)) {
                return t;
            }
        }
        return null;
    }

    public static String text(Object where, int id) {
        return ((TextView) root(where).findViewById(id)).getText().toString();
    }

    public static void type(Object where, int id, String text) {
        ((TextView) root(where).findViewById(id)).setText(text);
    }

    /** The list row (of a ListView or RecyclerView) that holds the text. */
    public static View row(Object where, String text) {
        View v = find(where, text);
        assertNotNull("no visible \"" + text + "\" in " + texts(where), v);
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the text as a person would: the view, or the list row that holds it. */
    public static void tap(Object where, String text) {
        TextView t = find(where, text);
        assertNotNull("no visible \"" + text + "\" in " + texts(where), t);
        tap(t);
    }

    public static void tap(Object where, int id) {
        tap(root(where).findViewById(id));
    }

    /**
     * Taps the view, or the first of its parents that takes a tap, after the looper ran (so that
     * ButterKnife's click debouncing has let go of the last tap) and lets the looper run after.
     */
    public static void tap(View v) {
        idle();
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView && !c.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (c.hasOnClickListeners() || c == v && v instanceof CompoundButton) {
                c.performClick();
                break;
            }
        }
        idle();
    }

    /** The toast that shows once the server's reply has arrived. */
    public static String toast(String expected) {
        TestServer.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last that still shows, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The texts of the showing dialog, once one with that text shows (the server's reply has arrived). */
    public static String dialog(String expected) {
        TestServer.waitUntil(() -> dialog() != null && texts(dialog()).toString().contains(expected));
        return dialog() == null ? "" : texts(dialog()).toString();
    }

    /** Turns the wheels of the open picker dialog to the given values, as a hand does, and confirms. */
    public static void pick(int... values) {
        List<NumberPicker> wheels = views(ShadowDialog.getLatestDialog(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            int old = wheels.get(i).getValue();
            wheels.get(i).setValue(values[i]);
            NumberPicker.OnValueChangeListener turned = ReflectionHelpers.getField(wheels.get(i), "mOnValueChangeListener");
            if (turned != null) {
                turned.onValueChange(wheels.get(i), old, values[i]);
            }
        }
        tap(ShadowDialog.getLatestDialog(), R.id.picker_confirm);
    }

    /** Taps the view, and answers the system's content picker it opens with the file. */
    public static void pickImage(Activity a, int id, File file) {
        tap(a, id);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** A small PNG of one colour in the app's cache folder. */
    public static File png(Activity a, String name, Color colour) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        File f = new File(a.getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The screen of that class the app starts once the server's reply has arrived, or null. */
    public static Intent started(Class<? extends Activity> screen) {
        return started(i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
    }

    /** The first intent started from now on that matches, once the server's reply has arrived, or null. */
    public static Intent started(Predicate<Intent> which) {
        Intent[] found = new Intent[1];
        TestServer.waitUntil(() -> {
            Intent i;
            while (found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (which.test(i)) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The next screen the app started (waiting for the server's reply), checked, created and shown. */
    public static <T extends Activity> T next(Class<T> type) {
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /** Signs in and opens the home screen on the patients tab. */
    public static MainActivity home() throws Exception {
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The messages tab's contacts page: my patients, once loaded. */
    public static View contacts(MainActivity main) {
        tap(main, R.id.message_tab);
        tap(main, R.id.rb_friends);
        Fragment messages = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View page = null;
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) {
                page = f.getView();
            }
        }
        ListView list = page.findViewById(R.id.listview);
        TestServer.waitUntil(() -> list.getAdapter() instanceof FriendListAdapter && list.getChildCount() > 0);
        return page;
    }

    /** Types into the page's search box and presses the keyboard's search key. */
    public static void search(View page, String text) {
        EditText box = page.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The home screen's community tab, showing feed tab 0 全部, 1 推荐, 2 关注 or 3 频道. */
    public static Fragment feedTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.record_tab)).setChecked(true);
        idle();
        SNSFragment sns = (SNSFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pages = sns.getView().findViewById(R.id.vp_message);
        PostFragment post = (PostFragment) pages.getAdapter().instantiateItem(pages, 0);
        ViewPager tabs = post.getView().findViewById(R.id.viewpager);
        tabs.setCurrentItem(tab);
        idle();
        return (Fragment) tabs.getAdapter().instantiateItem(tabs, tab);
    }

    /** The fragment's feed list, once its first page has arrived. */
    public static RecyclerView list(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.post_list);
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        layout(rv);
        return rv;
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    public static List<WeiBoBean> rows(RecyclerView rv) {
        return ((AllPostAdapter) rv.getAdapter()).getData();
    }

    public static List<Integer> ids(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        for (WeiBoBean b : rows(rv)) {
            ids.add(b.getFeed_id());
        }
        return ids;
    }

    /** The shown row of a feed item (scrolled into view). */
    public static View row(RecyclerView rv, int feedId) {
        int i = ids(rv).indexOf(feedId);
        if (i < 0) {
            throw new AssertionError("feed " + feedId + " is not listed: " + ids(rv));
        }
        rv.scrollToPosition(i);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    // ---------------------------------------------------------------- the server's store

    public static Store store() {
        try {
            return TestServer.start().store;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A name no other test uses, e.g. "钱" + a number. */
    public static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** A record of the keys and values given in turn. */
    public static JSONObject record(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Adds a record with the table's next id to the server's store. */
    public static JSONObject add(String table, Object... kv) {
        return store().add(table, record(kv).fluentPut("id", store().nextId(table, "id")));
    }

    /** A new patient of the signed-in doctor: its mapping (binded 1 = mine, 0 = applying) in a group. */
    public static JSONObject patient(String name, int group, int binded, String remark) {
        synchronized (store()) {
            int id = Math.max(store().nextId("members", "member_id"), 1000);
            store().add("members", record("member_id", id, "nickname", name, "sex", 0, "age", 60));
            return add("mappings", "doctor_id", Integer.parseInt(SpUtil.getUID()), "shop_id", Integer.parseInt(SpUtil.getSHOP_ID()),
                    "member_id", id, "group_id", group, "binded", binded, "remark", remark, "bind_remark", "请您做我的医生");
        }
    }

    /** A new shop of the test doctor in the given state, made the signed-in session's current shop. */
    public static JSONObject currentShop(String disable, String type) {
        int id = store().nextId("shops", "shop_id");
        JSONObject shop = store().add("shops", record("shop_id", id, "shop_name", "测试机构" + id, "member_id", 1,
                "shop_disable", disable, "shop_type", type, "scope", "全科"));
        store().sessions.get(SpUtil.getUUID()).put("shop_id", String.valueOf(id));
        return shop;
    }

    /** A feed item written straight into the server's store. */
    public static int addFeed(int uid, String type, String content, JSONArray attach) {
        int id = store().nextId("feeds", "feed_id");
        store().add("feeds", record("feed_id", id, "uid", uid, "type", type, "content", content, "publish_time", Store.nowSec(),
                "address", "", "channel_category_id", 0, "attach", attach == null ? new JSONArray() : attach));
        return id;
    }

    public static JSONObject feed(int feedId) {
        return store().find("feeds", "feed_id", feedId);
    }

    public static boolean liked(int feedId) {
        for (JSONObject d : store().all("feed_diggs", "feed_id", feedId)) {
            if (d.getIntValue("uid") == ME) {
                return true;
            }
        }
        return false;
    }
}
