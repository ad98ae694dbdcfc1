/*
 * Drives the certification screens under Robolectric against an in-process test server and checks
 * both what the screens show and what the server's Store records for the signed-in doctor's
 * current shop. Each test seeds that shop with currentShop, enters through the type chooser or
 * builds a form directly, fills fields, picks dates and images, then asserts on the next started
 * activity, the latest toast and the shop's JSON. Slots that upload on pick are awaited through
 * the Store's file count. Teardown idles the main looper before removing shops with the test name
 * prefix.
 */
package doctor.wdklian.com.institution;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.ui.activity.AccreditedInstitutionActivity;
import doctor.wdklian.com.ui.activity.AccreditedInstitutionTwoActivity;
import doctor.wdklian.com.ui.activity.AuditResultActivity;
import doctor.wdklian.com.ui.activity.AuditingActivity;
import doctor.wdklian.com.ui.activity.AuditingFailActivity;
import doctor.wdklian.com.ui.activity.AuthenticationChooseActivity;
import doctor.wdklian.com.ui.activity.AuthenticationProtocolActivity;
import doctor.wdklian.com.ui.activity.PersonalInstitutionActivity;
import doctor.wdklian.com.ui.activity.PersonalInstitutionTwoActivity;
import doctor.wdklian.server.Store;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 to 17: the certification type and status, the institution's and the practitioner's two steps. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * The test server's Store, kept so tests can seed the shop record and look up uploaded files
     * directly, without going through the app.
     */
    private Store store;

    @Before
    public void signIn() throws Exception {
        // Assigned before signing in, so every test and the teardown share the same Store
        // instance.
        store = TestServer.start().store;
        TestServer.signIn();
        // Granted on the shadow application before any activity is built, so screens that check
        // this permission see it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void idle() {
        // Runs main-thread work still queued by the last test, so it finishes before the shop list
        // is pruned.
        shadowOf(Looper.getMainLooper()).idle();
        // the doctor's institution list shows no test shops to the other tests
        store.t("shops").removeIf(s -> ((JSONObject) s).getString("shop_name").startsWith("测试机构"));
    }

    private static AuthenticationChooseActivity choose() {
        // setup() takes the chooser through create, start and resume, so it can be tapped at once;
        // each call gives a fresh instance.
        return Robolectric.buildActivity(AuthenticationChooseActivity.class).setup().get();
    }

    /** Picks an image whose slot uploads it at once, and waits for the server's reply. */
    private void pickAndUpload(BaseActivity a, int id, File f) {
        // The count is taken before the pick, and the wait needs both a new stored file and the
        // dismissed dialog, so the app has handled the reply and not merely sent the file. For
        // example, with 3 files stored it waits until there are 4 or more and the dialog is gone.
        int before = store.files.size();
        pickImage(a, id, f);
        TestServer.waitUntil(() -> store.files.size() > before && !a.progressDialog.isShowing());
    }

    private static int registeredType(Activity a) {
        // Gives 0 when the extra is missing; the institution flow passes 1 and the practitioner
        // flow passes 2.
        return a.getIntent().getIntExtra("registeredType", 0);
    }

    @Test
    public void chooseTheTypeAndResumeByStatus() throws Exception {
        // The shop object is kept so its status can be changed in place later in the test.
        JSONObject shop = currentShop("APPLY", "0");
        AuthenticationProtocolActivity protocol = Robolectric.buildActivity(AuthenticationProtocolActivity.class).setup().get();
        tap(protocol, R.id.tv_again);
        AuthenticationChooseActivity choose = next(AuthenticationChooseActivity.class);
        tap(choose, R.id.tv_institutions_registered);
        AuditResultActivity result = next(AuditResultActivity.class);
        assertEquals("机构认证审核中>>>", text(result, R.id.tv_registered));
        tap(result, R.id.tv_registered);
        // From the result page, the auditing page opens with the institution type, 1.
        assertEquals(1, registeredType(next(AuditingActivity.class)));

        // not yet submitted: the chosen form opens with what the server keeps
        shop.put("shop_disable", "APPLYING");
        // The chooser built above is tapped again after the status change, so it must read the
        // status at tap time rather than when it was built.
        tap(choose, R.id.tv_personal_registered);
        PersonalInstitutionActivity form = next(PersonalInstitutionActivity.class);
        assertNotNull(form.getIntent().getSerializableExtra("shopDetailBean"));
    }

    @Test
    public void refusedPractitionerApplicationShowsTheFailurePage() throws Exception {
        // With a refused status, the personal entry leads to the result page rather than to the
        // form.
        currentShop("REFUSED", "1");
        tap(choose(), R.id.tv_personal_registered);
        AuditResultActivity result = next(AuditResultActivity.class);
        assertEquals(2, registeredType(result));
        assertEquals("个人认证失败，查看原因>>>", text(result, R.id.tv_registered));
        tap(result, R.id.tv_registered);
        AuditingFailActivity fail = next(AuditingFailActivity.class);
        tap(fail, R.id.tv_submit);
        // Submitting on the failure page returns to the same failure text, so that tap does not
        // change the shop's status.
        assertEquals("个人认证失败，查看原因>>>", text(next(AuditResultActivity.class), R.id.tv_registered));
    }

    @Test
    public void institutionCertificationBothSteps() throws Exception {
        JSONObject shop = currentShop("APPLYING", "0");
        tap(choose(), R.id.tv_institutions_registered);
        AccreditedInstitutionActivity one = next(AccreditedInstitutionActivity.class);
        // This first-step image is only picked and not awaited; its stored file is checked once
        // the whole flow has been submitted.
        pickImage(one, R.id.rl01, png(one, "licence.png", Color.RED));
        type(one, R.id.et_address, "北京市东城区东华门大街1号");
        type(one, R.id.et_phone, "010-65550000");
        type(one, R.id.et_email, "clinic@example.com");
        type(one, R.id.et_jyxz, "非营利性");
        type(one, R.id.et_djh, "PDY00001");
        // Each of the three date fields opens a picker and takes its default value.
        for (int id : new int[]{R.id.tv_date, R.id.start_date, R.id.end_date}) {
            tap(one, id);
            pick();
        }
        tap(one, R.id.tv_next);

        AccreditedInstitutionTwoActivity two = next(AccreditedInstitutionTwoActivity.class);
        // the region picker is ready once the regions came and the first step's data was filled in
        TestServer.waitUntil(() -> "全科".equals(text(two, R.id.et_jyfw)));
        type(two, R.id.et_yyzz, "91110101MA00001");
        tap(two, R.id.ll_szd);
        // Picks indexes 0, 0 and 1 in the three region columns; the field then shows the three
        // names joined without separators.
        pick(0, 0, 1);
        assertEquals("北京市北京市海淀区", text(two, R.id.tv_szd));
        type(two, R.id.et_xxdz, "中关村大街2号");
        for (int id : new int[]{R.id.ll_clrq, R.id.tv_start_date, R.id.tv_end_date}) {
            tap(two, id);
            pick();
        }
        // The three second-step slots upload on pick, so each waits for its file before the next
        // step begins.
        pickAndUpload(two, R.id.rl01, png(two, "business.png", Color.GREEN));
        type(two, R.id.et_frxm, "张三");
        type(two, R.id.et_sfzh, "11010519491231002X");
        pickAndUpload(two, R.id.rl03, png(two, "front.png", Color.BLUE));
        pickAndUpload(two, R.id.rl04, png(two, "back.png", Color.ORANGE));
        tap(two, R.id.tv_submit);
        AuditingActivity auditing = next(AuditingActivity.class);
        assertEquals(1, registeredType(auditing));
        tap(auditing, R.id.tv_submit);
        assertEquals("机构认证审核中>>>", text(next(AuditResultActivity.class), R.id.tv_registered));

        // The submitted application moves the status from APPLYING to APPLY.
        assertEquals("APPLY", shop.getString("shop_disable"));
        assertEquals("0", shop.getString("shop_type"));
        assertEquals("PDY00001", shop.getString("medical_institution_no"));
        assertNotNull(store.files.get(shop.getString("code_img").replaceAll(".*/files/", "")));
        assertEquals("海淀区", shop.getString("license_county"));
        // The county id comes from the server's region data for the district picked above.
        assertEquals(112, shop.getIntValue("license_county_id"));
        assertEquals("张三", shop.getString("legal_name"));
        // Each slot was given its own PNG in a different colour, so the upload URLs must differ.
        assertNotEquals(shop.getString("licence_img"), shop.getString("legal_img"));
        assertNotEquals(shop.getString("legal_img"), shop.getString("legal_img_bak"));
    }

    @Test
    public void resumedStepOneSendsItsStoredImage() throws Exception {
        JSONObject shop = currentShop("APPLYING", "0");
        // An image URL on the test server stands in as an already uploaded licence.
        String img = TestServer.start().url() + "img/licence.png";
        // One epoch-millisecond value is reused for all three dates.
        long day = 1577836800000L;
        // Every first-step field is pre-filled, so next passes validation without any input.
        shop.putAll(record("code_img", img, "medical_institution_address", "北京市东城区", "medical_institution_phone", "010-65550000",
                "medical_institution_email", "clinic@example.com", "medical_institution_business_nature", "非营利性",
                "medical_institution_no", "PDY00001", "medical_institution_establish_date", day,
                "medical_institution_licence_start", day, "medical_institution_licence_end", day));
        tap(choose(), R.id.tv_institutions_registered);
        tap(next(AccreditedInstitutionActivity.class), R.id.tv_next);
        next(AccreditedInstitutionTwoActivity.class);
        // The URL is unchanged after step one, so the stored image went back as it was.
        assertEquals(img, shop.getString("code_img"));
    }

    @Test
    public void practitionerCertificationBothStepsThenItIsUnderReview() throws Exception {
        JSONObject shop = currentShop("APPLYING", "0");
        tap(choose(), R.id.tv_personal_registered);
        PersonalInstitutionActivity one = next(PersonalInstitutionActivity.class);
        pickImage(one, R.id.rl01, png(one, "practice.png", Color.CYAN));
        type(one, R.id.et_name, "李敏");
        tap(one, R.id.tv_sex);
        // Index 1 in the sex picker is stored on the server as 0, as the assertion below shows.
        pick(1);
        tap(one, R.id.tv_csrq);
        pick();
        type(one, R.id.et_zgzsbm, "ZG2010001");
        type(one, R.id.et_zydd, "东城社区卫生服务站");
        type(one, R.id.et_zylb, "临床");
        type(one, R.id.et_zyfw, "内科");
        type(one, R.id.et_yssfzh, "11010519491231002X");
        tap(one, R.id.tv_fzrq);
        pick();
        type(one, R.id.et_fzjg, "北京市卫健委");
        tap(one, R.id.tv_next);

        PersonalInstitutionTwoActivity two = next(PersonalInstitutionTwoActivity.class);
        pickImage(two, R.id.rl01, png(two, "credential.png", Color.MAGENTA));
        type(two, R.id.et_code, "Z2010110000009");
        tap(two, R.id.ll_fzrq);
        pick();
        tap(two, R.id.tv_submit);
        // The practitioner flow reaches the auditing page with type 2.
        assertEquals(2, registeredType(next(AuditingActivity.class)));

        assertEquals("APPLY", shop.getString("shop_disable"));
        // The shop was seeded with "0", so submitting the practitioner form sets the type to "1".
        assertEquals("1", shop.getString("shop_type"));
        assertEquals("李敏", shop.getString("medical_practitioners_name"));
        assertEquals(0, shop.getIntValue("medical_practitioners_sex"));
        assertEquals("临床", shop.getString("medical_practitioners_type"));
        assertEquals("Z2010110000009", shop.getString("doctor_credentials_no"));
        assertNotNull(store.files.get(shop.getString("doctor_credentials_img").replaceAll(".*/files/", "")));

        // A fresh chooser now sees APPLY and routes the personal entry to the in-review text.
        tap(choose(), R.id.tv_personal_registered);
        assertEquals("个人认证审核中>>>", text(next(AuditResultActivity.class), R.id.tv_registered));
    }

    @Test
    public void certificationFormsCheckTheirFields() throws Exception {
        currentShop("APPLYING", "0");
        AccreditedInstitutionActivity one = Robolectric.buildActivity(AccreditedInstitutionActivity.class).setup().get();
        // With everything empty, the image check is reported first.
        tap(one, R.id.tv_next);
        assertEquals("请上传机构认证图片！", ShadowToast.getTextOfLatestToast());
        pickImage(one, R.id.rl01, png(one, "licence.png", Color.RED));
        type(one, R.id.et_address, "北京市东城区");
        type(one, R.id.et_phone, "13800000001");
        // An address without "@" is refused once the earlier checks pass.
        type(one, R.id.et_email, "clinic.example.com");
        tap(one, R.id.tv_next);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        // Closing the slot clears the image, so the image check fires again even with the text
        // fields filled.
        tap(one, R.id.iv_close01);
        tap(one, R.id.tv_next);
        assertEquals("请上传机构认证图片！", ShadowToast.getTextOfLatestToast());
        // a refused start is not kept: a later end is checked against no start
        tap(one, R.id.end_date);
        // The end date is set first, so a start a year later is refused by the toast below.
        pick(2025, 1, 1);
        tap(one, R.id.start_date);
        pick(2026, 1, 1);
        assertEquals("有效期开始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
        tap(one, R.id.end_date);
        // This end date lies before the refused start, so it is accepted only if that start was
        // dropped; the helper's month 6 is shown as "06".
        pick(2025, 6, 1);
        assertEquals("2025-06-01", text(one, R.id.end_date));

        PersonalInstitutionActivity person = Robolectric.buildActivity(PersonalInstitutionActivity.class).setup().get();
        pickImage(person, R.id.rl01, png(person, "practice.png", Color.CYAN));
        type(person, R.id.et_name, "李敏");
        tap(person, R.id.tv_sex);
        pick(0);
        tap(person, R.id.tv_csrq);
        pick();
        type(person, R.id.et_zgzsbm, "ZG2010001");
        type(person, R.id.et_zydd, "东城");
        type(person, R.id.et_zylb, "临床");
        type(person, R.id.et_zyfw, "内科");
        // This number has the same length as the one accepted elsewhere and differs only in its
        // last character, so the check looks at more than length.
        type(person, R.id.et_yssfzh, "110105194912310021");
        tap(person, R.id.tv_next);
        assertEquals("请输入正确的医师身份证号", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the step was not left.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusedUploadKeepsTheStep() throws Exception {
        JSONObject shop = currentShop("APPLYING", "1");
        PersonalInstitutionTwoActivity two = Robolectric.buildActivity(PersonalInstitutionTwoActivity.class).setup().get();
        // A zero-byte file in the cache directory, which the server refuses.
        File empty = new File(two.getCacheDir(), "empty.png");
        // createNewFile gives false when the file already exists, so an empty file left by an
        // earlier run still passes.
        assertTrue(empty.createNewFile() || empty.length() == 0);
        pickImage(two, R.id.rl01, empty);
        type(two, R.id.et_code, "Z2010110000010");
        tap(two, R.id.ll_fzrq);
        pick();
        tap(two, R.id.tv_submit);
        assertEquals("上传的文件是空的", toast("上传的文件是空的"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Status and credential number are untouched, so the failed upload stops the submit before
        // the shop is written.
        assertEquals("APPLYING", shop.getString("shop_disable"));
        assertNull(shop.get("doctor_credentials_no"));
    }
}
