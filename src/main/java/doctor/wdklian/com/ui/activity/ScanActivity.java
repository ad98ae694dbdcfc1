/*
 * Shows the signed-in doctor's profile card and a QR code that encodes a doctor-binding link built
 * from the stored user and shop ids. The screen also lets the user scan a code or share the QR
 * image. init fills the title, the optional fan count and the profile from the app-wide doctor
 * detail, then renders the QR bitmap into ivCode with Glide. The right title-bar icon opens a
 * bottom menu. Its scan item starts a ZXing capture in QrCodeActivity, and its share item rebuilds
 * the bitmap from qrURl and opens a share panel limited to WeChat and QQ. onActivityResult handles
 * the scan: web URLs open in WebViewActivity, and any other text is shown in a toast.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DoctorDetailBean;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

public class ScanActivity extends BaseActivity {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    /**
     * Fan count passed in by the starting Intent under "fansNum"; when it is absent or empty, the
     * fan label keeps its layout text.
     */
    String fansNum;
    /**
     * Set from app.doctorDetail in init; stays null when the app holds no detail, and then the
     * profile views are left as laid out.
     */
    DoctorDetailBean detailBean = null;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_age_sex)
    LinearLayout llAgeSex;
    @BindView(R.id.tv_fanse)
    TextView tvFanse;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    /**
     * Link encoded in the QR image; set in init and read again by the share menu item, so the
     * shared image matches the one on screen.
     */
    String qrURl;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void init() {
        titlebarTitle.setText("扫一扫");
        // Reveals the right title-bar icon, which is the only entry to the scan/share menu.
        imgRight2.setVisibility(View.VISIBLE);
        imgRight2.setImageResource(R.mipmap.img_scan);
        fansNum = getIntent().getStringExtra("fansNum");
        if (StringUtils.notEmpty(fansNum)) {
            tvFanse.setText("粉丝数:" + fansNum + "人");
        }
        // The profile is filled only when the app already holds the doctor detail, so
        // initViewData's own null branch is not reached from here.
        if (app.doctorDetail != null) {
            detailBean = app.doctorDetail;
            initViewData();
        }
        // The code value joins the user id and shop id with an underscore; for example, uid 12 and
        // shop 5 give no=12_5.
        qrURl = "http://m.clinic.example/care/apk/care.user?type=BIND_DOCTOR&no=" + SpUtil.getUID() + "_" + SpUtil.getSHOP_ID();
        // The bitmap is built at 220 by 220, and Glide loads it from memory into ivCode.
        Bitmap bitmap = AppUtils.generateBitmap(qrURl, 220, 220);
        Glide.with(this).load(bitmap).into(ivCode);
    }

    /**
     * Copies detailBean into the card: the avatar only if a face URL is present, then the name,
     * sex, age and ID.
     */
    private void initViewData() {

        if (detailBean == null) {
            ToastUtil.showLongToast("暂时没有个人信息");
            return;
        }

        if (StringUtils.notEmpty(detailBean.getFace())) {
            Glide.with(this).load(detailBean.getFace()).into(imgHead);
        }
        tvName.setText(detailBean.getNickname());
        String sex;
        // Sex code 0 shows female, and every other value shows male, so sex always has text here.
        if (detailBean.getSex() == 0) {
            sex = "女";
        } else {
            sex = "男";
        }
        if (StringUtils.notEmpty(sex)) {
            tvSex.setText(sex);
        }
        if (detailBean.getAge() != null) {
            tvAge.setText(detailBean.getAge() + "岁");
        }
        // The age/sex row is shown only when an age is present; otherwise the whole row is hidden,
        // even though the sex text was set.
        if (StringUtils.notEmpty(sex) && detailBean.getAge() != null) {
            llAgeSex.setVisibility(View.VISIBLE);
        } else {
            llAgeSex.setVisibility(View.GONE);
        }
        // The ID comes from stored preferences, not from detailBean.
        tvId.setText("ID:" + SpUtil.getUID());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and click handlers through ScanActivity_ViewBinding; the view
        // fields stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.titlebar_left, R.id.img_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.img_right2:
                showBottomListDialog();
                break;
        }
    }

    private void showBottomListDialog() {
        BottomListDialog.Builder builder =
                new BottomListDialog.Builder(this)
                        .addMenuItem(new BottomListDialog.BottomListMenuItem("扫一扫", new OnClickPositionListener() {
                                    @Override
                                    public void onClickPosition(int position) {
                                        // Accepts any barcode format on camera 0 with a beep,
                                        // using QrCodeActivity as the capture screen; the result
                                        // comes back through onActivityResult.
                                        new IntentIntegrator(ScanActivity.this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                                                .setCameraId(0)
                                                .setBeepEnabled(true)
                                                .setCaptureActivity(QrCodeActivity.class)
                                                .initiateScan();
                                    }
                                }, getResources().getColor(R.color.black), 14)
                        )
                        .addMenuItem(new BottomListDialog.BottomListMenuItem("分享", new OnClickPositionListener() {
                                    @Override
                                    public void onClickPosition(int position) {
                                        // Builds a fresh 220 by 220 bitmap from qrURl instead of
                                        // reusing the one shown in ivCode.
                                        UMImage umImage = new UMImage(ScanActivity.this, AppUtils.generateBitmap(qrURl, 220, 220));
                                        new ShareAction(ScanActivity.this).withText("云医助手-医生端")
                                                .withMedia(umImage)
                                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                                                .setCallback(shareListener)
                                                .open();
                                    }
                                }, getResources().getColor(R.color.black), 14)
                        );
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that did not come from the scanner, so
        // those results pass through without a toast.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan produced no code, for example when the user backs out
            // of the capture screen.
            if (result.getContents() == null) {
                ToastUtil.showLongToast("扫码失败");
            } else {
                String scanResult = result.getContents();
                if (StringUtils.notEmpty(scanResult)) {
                    // Patterns.WEB_URL decides the branch: "example.com/a" matches and opens
                    // WebViewActivity, while text such as "hello world" is only shown in a toast.
                    boolean matches = Patterns.WEB_URL.matcher(scanResult).matches();
                    if (matches) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", scanResult);
                        intent.putExtra("title", "扫描结果");
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("扫描结果：" + scanResult);
                    }
                } else {
                    ToastUtil.showLongToast("结果为空");
                }
            }
        }
    }

    /**
     * Callbacks for the share panel; each outcome only shows a toast, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ScanActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error toast appends the throwable's message to the failure text.
            Toast.makeText(ScanActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ScanActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
