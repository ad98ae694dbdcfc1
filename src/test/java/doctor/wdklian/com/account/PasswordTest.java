/*
 * Walks the forgotten-password flow in three steps: the account lookup on the retrieve screen,
 * image-captcha and SMS verification on the verify screen, then choosing a new password. The test
 * then logs in with that new password. Before each test, a doctor with a random 136 phone and an
 * MD5-hashed old password is added to the server's doctors table, so each run has its own account.
 * Captchas are read from the store under scene FIND_PASSWORD, and under LOGIN for the final login.
 * The second test checks that each step refuses bad input and that the stored hash stays the old
 * one when the SMS step was skipped.
 */
package doctor.wdklian.com.account;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.ResetPasswordActivity;
import doctor.wdklian.com.ui.activity.RetrievePasswordActivity;
import doctor.wdklian.com.ui.activity.VerifyActivity;
import doctor.wdklian.com.util.MD5Util;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.ApiServer;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private ApiServer server;
    /**
     * Eleven digits: "136" plus eight zero-padded random digits, so 42 gives 13600000042.
     */
    private final String phone = "136" + String.format("%08d", new Random().nextInt(100000000));
    private JSONObject doctor;

    @Before
    public void doctorWhoForgotThePassword() throws Exception {
        server = TestServer.start();
        // Passing true asks fastjson for an insertion-ordered map.
        doctor = new JSONObject(true);
        // The uid is taken from the store's next free id in doctors, so the checks compare against
        // this value and not a fixed one.
        doctor.put("uid", String.valueOf(server.store.nextId("doctors", "uid")));
        doctor.put("username", "doc" + phone);
        doctor.put("mobile", phone);
        // The row holds an MD5 hash, so the last test can compare it with MD5Util.md5("old123").
        doctor.put("password", MD5Util.md5("old123"));
        doctor.put("nickname", "赵医生");
        server.store.add("doctors", doctor);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String captcha(String scene) {
        return server.store.captcha(SpUtil.getUUID(), scene);
    }

    /** The verify screen, reached from the first step with the doctor's phone. */
    private VerifyActivity verify() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(retrieve, R.id.login_phone_message, phone);
        type(retrieve, R.id.et_img_code_message, captcha("FIND_PASSWORD"));
        tap(retrieve, R.id.tv_verify_account);
        // A lookup that succeeds moves on to VerifyActivity, and next() hands back that started
        // screen.
        return next(VerifyActivity.class);
    }

    @Test
    public void retrieveAndResetThePasswordThenLogInWithIt() {
        VerifyActivity verify = verify();
        // The phone is masked as its first three digits, four stars, then its last four:
        // 13612345678 is shown as 136****5678.
        assertEquals("您的手机号码是" + phone.substring(0, 3) + "****" + phone.substring(7) + "，请完成以下验证重置密码：",
                text(verify, R.id.tv_phone));
        type(verify, R.id.et_img_code_img, captcha("FIND_PASSWORD"));
        tap(verify, R.id.tv_get_message_code);
        // The SMS code exists only once the request has reached the server, so the test waits for
        // it before typing it.
        TestServer.waitUntil(() -> server.store.smsCode(phone) != null);
        type(verify, R.id.et_img_code_message, server.store.smsCode(phone));
        tap(verify, R.id.tv_next);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, R.id.et_psw, "new456");
        type(reset, R.id.et_two_psw, "new456");
        tap(reset, R.id.tv_ok);
        assertTrue(dialog("密码重置成功").contains("去登录"));
        tap(dialog(), R.id.tv_certification);
        assertNotNull(started(LoginActivity.class));
        // Robolectric does not create the activity a started intent names, so the login screen is
        // built here by hand.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone_et, phone);
        type(login, R.id.et_psw, "new456");
        type(login, R.id.et_img_code, captcha("LOGIN"));
        tap(login, R.id.tv_login);
        assertNotNull(started(MainActivity.class));
        // A successful login with new456 shows that the server stored the new hash for this
        // doctor's uid.
        assertEquals(doctor.getString("uid"), SpUtil.getUID());
    }

    @Test
    public void wrongAccountOrSmsCodeAndUnequalPasswordsAreRefused() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        // Tapping with the phone field empty is caught before any request is made.
        tap(retrieve, R.id.tv_verify_account);
        assertEquals("请输入您的账户名", toast("请输入您的账户名"));
        // This phone has no account, so the server refuses it at lookup.
        type(retrieve, R.id.login_phone_message, "13700000002");
        type(retrieve, R.id.et_img_code_message, captcha("FIND_PASSWORD"));
        tap(retrieve, R.id.tv_verify_account);
        assertEquals("该账号尚未注册，快去注册吧！", toast("该账号尚未注册，快去注册吧！"));

        VerifyActivity verify = verify();
        tap(verify, R.id.tv_next);
        assertEquals("请输入图片验证码", toast("请输入图片验证码"));
        type(verify, R.id.et_img_code_img, "ABCD");
        // Both codes are filled in but the SMS code is wrong: "ABCD" passes the client check, the
        // server refuses "000000", and no reset screen starts.
        type(verify, R.id.et_img_code_message, "000000");
        tap(verify, R.id.tv_next);
        assertEquals("短信验证码不正确", toast("短信验证码不正确"));
        assertNull(started(ResetPasswordActivity.class));

        // The reset screen is opened directly with the UUID extra, skipping a successful SMS
        // check, so the server's own guard is tested.
        Intent toReset = new Intent(verify, ResetPasswordActivity.class).putExtra("uuid", SpUtil.getUUID());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        type(reset, R.id.et_psw, "new456");
        type(reset, R.id.et_two_psw, "new457");
        tap(reset, R.id.tv_ok);
        // The mismatch between the two passwords is caught on the device.
        assertEquals("两次输入的密码不一样，请重新输入", toast("两次输入的密码不一样，请重新输入"));
        // the server resets no password before the SMS code was checked
        type(reset, R.id.et_two_psw, "new456");
        tap(reset, R.id.tv_ok);
        assertEquals("请先完成短信验证", toast("请先完成短信验证"));
        // The hash read from the doctor row still equals the hash of the old password.
        assertEquals(MD5Util.md5("old123"), doctor.getString("password"));
    }
}
