/*
 * Checks what happens to a saved login. It covers the splash screen refreshing the tokens and
 * opening the main screen, a refused refresh token or an old login time sending the user to login,
 * and logging out from the settings tab. Before each test the server starts and
 * TestServer.signIn() sets up a signed-in state whose session the server keeps under the install's
 * UUID. The splash helper builds the screen and advances the main looper by two seconds, so its
 * delayed work has run before any check.
 */
package doctor.wdklian.com.account;

import android.os.Looper;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.SplashActivity;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.ApiServer;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the work the splash screen posts with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    @Test
    public void splashRefreshesTheLoginAndOpensMain() {
        // Kept to show that the refresh replaced the token and did not leave the old one in place.
        String old = SpUtil.getREFRESHTOKEN();
        SplashActivity splash = splash();
        assertNotNull(started(MainActivity.class));
        JSONObject session = server.store.sessions.get(SpUtil.getUUID());
        assertNotEquals(old, SpUtil.getREFRESHTOKEN());
        assertEquals(session.getString("refresh_token"), SpUtil.getREFRESHTOKEN());
        assertEquals(session.getString("access_token"), SpUtil.getACCESSTOKEN());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedRefreshTokenSendsTheUserToLogin() {
        // the login has outlived its refresh token; BaseCallback takes the server's 401 {"code":"110"}
        server.store.sessions.get(SpUtil.getUUID()).put("refresh_expires", 0L);
        SplashActivity splash = splash();
        assertNotNull(started(LoginActivity.class));
        assertEquals("登录已过期，请重新登录", toast("登录已过期，请重新登录"));
        // The login flag is cleared as the app goes to the login screen.
        assertFalse(SpUtil.getIS_LOGIN());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginOlderThanItsRefreshTimeoutOpensLogin() {
        // A login time of zero makes the saved login older than any refresh timeout.
        SpUtil.saveLoginTime(0);
        SplashActivity splash = splash();
        assertNotNull(started(LoginActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void logOutFromTheMeTabReturnsToLogin() {
        // Read before logging out, because the session stored under this UUID is expected to be
        // gone afterwards.
        String uuid = SpUtil.getUUID();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.settings_tab)).setChecked(true);
        tap(main, R.id.tv_login_out);
        dialog("确定退出登录吗？");
        // android.R.id.button1 is the platform id of a dialog's positive button.
        tap(dialog(), android.R.id.button1);
        assertNotNull(started(LoginActivity.class));
        assertFalse(SpUtil.getIS_LOGIN());
        // The server no longer holds the session, so logout reached the server and did not only
        // change local state.
        assertNull(server.store.sessions.get(uuid));
        assertTrue(main.isFinishing());
    }
}
