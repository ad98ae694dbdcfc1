package doctor.wdklian.com.account;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.util.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginSavesTheSession() throws Exception {
        TestServer.signIn();
        assertTrue(SpUtil.getIS_LOGIN());
        assertEquals("1", SpUtil.getUID());
    }
}
