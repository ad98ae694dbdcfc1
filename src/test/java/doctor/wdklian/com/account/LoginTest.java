/*
 * Drives the login screen under Robolectric against a local API server that is started before each
 * test. It covers password login, SMS-code login, the client-side checks for empty fields,
 * refusals from the server and the dialog shown for an unregistered account. Each test types into
 * views and taps buttons through the Steps helpers. It then checks which activity started, which
 * toast or dialog text appeared and what SpUtil stored. The image captcha and the SMS code are
 * read straight from the server's store, keyed by the install's UUID and a scene name, so no drawn
 * image has to be read.
 */
package doctor.wdklian.com.account;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.RegisteredActivity;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.ApiServer;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ApiServer server;
    private LoginActivity login;

    @Before
    public void open() throws Exception {
        // A fresh server is started before the screen is built, because the screen asks it for a
        // captcha on opening, as the first test waits for.
        server = TestServer.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper, so callbacks from one test are done
        // before the next begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the code the server holds for this install's LOGIN captcha; the store keys it by
     * UUID and scene, the same pair checked as "<uuid>/LOGIN" below.
     */
    private String captcha() {
        return server.store.captcha(SpUtil.getUUID(), "LOGIN");
    }

    @Test
    public void passwordLoginOpensMain() {
        // the captcha image is drawn by the server for this install's uuid
        TestServer.waitUntil(() -> server.store.captchas.containsKey(SpUtil.getUUID() + "/LOGIN"));
        assertTrue(server.store.captchas.containsKey(SpUtil.getUUID() + "/LOGIN"));
        type(login, R.id.login_phone_et, TestServer.PHONE);
        type(login, R.id.et_psw, TestServer.PASSWORD);
        type(login, R.id.et_img_code, captcha());
        tap(login, R.id.tv_login);
        // A non-null result from started() means MainActivity was launched.
        assertNotNull(started(MainActivity.class));
        assertTrue(SpUtil.getIS_LOGIN());
        // The seeded TestServer.PHONE account has uid "1". The saved access token must be the one
        // in the session the server keeps under this install's UUID.
        assertEquals("1", SpUtil.getUID());
        assertEquals(server.store.sessions.get(SpUtil.getUUID()).getString("access_token"), SpUtil.getACCESSTOKEN());
    }

    @Test
    public void smsLoginOpensMain() {
        // Switches the form to SMS mode, which has its own phone, captcha and code fields.
        tap(login, R.id.tv_login_by_message);
        type(login, R.id.login_phone_message, TestServer.PHONE);
        type(login, R.id.et_img_code_message, captcha());
        tap(login, R.id.tv_get_message_code);
        assertEquals("短信发送成功", toast("短信发送成功"));
        type(login, R.id.et_message_code, server.store.smsCode(TestServer.PHONE));
        tap(login, R.id.tv_login);
        assertNotNull(started(MainActivity.class));
        assertTrue(SpUtil.getIS_LOGIN());
        assertEquals("1", SpUtil.getUID());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        // The checks run in a fixed order: with only a phone typed, the password is asked for
        // first and then the captcha, so each tap brings up the next missing field.
        type(login, R.id.login_phone_et, TestServer.PHONE);
        tap(login, R.id.tv_login);
        assertEquals("请输入密码", toast("请输入密码"));
        type(login, R.id.et_psw, TestServer.PASSWORD);
        tap(login, R.id.tv_login);
        assertEquals("验证码不能为空", toast("验证码不能为空"));
        tap(login, R.id.tv_login_by_message);
        tap(login, R.id.tv_get_message_code);
        assertEquals("请输入手机号", toast("请输入手机号"));
        // Seven digits fail the format check, which gives a different message from an empty phone
        // field.
        type(login, R.id.login_phone_message, "1380000");
        tap(login, R.id.tv_get_message_code);
        assertEquals("请输入正确手机号码", toast("请输入正确手机号码"));
        type(login, R.id.login_phone_message, TestServer.PHONE);
        // Any captcha text will do here, because the missing SMS code is reported first.
        type(login, R.id.et_img_code_message, "ABCD");
        tap(login, R.id.tv_login);
        assertEquals("请输入短信验证码", toast("请输入短信验证码"));
    }

    @Test
    public void wrongCaptchaOrPasswordShowsTheServersMessage() {
        type(login, R.id.login_phone_et, TestServer.PHONE);
        type(login, R.id.et_psw, TestServer.PASSWORD);
        // the server draws no 0 or 1, so this code never matches
        type(login, R.id.et_img_code, "0000");
        tap(login, R.id.tv_login);
        assertEquals("图片验证码不正确", toast("图片验证码不正确"));
        // With the captcha right but the password wrong, the server's own message reaches the
        // toast and no login is saved.
        type(login, R.id.et_psw, "654321");
        type(login, R.id.et_img_code, captcha());
        tap(login, R.id.tv_login);
        assertEquals("账号或密码错误", toast("账号或密码错误"));
        assertFalse(SpUtil.getIS_LOGIN());
    }

    @Test
    public void wrongSmsCodeOrUnregisteredPhoneIsRefused() {
        tap(login, R.id.tv_login_by_message);
        // This phone is not among the seeded accounts, so the request to send an SMS is refused
        // with the not-registered message.
        type(login, R.id.login_phone_message, "13700000000");
        type(login, R.id.et_img_code_message, captcha());
        tap(login, R.id.tv_get_message_code);
        // BaseCallback adds its hint to a "123" reply
        assertEquals("该手机号尚未注册，快去注册吧！", toast("该手机号尚未注册，快去注册吧！"));
        type(login, R.id.login_phone_message, TestServer.PHONE);
        type(login, R.id.et_img_code_message, captcha());
        tap(login, R.id.tv_get_message_code);
        toast("短信发送成功");
        // Picks a six-digit code that differs from the one sent: "000000", or "111111" if "000000"
        // happens to be the real code.
        type(login, R.id.et_message_code, "000000".equals(server.store.smsCode(TestServer.PHONE)) ? "111111" : "000000");
        tap(login, R.id.tv_login);
        assertEquals("短信验证码不正确", toast("短信验证码不正确"));
        assertFalse(SpUtil.getIS_LOGIN());
    }

    @Test
    public void unregisteredAccountIsOfferedRegistration() {
        // A phone with no account: password login shows a dialog that offers registration instead
        // of a toast.
        type(login, R.id.login_phone_et, "13700000001");
        type(login, R.id.et_psw, TestServer.PASSWORD);
        type(login, R.id.et_img_code, captcha());
        tap(login, R.id.tv_login);
        assertTrue(dialog("该账号尚未注册，是否前往注册？").contains("去注册"));
        // Confirming the dialog opens the registration screen, and the login flag stays false.
        tap(dialog(), R.id.tv_ok);
        assertNotNull(started(RegisteredActivity.class));
        assertFalse(SpUtil.getIS_LOGIN());
    }
}
