package doctor.wdklian.com.patients;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.adapter.FriendListAdapter;
import doctor.wdklian.com.ui.fragment.ContactsFragment;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the patients tests share: test patients in the server's store, and finding and tapping what a person sees. */
final class Ui {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Ui() {
    }

    static Store store() throws Exception {
        return TestServer.start().store;
    }

    /** A name no other test uses, e.g. "钱" + a number. */
    static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** Signs in and opens the home screen on the patients tab. */
    static MainActivity home() throws Exception {
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** A new patient of the signed-in doctor: its mapping (binded 1 = mine, 0 = applying) in a group. */
    static JSONObject patient(String name, int group, int binded, String remark) throws Exception {
        synchronized (store()) {
            int id = Math.max(store().nextId("members", "member_id"), 1000);
            store().add("members", record("member_id", id, "nickname", name, "sex", 0, "age", 60));
            return add("mappings", "doctor_id", Integer.parseInt(SpUtil.getUID()), "shop_id", Integer.parseInt(SpUtil.getSHOP_ID()),
                    "member_id", id, "group_id", group, "binded", binded, "remark", remark, "bind_remark", "请您做我的医生");
        }
    }

    /** Adds a record with the table's next id to the server's store. */
    static JSONObject add(String table, Object... kv) throws Exception {
        JSONObject o = record(kv);
        o.put("id", store().nextId(table, "id"));
        return store().add(table, o);
    }

    private static JSONObject record(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The messages tab's contacts page: my patients, once loaded. */
    static View contacts(MainActivity main) {
        tap(main.findViewById(R.id.message_tab));
        tap(main.findViewById(R.id.rb_friends));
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

    /** Types into the contacts' search box and presses the keyboard's search key. */
    static void search(View contacts, String text) {
        EditText box = contacts.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Object where) {
        return where instanceof Activity ? ((Activity) where).getWindow().getDecorView()
                : where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView() : (View) where;
    }

    /** Every shown text (not what is typed in a box) under a screen, dialog or view, in order. */
    static List<String> texts(Object where) {
        List<String> out = new ArrayList<>();
        collect(root(where), null, out, null);
        return out;
    }

    /** The shown text view with exactly this text, or null. */
    static TextView find(Object where, String text) {
        List<TextView> hits = new ArrayList<>();
        collect(root(where), text, null, hits);
        return hits.isEmpty() ? null : hits.get(0);
    }

    private static void collect(View v, String text, List<String> out, List<TextView> hits) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && !(v instanceof EditText)) {
            String t = ((TextView) v).getText().toString();
            if (out != null && !t.isEmpty()) {
                out.add(t);
            }
            if (hits != null && t.equals(text)) {
                hits.add((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out, hits);
            }
        }
    }

    /** The list row (of a ListView or RecyclerView) that holds the text. */
    static View row(Object where, String text) {
        View v = find(where, text);
        assertNotNull("no visible \"" + text + "\" in " + texts(where), v);
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the text as a person would: the view, or the list row that holds it. */
    static void tap(Object where, String text) {
        TextView t = find(where, text);
        assertNotNull("no visible \"" + text + "\" in " + texts(where), t);
        tap(t);
    }

    static void tap(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView && !c.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (c.hasOnClickListeners() || c == v && v instanceof android.widget.CompoundButton) {
                c.performClick();
                break;
            }
        }
        idle();
    }

    static void type(Object where, int id, String text) {
        ((TextView) root(where).findViewById(id)).setText(text);
    }

    static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Opens the screen the activity started, as the host would, after checking which it is. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }
}
