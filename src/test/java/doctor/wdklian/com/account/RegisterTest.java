/*
 * Exercises the doctor registration screen. The form takes a phone and image captcha, an SMS code,
 * a password, the doctor's names, specialities from a multi-choice dialog, a region from a picker,
 * and an address. It ends in the welcome dialog and a login. Each test uses a fresh random 139
 * phone. The first test reads back the server's doctors and shops rows to check what the form
 * sent. The second test walks the checks field by field and then the server's refusals. pickRegion
 * hides the wait for the region list.
 */
package doctor.wdklian.com.account;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.RegisteredActivity;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.ApiServer;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private ApiServer server;
    /**
     * The screen under test, built fresh before each test.
     */
    private RegisteredActivity reg;
    // a number no earlier test of this JVM registered
    private final String phone = "139" + String.format("%08d", new Random().nextInt(100000000));

    @Before
    public void open() throws Exception {
        server = TestServer.start();
        reg = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when a dialog is up and holds the picker's confirm view, which tells the picker apart
     * from other dialogs.
     */
    private boolean pickerShows() {
        return dialog() != null && dialog().findViewById(R.id.picker_confirm) != null;
    }

    /** Picks the first province, city, county and town of the server's regions. */
    private void pickRegion() {
        // the picker opens once the regions have arrived
        TestServer.waitUntil(() -> {
            // Each poll taps the region field again while no picker shows, and the poll ends once
            // a tap has opened it.
            if (!pickerShows()) {
                tap(reg, R.id.xzdq);
            }
            return pickerShows();
        });
        // The xzdq field picks province, city and county, and xzcz then picks the town within that
        // county.
        pick();
        tap(reg, R.id.xzcz);
        pick();
    }

    /**
     * Fills every remaining field with valid values, so only the SMS code decides the server's
     * answer; the real name ends with the phone's last four digits, so it differs between runs.
     */
    private void fill(String smsCode) {
        type(reg, R.id.et_message_code, smsCode);
        type(reg, R.id.et_psw, "abc123");
        type(reg, R.id.et_confirm_psw, "abc123");
        type(reg, R.id.et_user_name, "doc" + phone);
        type(reg, R.id.et_real_name, "张医生" + phone.substring(7));
        type(reg, R.id.et_xxdz, "东华门大街1号");
    }

    @Test
    public void registerADoctorOpensMain() {
        // A shop id left over from an earlier login; the last check shows that registration
        // replaces it with the new doctor's shop.
        SpUtil.saveSHOP_ID("1"); // a previous doctor's
        type(reg, R.id.register_phone_et, phone);
        type(reg, R.id.et_img_code_message, server.store.captcha(SpUtil.getUUID(), "REGISTER"));
        tap(reg, R.id.tv_get_message_code);
        assertEquals("短信发送成功", toast("短信发送成功"));
        fill(server.store.smsCode(phone));
        tap(reg, R.id.iv_zylx);
        AlertDialog specialities = (AlertDialog) dialog();
        // Items 0 and 2 of the specialities list are ticked, and the field joins their names, each
        // followed by a comma.
        shadowOf(specialities.getListView()).performItemClick(0);
        shadowOf(specialities.getListView()).performItemClick(2);
        tap(specialities.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("心血管内科,呼吸内科,", text(reg, R.id.et_zylx));
        pickRegion();
        assertEquals("北京市北京市东城区", text(reg, R.id.city));
        assertEquals("东华门街道", text(reg, R.id.city2));
        tap(reg, R.id.tv_register);
        assertTrue(dialog("恭喜您注册成功！").contains("进入首页"));
        JSONObject doctor = server.store.find("doctors", "mobile", phone);
        assertEquals("心血管内科,呼吸内科,", doctor.getString("scope"));
        // The doctor's last_login_shopid points to the shop created for the picked region.
        JSONObject shop = server.store.find("shops", "shop_id", doctor.get("last_login_shopid"));
        assertEquals("东城区", shop.getString("license_county"));
        assertEquals("东华门街道", shop.getString("license_town"));
        tap(dialog(), R.id.tv_certification);
        assertNotNull(started(MainActivity.class));
        assertTrue(SpUtil.getIS_LOGIN());
        assertEquals(doctor.getString("uid"), SpUtil.getUID());
        assertEquals(doctor.getString("last_login_shopid"), SpUtil.getSHOP_ID());
    }

    @Test
    public void registerRefusesMissingFieldsATakenPhoneAndAWrongSmsCode() {
        // With the form empty, the phone is asked for first.
        tap(reg, R.id.tv_register);
        assertEquals("请输入您的手机号码", toast("请输入您的手机号码"));
        type(reg, R.id.register_phone_et, phone);
        // A three-character password is refused for its length while the other fields are still
        // empty.
        type(reg, R.id.et_psw, "abc");
        tap(reg, R.id.tv_register);
        assertEquals("密码长度不能低于6位", toast("密码长度不能低于6位"));
        // This is the seeded account's phone, so the SMS request itself is refused as already
        // registered.
        type(reg, R.id.register_phone_et, TestServer.PHONE);
        type(reg, R.id.et_img_code_message, server.store.captcha(SpUtil.getUUID(), "REGISTER"));
        tap(reg, R.id.tv_get_message_code);
        assertEquals("该手机号已注册，请直接登录", toast("该手机号已注册，请直接登录"));
        type(reg, R.id.register_phone_et, phone);
        fill("000000");
        // The speciality is typed straight into the field, so this check passes and the later
        // checks are reached.
        type(reg, R.id.et_zylx, "全科,");
        // Only the confirmation differs: abc124 against abc123.
        type(reg, R.id.et_confirm_psw, "abc124");
        tap(reg, R.id.tv_register);
        assertEquals("两次输入的密码不一致", toast("两次输入的密码不一致"));
        type(reg, R.id.et_confirm_psw, "abc123");
        tap(reg, R.id.tv_register);
        assertEquals("请选择地区", toast("请选择地区"));
        pickRegion();
        tap(reg, R.id.tv_register);
        // Every field is valid and a region is picked, so only the server catches the wrong code
        // "000000", and no doctor row is created.
        assertEquals("短信验证码不正确", toast("短信验证码不正确"));
        assertNull(server.store.find("doctors", "mobile", phone));
        assertFalse(SpUtil.getIS_LOGIN());
        // a city without counties (东莞市): no county, and the form still goes out
        ShadowToast.reset();
        tap(reg, R.id.xzdq);
        // Selects by index, landing on 广东省东莞市 as asserted next.
        pick(1, 2);
        assertEquals("广东省东莞市", text(reg, R.id.city));
        tap(reg, R.id.tv_register);
        assertEquals("短信验证码不正确", toast("短信验证码不正确"));
    }
}
