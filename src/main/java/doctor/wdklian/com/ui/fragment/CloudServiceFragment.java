package doctor.wdklian.com.ui.fragment;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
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

    private boolean isFirst;
    String pathurl=AppUtils.apiHost("http://m.cloud.example/");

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
        if(SpUtil.getISPAY()) {//支付回来后跳转到我的订单页面
            SpUtil.saveISPAY(false);
            url +="&platform=android&forward=/member/my-order/detail?order_sn="+SpUtil.getORDERNO();
        } else {
            url +="&platform=android";
        }

        /**
         * 解决https和http在5.0以上的兼容性问题
         */
        if (Build.VERSION.SDK_INT >= 21) {
            show_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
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
                view.loadUrl(url);
                return true;
            }
        });
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().getCookie(url);
        show_webView.loadUrl(url);
        show_webView.addJavascriptInterface(new JavaScriptObject(getActivity(), (MainActivity) getActivity()), "android");
    }
}
