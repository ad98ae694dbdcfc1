/*
 * Exercises editing the doctor's profile, the QR code page and the scanner menu under Robolectric
 * against the test server. Setup copies doctor uid 1's record before signing in, and teardown
 * writes the copy back after idling the main looper, so edits made here don't carry over into
 * other tests. meTab opens the main screen on the settings tab and waits for the app to hold the
 * doctor's detail. scan answers the scanner's for-result request as the capture screen would. The
 * QR test decodes the shown bitmap with ZXing to read the link it carries.
 */
package doctor.wdklian.com.institution;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import doctor.wdklian.com.BaseApp;
import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.EditInformationActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.QrCodeActivity;
import doctor.wdklian.com.ui.activity.ScanActivity;
import doctor.wdklian.com.ui.activity.WebViewActivity;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.Store;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 and 12: edit the doctor's profile, show, share and scan QR codes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Store store;
    /**
     * putAll in teardown restores every seeded key, but keys that a test adds are not removed.
     */
    private JSONObject saved;

    @Before
    public void signIn() throws Exception {
        store = TestServer.start().store;
        // Taken before signing in, so it holds the record as seeded.
        saved = (JSONObject) store.find("doctors", "uid", "1").clone();
        TestServer.signIn();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        store.find("doctors", "uid", "1").putAll(saved);
    }

    /** The "me" tab, once it has the doctor's detail. */
    private static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), R.id.settings_tab);
        // The detail arrives asynchronously from the server; later steps read it, so the wait
        // comes before returning.
        TestServer.waitUntil(() -> BaseApp.getInstance().doctorDetail != null);
        return main;
    }

    /** Opens the scanner from the menu and answers it as the capture screen would. */
    private static void scan(ScanActivity scan, int result, String text) {
        tap(scan, R.id.img_right2);
        tap(dialog(), R.id.bottom_list_item);
        // The menu item must start the capture screen for a result; that request is reused to
        // deliver the answer.
        ShadowActivity.IntentForResult asked = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Clearing the started queue leaves only what the result handling starts for the
        // assertions that follow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A null text yields no data intent, as for a cancelled scan.
        Intent data = text == null ? null : new Intent().putExtra("SCAN_RESULT", text);
        shadowOf(scan).receiveResult(asked.intent, result, data);
        // Runs the result handling on the main looper so its toasts or started activity exist
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editMyProfileFromTheMeTab() {
        ActivityController<MainActivity> main = meTab();
        tap(main.get(), R.id.tv_edit_information);
        EditInformationActivity edit = next(EditInformationActivity.class);
        assertEquals("王医生", text(edit, R.id.name));
        tap(edit, R.id.ll_sex);
        // Index 1 is stored as sex 0 and shown later as "女".
        pick(1);
        type(edit, R.id.age, "51");
        type(edit, R.id.card_no, "11010519491231002X");
        tap(edit, R.id.ll_work_end_time);
        // Hour 18 and minute 30 are stored as "18:30".
        pick(18, 30);
        tap(edit, R.id.check02);
        tap(edit, R.id.tv_finish);
        TestServer.waitUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());

        JSONObject d = store.find("doctors", "uid", "1");
        assertEquals(0, d.getIntValue("sex"));
        assertEquals(51, d.getIntValue("age"));
        assertEquals("11010519491231002X", d.getString("midentity"));
        assertEquals("18:30", d.getString("closingtime"));
        assertEquals(1, d.getIntValue("dayoff"));
        // back on the "me" tab the detail is fetched again, and the profile page shows it
        BaseApp.getInstance().doctorDetail = null;
        main.pause().resume();
        TestServer.waitUntil(() -> BaseApp.getInstance().doctorDetail != null);
        tap(main.get(), R.id.tv_my_qr_code);
        ScanActivity profile = next(ScanActivity.class);
        assertEquals("女", text(profile, R.id.tv_sex));
        assertEquals("51岁", text(profile, R.id.tv_age));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_age_sex).getVisibility());
    }

    @Test
    public void editMyProfileNeedsAName() {
        tap(meTab().get(), R.id.tv_edit_information);
        EditInformationActivity edit = next(EditInformationActivity.class);
        type(edit, R.id.name, "");
        tap(edit, R.id.tv_finish);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The empty name is refused before anything is sent, so the stored nickname stays.
        assertEquals("王医生", store.find("doctors", "uid", "1").getString("nickname"));
    }

    @Test
    public void myQrCodeCarriesTheBindingLink() throws Exception {
        tap(meTab().get(), R.id.tv_my_qr_code);
        ScanActivity scan = next(ScanActivity.class);
        assertEquals("王医生", text(scan, R.id.tv_name));
        assertEquals("ID:1", text(scan, R.id.tv_id));
        ImageView code = scan.findViewById(R.id.iv_code);
        TestServer.waitUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // One int per pixel, filled row by row with the bitmap width as the stride, as
        // RGBLuminanceSource expects.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The link ends with the doctor's uid and the current shop id.
        assertEquals("http://m.clinic.example/care/apk/care.user?type=BIND_DOCTOR&no=1_" + SpUtil.getSHOP_ID(), link);
    }

    @Test
    public void myQrCodeCountsMyBoundPatientsAsFans() {
        // Counts doctor 1's mappings that are bound and belong to the current shop, compared
        // through Store.same.
        long fans = store.all("mappings", "doctor_id", 1).stream().filter(m -> m.getIntValue("binded") == 1
                && Store.same(m.get("shop_id"), SpUtil.getSHOP_ID())).count();
        tap(meTab().get(), R.id.tv_my_qr_code);
        assertEquals("粉丝数:" + fans + "人", text(next(ScanActivity.class), R.id.tv_fanse));
    }

    @Test
    public void scanningAUrlOpensTheWebView() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A URL result opens the web view with that URL.
        scan(scan, Activity.RESULT_OK, "http://127.0.0.1/care/page?id=7");
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("扫描结果", text(web, R.id.titlebar_title));
        assertEquals("http://127.0.0.1/care/page?id=7", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void scannedTextOrACancelledScanIsToasted() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan(scan, Activity.RESULT_OK, "挂号单 A-17");
        assertEquals("扫描结果：挂号单 A-17", ShadowToast.getTextOfLatestToast());
        // The same scanner is reused; a cancel toasts the failure and starts nothing.
        scan(scan, Activity.RESULT_CANCELED, null);
        assertEquals("扫码失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
