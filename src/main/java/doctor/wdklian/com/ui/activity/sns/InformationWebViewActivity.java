/*
 * Shows one information article in a WebView next to its comment list and a comment box. init
 * reads url, title and id from the launching Intent, sets up the WebView, loads the page and asks
 * the presenter for the article's details. The presenter answers through getRequest, which refills
 * the shared commentInfoBeans list behind the adapter. A sent comment comes back through
 * postRequest; on success it clears the box, reloads the page and fetches the details again.
 * Numbers from tel: links or the page's android.appTel call are kept in mobile so
 * onRequestPermissionsResult can dial once CALL_PHONE is granted.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FllowBean;
import doctor.wdklian.com.bean.InformationDetailBean;
import doctor.wdklian.com.custom.ListFaceView;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.InformationDetailCommandAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.ReceiverUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InformationWebViewActivity extends BaseActivity implements SNSBaseView {

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_send_comment)
    Button btnSendComment;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.face_view)
    ListFaceView faceView;
    @BindView(R.id.ll_send_comment)
    RelativeLayout llSendComment;
    //话题回复数量
    @BindView(R.id.tv_command_hint)
    TextView tvCommandHint;
    //话题评论列表
    @BindView(R.id.command_rl)
    RecyclerView commandRl;


    /**
     * Created in init over commentInfoBeans; it stays null when the Intent carries no url.
     */
    InformationDetailCommandAdapter allCommandAdapter;


    /**
     * Page address from the Intent: the first page loaded, the host that links must match to stay
     * in this WebView, the link that is shared and the text that is copied.
     */
    private String url = "";
    private String title = "";
    /**
     * Article id sent with every detail and comment request; 0 when the Intent has none.
     */
    private int id;

    /**
     * The same instance that createPresenter returns, kept here to send requests.
     */
    SNSBasePresenter basePresenter;


    /**
     * Steps back through the WebView history first and leaves the activity only when there is
     * none. After a step back, caching is switched off again so the earlier page is fetched fresh.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        } else {
            super.onBackPressed();
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler before init uses them.
        ButterKnife.bind(this);
    }

    @Override

    public int getLayoutId() {
        return R.layout.activity_information_web_view;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public void init() {

        Intent intent = getIntent();
        // Without a url nothing below runs: there is no adapter, no WebView setup and no detail
        // request.
        if (intent.getStringExtra("url") == null) return;
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        id = intent.getIntExtra("id", 0);
        // The adapter holds the same list object that getRequest clears and refills, so
        // notifyDataSetChanged is enough to show new comments.
        allCommandAdapter = new InformationDetailCommandAdapter(R.layout.item_weibo_all_command, commentInfoBeans);
        commandRl.setAdapter(allCommandAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commandRl.setLayoutManager(manager);
        titlebarTitle.setText(title);
        imgRight2.setVisibility(View.VISIBLE);
        imgRight2.setImageResource(R.mipmap.img_white_more);
        // Ties the emoji panel to the comment box so picked faces are written into etComment.
        faceView.initSmileView(etComment);

        // Mixed-content settings exist only from API 21; there, http resources inside an https
        // page are blocked.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // 其它站点的链接交给浏览器，不在带 android 接口的本页打开
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(InformationWebViewActivity.this.url).getHost())) {
                        return false;
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // For tel:12345, substring(4) drops the four-character scheme, so mobile becomes
                // 12345. It is dialled now if CALL_PHONE is held; otherwise the app asks for it
                // with request code 1 and dials in onRequestPermissionsResult.
                if (url.startsWith("tel:")) {
                    mobile = url.substring(4);
                    if (ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(InformationWebViewActivity.this, new String[]{
                                Manifest.permission.CALL_PHONE
                        }, 1);
                    } else {
                        AppUtils.callPhone(InformationWebViewActivity.this, mobile);
                    }
                }

                // Every link that reaches this point, whatever its scheme, is kept out of this
                // WebView.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress dialog is shown at each page start and cancelled in onPageFinished.
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.cancel();
            }

        });

        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);
        }
        // Exposes JavaScriptObject to page scripts under the name android, so the page can call
        // android.appTel(number).
        webView.addJavascriptInterface(new JavaScriptObject(), "android");
        initData();
    }


    /**
     * Backing list of the comment adapter; getRequest refills it in place.
     */
    List<InformationDetailBean.DataBean.CommentInfoBean> commentInfoBeans = new ArrayList<>();

    /**
     * Builds the signed parameter map from AppUtils.getSNSTimeSign and adds the article id and the
     * Information/informationDetail action. It sends the map as a GET, and the reply arrives in
     * getRequest.
     */
    private void initData() {
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("id", id);
        map.put("mod", "Information");
        map.put("act", "informationDetail");
        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);
    }


    @Override
    protected void onDestroy() {

        // Clears the WebView's child views and then destroys it before the base class tears down.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.titlebar_left, R.id.img_right2, R.id.img_face, R.id.btn_send_comment})
    public void onClick(View view) {
        String comment;
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.img_right2:
                showPopwindow();
                break;
            case R.id.img_face:
                // Switches between the emoji panel and the soft keyboard so only one is open; the
                // icon shows what the next tap brings back.
                if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.mipmap.face_bar);
                    AppUtils.showSoftKeyborad(InformationWebViewActivity.this, etComment);
                } else {
                    AppUtils.hideSoftKeyboard(InformationWebViewActivity.this, etComment);
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);
                }
                break;
            case R.id.btn_send_comment:
                //发表咨询评论
                comment = etComment.getText().toString();
                // Empty input stops here with a prompt, and no request is sent.
                if (StringUtils.isEmpty(comment)) {
                    ToastUtil.showLongToast("请输入评论");
                    return;
                }
                // Same signed map as initData but with act addComment and the text. It is sent as
                // a POST, so the answer comes back in postRequest.
                Map<String, Object> map = AppUtils.getSNSTimeSign();
                map.put("id", id);

                //评论
                map.put("mod", "Information");
                map.put("act", "addComment");
                map.put("content", comment);
                basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);

                break;
        }
    }


    private PopupWindow popupWindow;

    /**
     * Builds a new popup from its layout on every call. The WeChat and QQ entries share the page,
     * the third entry copies url to the clipboard, and cancel dismisses. Focus, a background
     * drawable and outside touch let a tap outside close it; it shows full width at the bottom.
     */
    private void showPopwindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.more_information_popupwindow, null);
        LinearLayout wxLayout = (LinearLayout) popupView.findViewById(R.id.ll_wx);
        LinearLayout qqLayout = (LinearLayout) popupView.findViewById(R.id.ll_qq);
        LinearLayout zfLayout = (LinearLayout) popupView.findViewById(R.id.ll_zf);
        TextView mComitText = (TextView) popupView.findViewById(R.id.tv_cancel);
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        mComitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        zfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.copy(InformationWebViewActivity.this, url);
                ToastUtil.showLongToast("复制成功");
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Shares url as a web link with a fixed headline, the app logo as thumbnail and the page title
     * as description; shareListener reports the outcome.
     */
    private void share(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(url);
        web.setTitle("示例健康-医生端");
        web.setThumb(new UMImage(InformationWebViewActivity.this, R.mipmap.logo));
        web.setDescription(title);
        new ShareAction(InformationWebViewActivity.this).setPlatform(shareMedia)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Methods here can be called from page JavaScript through the android name registered in init.
     */
    class JavaScriptObject {
        @JavascriptInterface
        public void appTel(final String mobile) {
            // remembered so the call can be placed once the permission is granted
            InformationWebViewActivity.this.mobile = mobile;
            if (ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(InformationWebViewActivity.this, new String[]{
                        Manifest.permission.CALL_PHONE
                }, 1);
            } else {
                AppUtils.callPhone(InformationWebViewActivity.this, mobile);
            }
        }
    }

    /**
     * Shows only a toast for each share outcome; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showLongToast("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showLongToast("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showLongToast("取消了");
        }
    };

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * Handles the reply to a posted comment. Status 0 means failure: the message is toasted, a
     * CODE_ERROR broadcast carries code 403, and the typed text is kept. Otherwise the box is
     * cleared, the page reloaded, and initData fetches the comment list again.
     */
    @Override
    public void postRequest(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean bean = JSON.parseObject(result, FllowBean.class);
            if (bean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(bean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;

            }
            etComment.setText("");
            webView.reload();
            initData();
        }

    }

    @Override
    public void getRequest(String result) {
        /**
         显示评论详情
         */
        if (StringUtils.notEmpty(result)) {
            // Replaces the comment list with the reply's comment_info. A non-empty list shows the
            // RecyclerView, and an empty or missing list hides it.
            InformationDetailBean bean = JSON.parseObject(result, InformationDetailBean.class);
            if (bean == null) {
                commandRl.setVisibility(View.VISIBLE);
                return;
            }
            if (bean.getData() == null) return;
            commentInfoBeans.clear();
            // 判断该话题是否有评论 显示
            if (bean.getData().getComment_info() != null && bean.getData().getComment_info().size() > 0) {
                commentInfoBeans.addAll(bean.getData().getComment_info());
                commandRl.setVisibility(View.VISIBLE);
                allCommandAdapter.notifyDataSetChanged();
            } else {
                commandRl.setVisibility(View.GONE);
            }
            // The hint changes only when comment_count is above zero, e.g. 3 gives 评论3; a count of
            // 0 leaves the earlier text.
            if (bean.getData().getComment_count() > 0) {
                tvCommandHint.setText("评论" + bean.getData().getComment_count());
            }
        }


    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.hide();
    }

    /**
     * Last number requested by a tel: link or by appTel; it is read when the permission result
     * arrives.
     */
    private String mobile;

    /**
     * Request code 1 is the code both dial paths use. If the first result is granted, the stored
     * mobile is dialled; otherwise a failure toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
                AppUtils.callPhone(this, mobile);
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
