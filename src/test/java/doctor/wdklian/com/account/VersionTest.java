/*
 * Checks the in-app update. A newer version on the server is offered when the login screen opens,
 * then downloaded and passed to the package installer; an up-to-date app offers nothing. Setup
 * takes the server's version record and copies it into before, so the @After step can restore it.
 * It also sets up a device that may install packages, may read external storage and is on Wi-Fi.
 * The first test raises the version, accepts the dialog, polls for the ACTION_VIEW intent and
 * compares the saved apk byte for byte with the server's file.
 */
package doctor.wdklian.com.account;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.server.ApiServer;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    private JSONObject version;
    private final JSONObject before = new JSONObject();

    @Before
    public void deviceOnWifiThatMayInstall() throws Exception {
        // version is the live record the server answers with, so changing it changes what the app
        // is told.
        version = TestServer.start().store.db.getJSONObject("version");
        // putAll copies the top-level keys, which is enough because the tests only replace
        // top-level values.
        before.putAll(version);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The active network is reported as a connected Wi-Fi one.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void restore() {
        version.putAll(before);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // A version above the installed one; name is the text the dialog shows after "发现新版本".
        version.put("version", "2");
        version.put("name", "医生端 2.0.0");
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(dialog("发现新版本 医生端 2.0.0").contains("体征数据图表优化"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // the download, then the app's own three seconds' pause
        for (int i = 0; i < 3 && install == null; i++) {
            install = started(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is shared through a content URI under the app's own authority, with read
        // permission granted to whoever opens it.
        assertEquals("doctor.wdklian.com", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The download is saved as doctor.apk in the app's external files directory.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "doctor.apk");
        // The server's apk lies next to its default data file, and the downloaded bytes must match
        // it exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA).resolveSibling("care-manager-1.apk")),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void upToDateAppOffersNoUpdate() throws Exception {
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.settings_tab)).setChecked(true);
        // The settings tab's check button asks the server again while the check made at start-up
        // may still be pending.
        tap(main, R.id.tv_check_version);
        // waits out the replies of the start's check and of this one
        assertFalse(dialog("发现新版本").contains("发现新版本"));
    }
}
