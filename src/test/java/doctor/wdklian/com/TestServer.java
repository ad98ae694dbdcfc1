package doctor.wdklian.com;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The local server of stubs/server, started once per test JVM on a free port of this machine, with
 * the app's API setting (api.host) pointed at it before any request is made.
 */
public final class TestServer {

    /** The doctor of the starting data. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = new ApiServer().start();
            System.setProperty("api.host", server.url());
        }
        return server;
    }

    /**
     * Logs the test doctor in through the login screen, as a person would, and leaves the app where
     * the login leaves it (the home screen started, not yet shown).
     */
    public static void signIn() throws IOException {
        ApiServer s = start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(PHONE);
        ((TextView) login.findViewById(R.id.et_psw)).setText(PASSWORD);
        ((TextView) login.findViewById(R.id.et_img_code)).setText(s.store.captcha(SpUtil.getUUID(), "LOGIN"));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(SpUtil::getIS_LOGIN);
        if (!SpUtil.getIS_LOGIN()) {
            throw new IllegalStateException("login failed: " + ShadowToast.getTextOfLatestToast());
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Runs the main looper in step with real time until the condition holds (at most fifteen
     * seconds), then a little longer once the server is idle: a condition on the server's store
     * holds before its reply has reached the screen.
     */
    public static void waitUntil(BooleanSupplier condition) {
        int after = 3;
        for (int i = 0; i < 300 && after > 0; i++) {
            if (condition.getAsBoolean() && (server == null || server.busy.get() == 0)) {
                after--;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
