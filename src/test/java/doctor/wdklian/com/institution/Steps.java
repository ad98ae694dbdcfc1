package doctor.wdklian.com.institution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of this package do as a person would: tap, type, pick, and open the screen the app started. */
final class Steps {

    private Steps() {
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen the app started (waiting for the server's reply), created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Confirms the open picker dialog, after turning its wheels to the given positions. */
    static void pick(int... positions) {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int i = 0; i < positions.length; i++) {
            wheels(d.getWindow().getDecorView(), i)[0].setValue(positions[i]);
        }
        d.findViewById(R.id.picker_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NumberPicker[] wheels(View v, int index) {
        NumberPicker[] found = new NumberPicker[1];
        int[] seen = {0};
        find(v, index, found, seen);
        return found;
    }

    private static void find(View v, int index, NumberPicker[] found, int[] seen) {
        if (v instanceof NumberPicker) {
            if (seen[0]++ == index) found[0] = (NumberPicker) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && found[0] == null; i++) {
                find(((ViewGroup) v).getChildAt(i), index, found, seen);
            }
        }
    }

    /** Taps the view, and answers the system's content picker it opens with the file. */
    static void pickImage(Activity a, int id, File file) {
        tap(a, id);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PNG of one colour in the app's cache folder. */
    static File png(Activity a, String name, Color colour) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        File f = new File(a.getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** A new shop of the test doctor in the given state, made the signed-in session's current shop. */
    static JSONObject currentShop(String disable, String type) throws IOException {
        Store store = TestServer.start().store;
        JSONObject shop = new JSONObject(true);
        int id = store.nextId("shops", "shop_id");
        shop.put("shop_id", id);
        shop.put("shop_name", "测试机构" + id);
        shop.put("member_id", 1);
        shop.put("shop_disable", disable);
        shop.put("shop_type", type);
        shop.put("scope", "全科");
        store.add("shops", shop);
        store.sessions.get(SpUtil.getUUID()).put("shop_id", String.valueOf(id));
        return shop;
    }
}
