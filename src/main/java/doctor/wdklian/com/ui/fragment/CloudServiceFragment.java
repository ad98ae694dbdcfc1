/*
 * Shows a web page in the app and logs in by putting the stored uid, uuid and tokens in the query
 * of a "link-login" URL on the pathurl host. The page loads from init, and also from
 * setUserVisibleHint the first time the fragment is visible, guarded by isFirst. A pending payment
 * flag makes the URL forward to the order detail page. Pull-to-refresh reloads the page only while
 * it is scrolled to the top, and a progress dialog stays up until progress hits 100.
 */
package doctor.wdklian.com.ui.fragment;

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
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.custom.MyWebView;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.JavaScriptObject;
import doctor.wdklian.com.util.SpUtil;

public class CloudServiceFragment extends BaseFragment {


    @BindView(R.id.show_webView)
    MyWebView show_webView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * This is set on the first visible call, so setUserVisibleHint loads the page only once per
     * fragment instance.
     */
    private boolean isFirst;
    String pathurl=AppUtils.apiHost("https://m.cloud.example/");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_service;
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !isFirst) {
            isFirst = true;
            setWebViewInFo();
        }
    }

    @Override
    public void init() {
        setWebViewInFo();

        //下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                show_webView.reload();
            }
        });

        //监听webview滚动，仅在顶部时允许下拉刷新
        show_webView.setOnScrollListener(new MyWebView.IScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Refresh is allowed only at scrollY 0, so a downward drag in mid-page scrolls the
                // page instead of refreshing.
                if(scrollY==0){
                    swipeLayout.setEnabled(true);
                }else{
                    swipeLayout.setEnabled(false);
                }
            }
        });

    }

    private void setWebViewInFo() {
        //配置webview信息
        progressDialog.show();
        String url=pathurl+"link-login?uid="+SpUtil.getUID()+"&uuid="+SpUtil.getUUID()+"&access_token="+SpUtil.getACCESSTOKEN()+"&refresh_token="+SpUtil.getREFRESHTOKEN();
        // The flag is cleared before use, so the forward to the order page happens on one load
        // only; with order number 42 the URL gets
        // "&platform=android&forward=/member/my-order/detail?order_sn=42".
        if(SpUtil.getISPAY()) {//支付回来后跳转到我的订单页面
            SpUtil.saveISPAY(false);
            url +="&platform=android&forward=/member/my-order/detail?order_sn="+SpUtil.getORDERNO();
        } else {
            url +="&platform=android";
        }

        /**
         * https 页面里的 http 内容一律不加载
         */
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, hence the version check.
            show_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebSettings ws = show_webView.getSettings();
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true); // 设置支持javascript脚本
        ws.setBlockNetworkImage(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true); // 允许javascript打开windows
        ws.setLoadsImagesAutomatically(true); // 设置可以自动加载图片
        //setWebChromeClient()加载进度的监听
        show_webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is done, so the dialog closes and the refresh spinner stops; any
                // lower value shows the dialog again.
                if(newProgress == 100){
                    progressDialog.cancel();
                    show_webView.getSettings().setBlockNetworkImage(false);
                    swipeLayout.setRefreshing(false);
                }else{
                    //没加载出来之前显示加载进度条，加载出来之后取消进度条
                    progressDialog.show();
                }
            }
        });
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
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().getCookie(url);
        show_webView.loadUrl(url);
        // Page scripts reach JavaScriptObject as window.android; getActivity must return a
        // MainActivity or the cast throws.
        show_webView.addJavascriptInterface(new JavaScriptObject(getActivity(), (MainActivity) getActivity()), "android");
    }
}
