package doctor.wdklian.com.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.CloudServiceActivity;
import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.SplashActivity;
import doctor.wdklian.com.ui.fragment.MessageFragment;
import doctor.wdklian.com.ui.fragment.MyFragment;
import doctor.wdklian.com.ui.fragment.MyPatientsFragment;
import doctor.wdklian.com.ui.fragment.SNSFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashSendsLoggedOutUserToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainShowsEveryTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(main) instanceof MyPatientsFragment);
        ((RadioButton) main.findViewById(R.id.record_tab)).setChecked(true);
        assertTrue(visible(main) instanceof SNSFragment);
        ((RadioButton) main.findViewById(R.id.message_tab)).setChecked(true);
        assertTrue(visible(main) instanceof MessageFragment);
        ((RadioButton) main.findViewById(R.id.settings_tab)).setChecked(true);
        assertTrue(visible(main) instanceof MyFragment);
        ((RadioButton) main.findViewById(R.id.contact_tab)).setChecked(true);
        assertEquals(CloudServiceActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment visible(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
