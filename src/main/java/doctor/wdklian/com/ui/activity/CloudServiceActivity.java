/*
 * Shows a web portal in MyWebView after logging in through an app-login URL that carries the
 * stored uuid and uid. setWebViewInFo builds that URL, configures the WebView, sets clients for
 * progress and navigation, and loads the page. It runs from init and again on every onResume. A
 * pull-to-refresh layout reloads the page and is enabled only while the page is scrolled to the
 * top.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.custom.MyWebView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.JavaScriptObject;
import doctor.wdklian.com.util.SpUtil;

public class CloudServiceActivity extends BaseActivity {
    @BindView(R.id.show_webView)
    MyWebView show_webView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;//下拉刷新

    /**
     * Base address used for the login URL and as the host compared in shouldOverrideUrlLoading.
     */
    String pathurl = AppUtils.apiHost("https://m.clinic-portal.example/");


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the login URL, so an ISPAY flag set while the user was
        // away is acted on here.
        setWebViewInFo();
    }

    @Override
    public void init() {
        setWebViewInFo();
        // 刷新监听
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                show_webView.reload();
            }
        });
        // 仅在网页滚动到顶部时允许下拉刷新
        show_webView.setOnScrollListener(new MyWebView.IScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                if (scrollY == 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * 设置cookie
     */
    private void setWebViewInFo() {
        // Cancelled in onProgressChanged once loading reaches 100.
        progressDialog.show();
        CookieManager cookieManager;
        String webUrl;
        //支付后跳转到订单详情
        boolean ISPAY = SpUtil.getISPAY();
        // The flag is cleared before loading, so only one load forwards to the order detail page
        // for the stored order number.
        if (ISPAY) {
            SpUtil.saveISPAY(false);
            webUrl = pathurl + "app-login-api?uuid=" + SpUtil.getUUID() + "&uid=" + SpUtil.getUID() + "&platform=android&forward=/member/my-order/detail?order_sn=" + SpUtil.getORDERNO();
        } else {
            webUrl = pathurl + "app-login-api?uuid=" + SpUtil.getUUID() + "&uid=" + SpUtil.getUID() + "&platform=android";
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, HTTP resources inside an HTTPS page are refused.
            show_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        WebSettings settings = show_webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);//所有网络图片始终加载
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片

        // 设置WebChromeClient类
        show_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //页面加载完成
                if (newProgress == 100) {
                    progressDialog.cancel();
                    show_webView.getSettings().setBlockNetworkImage(false);
                    //隐藏进度条
                    swipeLayout.setRefreshing(false);
                } else {
                    // Every progress step below 100 keeps the dialog up, including during a
                    // pull-to-refresh reload.
                    progressDialog.show();
                }
            }
        });

        // 设置WebViewClient类
        show_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 其它站点的页面交给浏览器，不在带 android 接口的本页打开
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pathurl).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });

        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(webUrl);
        show_webView.loadUrl(webUrl);
        // Pages reach JavaScriptObject through the JavaScript name android.
        show_webView.addJavascriptInterface(new JavaScriptObject(this, this), "android");
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_service;
    }

    @Override
    public BaseView createView() {
        return null;
    }

}
