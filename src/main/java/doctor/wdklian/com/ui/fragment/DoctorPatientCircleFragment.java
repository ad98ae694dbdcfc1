/*
 * Shows the patient-circle page in a WebView signed in as the current doctor, and lets that page
 * pick images from the device. init takes the doctor's details from app.doctorDetail or, when that
 * is null, asks DoctorDetailPresenter for them. getDoctorDetail receives the JSON reply, caches it
 * on app and calls loadUrl, which builds the login URL and loads it. Pull-to-refresh reloads the
 * page and is enabled only while the page is scrolled to the top. A file request from the page
 * stores a callback in one of two fields and launches an image picker, and onActivityResult hands
 * the picked Uri back and clears that field.
 */
package doctor.wdklian.com.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DoctorDetailBean;
import doctor.wdklian.com.custom.MyWebView;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorDetailPresenter;
import doctor.wdklian.com.mvp.view.DoctorDetailView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StatusBarUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.Map;

/**
 * 我的患者-病友圈
 */
public class DoctorPatientCircleFragment extends BaseFragment implements DoctorDetailView {


    /**
     * Set in createPresenter and used by init to send the doctor detail request.
     */
    DoctorDetailPresenter doctorDetailPresenter;
    @BindView(R.id.show_webView)
    MyWebView showWebView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @Override
    public BasePresenter createPresenter() {
        doctorDetailPresenter = new DoctorDetailPresenter(this);
        return doctorDetailPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_patient_circle;
    }

    @Override
    public void init() {
        // A cached detail skips the network call; otherwise the page loads only after
        // getDoctorDetail gets a reply.
        if (app.doctorDetail == null) {
            Map<String, Object> mapRequest = AppUtils.setTimeSign();
            doctorDetailPresenter.getDoctorDetail(SpUtil.getUUID(), mapRequest);
        } else {
            detailBean = app.doctorDetail;
            loadUrl();
        }
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading starts a new progress run, and onProgressChanged stops the refresh
                // spinner when it reaches 100.
                showWebView.reload();
            }
        });

        showWebView.setOnScrollListener(new MyWebView.IScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // A downward pull may start a refresh only at scrollY 0; at any other offset, such
                // as 240, the layout is disabled so the gesture scrolls the page instead.
                if (scrollY == 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        });
    }


    @Override
    public void onResume() {
        StatusBarUtil.setStatusBarColor(getActivity(), Color.WHITE);
        super.onResume();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void getDoctorDetail(String orderDetail) {
        // An empty reply leaves detailBean as it was, so on a first load nothing is cached or
        // loaded; a reply that parses to null is ignored in the same way.
        if (StringUtils.notEmpty(orderDetail)) {
            detailBean = JSON.parseObject(orderDetail, DoctorDetailBean.class);
        }
        if (detailBean != null) {
            app.doctorDetail = detailBean;
            loadUrl();
        }
    }

    /**
     * Doctor details read by loadUrl; they must be non-null before loadUrl runs, which both
     * callers ensure.
     */
    DoctorDetailBean detailBean = null;

    private void loadUrl() {
        // Mobile and face image are appended as they are, while nickname and password go through
        // Uri.encode so spaces or '&' in them cannot split the query.
        String url = AppUtils.apiHost("https://www.sns-host.example/") + "api.php?mod=Oauth&act=login&phone=" + detailBean.getMobile() + "&username=" + Uri.encode(detailBean.getNickname()) + "&password=" + Uri.encode(SpUtil.getPASSWORD()) + "&img=" + SpUtil.getFACE();
        WebSettings webSettings = showWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        showWebView.setWebChromeClient(new WebChromeClients());//可以完成WebView图片选择上传
        // Loading the URL here and returning true keeps followed links inside this WebView.
        showWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        showWebView.loadUrl(url);
    }

    @Override
    public void getMembersNum(String registerBean) {

    }

    @Override
    public void editDoctorDetail(String loginBean) {

    }


    /**
     * Passes file requests from the page to openImageChooserActivity and reports load progress.
     * The three openFileChooser methods store a single-Uri callback in uploadMessage;
     * onShowFileChooser stores a Uri-array callback in uploadMessageAboveL and returns true,
     * telling the WebView the callback will be answered.
     */
    public class WebChromeClients extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the dialog closes, network images are unblocked and the refresh spinner
            // stops; every lower progress value calls show again.
            if (newProgress == 100) {
                progressDialog.cancel();
                showWebView.getSettings().setBlockNetworkImage(false);
                swipeLayout.setRefreshing(false);
            } else {
                progressDialog.show();
            }
        }
    }

    private WebSettings settings;
    /**
     * Pending upload callbacks, at most one per field; each is set to null right after it receives
     * a value so it is answered only once.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Request code that routes the picker's result to the upload callbacks in onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    // The Intent to Pick an Image
    private void openImageChooserActivity() {
        // Stores false through SpUtil.saveDOCTORREFRESH before the picker is opened.
        SpUtil.saveDOCTORREFRESH(false);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream, and the
        // type limits it to images.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If neither callback is pending, the result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Null when the picker was cancelled or returned no intent; only the single-Uri path
            // below uses it.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The array callback is checked first, so if both were pending only
            // uploadMessageAboveL is answered here.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);

            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // For any other request code, a pending callback is answered with null, with the
            // single-Uri one checked first.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else {
                // For Android 5.0+
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            Uri[] results = null;
            // -1 is Activity.RESULT_OK; on cancel, results stays null and the callback receives
            // null.
            if (resultCode == -1) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multi-select picks arrive as ClipData, with one Uri per item.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A data string replaces the ClipData array: a pick with three clip items and
                    // a data string yields a one-element array holding the parsed data string.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Show and cancel the progressDialog inherited from BaseFragment, which is the same dialog
     * onProgressChanged drives.
     */
    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();

    }


}
