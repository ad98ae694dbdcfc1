/*
 * Shows a web page whose address and title come from the intent extras url and title, with
 * JavaScript and DOM storage on and caching off. Links on the start page's host load inside the
 * WebView; other http or https links go to an outside app, while tel links and the page's
 * android.appTel call dial a number. Dialling needs CALL_PHONE: when it is missing, the number is
 * kept in mobile, the permission is requested, and onRequestPermissionsResult dials it once
 * granted. Back steps through web history before closing the activity.
 */
package doctor.wdklian.com.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.util.AppUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * Start address; its host decides which links stay inside the WebView.
     */
    private String url = "";

    private String title = "";
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // While web history exists, back goes to the previous page instead of closing the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // Without a url extra, init stops here, and no title, client or JavaScript bridge is set
        // up.
        if ((intent.getStringExtra("url")) == null) {
            return;
        }

        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        titlebarTitle.setText(title);

        // setMixedContentMode exists from Lollipop on; this blocks http resources inside https
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                if (url2.startsWith("http:") || url2.startsWith("https:")) {
                    // 其它站点的链接交给浏览器，不在带 android 接口的本页打开
                    if (TextUtils.equals(Uri.parse(url2).getHost(), Uri.parse(url).getHost())) {
                        // false lets the WebView load a same-host link itself, such as another
                        // page of the same site.
                        return false;
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url2)));
                } else if (url2.startsWith("tel:")) {
                    // Strips the four-character tel: prefix, so tel:123 gives 123.
                    mobile = url2.substring(4);
                    if (ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(WebViewActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        AppUtils.callPhone(WebViewActivity.this, mobile);
                    }
                }
                // true keeps the WebView from loading anything handled above, and any other scheme
                // is dropped.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start and cancelled in onPageFinished.
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.cancel();
            }
        });

        //载入要访问的网页
        if (url != null && !"".equals(url)) {
            // Loads only when the address is non-empty.
            webView.loadUrl(url);
        }
        // Exposes JavaScriptObject to page script as window.android; only its @JavascriptInterface
        // methods can be called.
        webView.addJavascriptInterface(new JavaScriptObject(), "android");
    }

    private String mobile;

    /**
     * Bridge object whose methods page script calls on a background thread, not the UI thread.
     */
    class JavaScriptObject {
        @JavascriptInterface
        public void appTel(String tel) {
            // remembered so the call can be placed once the permission is granted
            mobile = tel;
            if (ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WebViewActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {   //有权限，调用系统接口拨打电话
                AppUtils.callPhone(WebViewActivity.this, tel);
            }
        }
    }

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onDestroy() {
        // Views are removed and the WebView destroyed before the activity itself is torn down.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-button click after the layout exists.
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both request sites use code 1; code 2 takes the same branch.
        switch (requestCode) {
            case 1:
            case 2:
                // An empty result array, as on an interrupted request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户授予权限
                    Toast.makeText(WebViewActivity.this, "授取权限成功", Toast.LENGTH_SHORT).show();
                    // Dials the number stored in mobile by whichever path asked for the
                    // permission.
                    AppUtils.callPhone(WebViewActivity.this, mobile);
                } else {
                    //用户拒绝授予权限
                    Toast.makeText(WebViewActivity.this, "授取权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
