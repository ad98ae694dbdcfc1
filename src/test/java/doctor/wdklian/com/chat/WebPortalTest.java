/*
 * Checks the app's web views against pages served by the local server. It covers the cloud-service
 * portal, the order page after a payment, the doctor-patient circle, the generic web view and the
 * video player. Each test signs in, builds the screen and compares the loaded URL with one built
 * from SpUtil values. It then fetches that URL with page() to confirm the server serves a
 * logged-in page for it. The JavaScript bridge named android and tel: links are checked with
 * CALL_PHONE first missing and then granted. shouldOverrideUrlLoading is called directly to check
 * which URLs stay in the view and which go to another app.
 */
package doctor.wdklian.com.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.CloudServiceActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.VideoPlayActivity;
import doctor.wdklian.com.ui.activity.WebViewActivity;
import doctor.wdklian.com.ui.fragment.CloudServiceFragment;
import doctor.wdklian.com.ui.fragment.DoctorPatientCircleFragment;
import doctor.wdklian.com.util.JavaScriptObject;
import doctor.wdklian.com.util.SpUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 32 and 33 and the plain web views: each loads its auto-login URL on the local server, and
 * phone numbers from the pages open the dialler once the permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPortalTest {

    /**
     * Activity.requestPermissions starts an intent with this action, so finding it shows that the
     * app asked for a permission.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Base URL of the local server; the paths below are appended to it without a separator, so it
     * ends in a slash.
     */
    private String host;

    @Before
    public void server() throws Exception {
        host = TestServer.start().url();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cloudServicePortal() throws Exception {
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.contact_tab)).setChecked(true);
        // Checking the contact tab starts CloudServiceActivity, and the recorded intent is used to
        // build that screen.
        Intent open = shadowOf(main).getNextStartedActivity();
        CloudServiceActivity portal = Robolectric.buildActivity(CloudServiceActivity.class, open).setup().get();
        WebView web = portal.findViewById(R.id.show_webView);
        // The auto-login URL carries the UUID, uid 1 and the platform.
        String url = host + "app-login-api?uuid=" + SpUtil.getUUID() + "&uid=1&platform=android";
        assertEquals(url, web.getUrl());
        assertTrue(page(url).contains("王医生 已登录：王医生诊所"));
        // The object registered under the name android, the one the page's scripts call.
        JavaScriptObject bridge = (JavaScriptObject) shadowOf(web).getJavascriptInterface("android");
        assertDials(portal, () -> bridge.appTel("13800000001"));
        // another site's page opens in the browser, not in the page that holds the bridge
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(portal).getNextStartedActivity().getDataString());
        // The view never loads plain-HTTP content into a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // after a payment the portal opens the order (CloudServiceFragment, MainActivity's fragment)
        SpUtil.saveISPAY(true);
        SpUtil.saveORDERNO("S100");
        CloudServiceFragment fragment = new CloudServiceFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        WebView web2 = fragment.getView().findViewById(R.id.show_webView);
        // link-login carries both tokens and a forward path that holds the order number.
        String url2 = host + "link-login?uid=1&uuid=" + SpUtil.getUUID() + "&access_token=" + SpUtil.getACCESSTOKEN()
                + "&refresh_token=" + SpUtil.getREFRESHTOKEN() + "&platform=android&forward=/member/my-order/detail?order_sn=S100";
        assertEquals(url2, web2.getUrl());
        assertFalse(SpUtil.getISPAY());
        assertTrue(page(url2).contains("订单详情 /member/my-order/detail?order_sn=S100"));
        JavaScriptObject bridge2 = (JavaScriptObject) shadowOf(web2).getJavascriptInterface("android");
        assertDials(main, () -> bridge2.appTel("13800000002"));
    }

    @Test
    public void doctorPatientCircle() throws Exception {
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.circle_tab)).setChecked(true);
        DoctorPatientCircleFragment circle = (DoctorPatientCircleFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        WebView web = circle.getView().findViewById(R.id.show_webView);
        // The URL is set some time after the tab switch, so the test polls for it.
        TestServer.waitUntil(() -> web.getUrl() != null);
        // The phone and username come from the signed-in doctor; the name is URL-encoded and img
        // is the saved face value.
        assertEquals(host + "api.php?mod=Oauth&act=login&phone=13800000001&username=" + Uri.encode("王医生")
                + "&password=e14fcd72fc01736928c70c08a0328de5&img=" + SpUtil.getFACE(), web.getUrl());
        assertTrue(page(web.getUrl()).contains("王医生 已登录"));
    }

    @Test
    public void webViewsLoadTheirUrlAndDialTelLinks() throws Exception {
        TestServer.signIn();
        String url = host + "care/health/1";
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "健康宣教详情")).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals(url, web.getUrl());
        assertTrue(page(url).contains("高血压患者的日常管理"));
        // a tel: link asks for the permission; refused, nothing is dialled
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:01012345678"));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // The permission request from the tel: link is recorded as an intent with the ASK action;
        // denying it brings up a failure toast.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授取权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals(ASK, shadowOf(screen).getNextStartedActivity().getAction());
        // granted, the dialler opens with the number
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:01012345678", shadowOf(screen).getNextStartedActivity().getDataString());
        // A page on the local server stays in the view, while any other site is handed to an
        // ACTION_VIEW intent.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host + "care/health/2"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // show() starts the player's intent from this screen, and that intent is then used to
        // build the player.
        VideoPlayActivity.show(screen, host + "files/clip.mp4");
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(host + "files/clip.mp4", ((WebView) video.findViewById(R.id.webView)).getUrl());
    }

    /** Without the permission the bridge asks for it; with it, the dialler opens with the number. */
    private static void assertDials(Activity activity, Runnable tap) {
        // The first call finds no permission, so the bridge asks for CALL_PHONE instead of
        // dialling.
        tap.run();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(ASK, shadowOf(activity).getNextStartedActivity().getAction());
        // Once the permission is granted, the second call dials; it is denied again afterwards, so
        // a later assertDials starts without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap.run();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number and does not place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
    }

    /** The page the local server serves for a URL the app loaded. */
    private static String page(String url) throws Exception {
        // toASCIIString percent-encodes non-ASCII characters such as the Chinese username, which
        // the URL must carry encoded.
        HttpURLConnection c = (HttpURLConnection) new java.net.URL(new URI(url).toASCIIString()).openConnection();
        try (InputStream in = c.getInputStream()) {
            // Read as UTF-8, so the Chinese text in the page can be matched.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
