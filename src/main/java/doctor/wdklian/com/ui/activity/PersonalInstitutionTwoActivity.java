/*
 * Runs the second step of a personal credential application: it collects a credential image, a
 * certificate number and an issue date, then sends them for review. The form is prefilled from a
 * ShopDetailBean that arrives in the intent or, failing that, from shopDetail after
 * institutionPresenter fetches it. On submit, submitData checks the input. It either uploads a
 * newly picked image through uploadPresenter, whose uploadResult feeds the returned URL into
 * applyStep2, or passes the stored URL straight to applyStep2. When personApplyStep2 answers,
 * personStatus opens AuditingActivity. fileStr, code and fzrq are the state shared across this
 * asynchronous chain.
 */
package doctor.wdklian.com.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ShopDetailBean;
import doctor.wdklian.com.bean.UploadBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.BasePresenter.UploadPresenter;
import doctor.wdklian.com.mvp.presenter.BuyerPresenter.InstitutionPresenter;
import doctor.wdklian.com.mvp.view.InstitutionView;
import doctor.wdklian.com.mvp.view.UploadView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInstitutionTwoActivity extends BaseActivity implements UploadView, InstitutionView {

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_fzrq)
    TextView tvFzrq;
    @BindView(R.id.rl01)
    RelativeLayout rl01;
    @BindView(R.id.iv_show01)
    ImageView ivShow01;
    @BindView(R.id.iv_close01)
    ImageView ivClose01;
    @BindView(R.id.fl01)
    FrameLayout fl01;

    /**
     * Request code handed to PictureSelector in tackPick and matched again in onActivityResult.
     */
    public static final int REQUEST_01 = 1;
    /**
     * Holds either a local cropped-image path or the stored remote URL from the bean, and
     * submitData tells the two apart by comparing with getDoctor_credentials_img.
     */
    private String fileStr;
    /**
     * code and fzrq are read from the views at submit time, and applyStep2 uses them after the
     * upload returns. Edits made in between are therefore not sent.
     */
    private String code;
    private String fzrq;
    UploadPresenter uploadPresenter;
    InstitutionPresenter institutionPresenter;
    private ShopDetailBean shopDetailBean;
    TimePickerView pvTime1;

    @Override
    public BasePresenter createPresenter() {
        // Both presenters are built here, but only uploadPresenter is returned to the base class;
        // institutionPresenter is kept in a field and called directly.
        institutionPresenter = new InstitutionPresenter(this);
        uploadPresenter = new UploadPresenter(this);
        return uploadPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_institution_two;
    }

    @Override
    public void init() {
        titlebarTitle.setText("个人身份认证");
        // The intent extra must be the Serializable put by the caller (for example
        // PersonalInstitutionActivity); when it is absent the details are fetched and initData
        // runs later from shopDetail.
        shopDetailBean = (ShopDetailBean) getIntent().getSerializableExtra("shopDetailBean");
        if (shopDetailBean == null) {
            Map<String, Object> map = AppUtils.setTimeSign();
            institutionPresenter.getShopDetail(SpUtil.getUUID(), map);
        } else {
            initData();
        }
        initPicker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click handlers through
        // PersonalInstitutionTwoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void initPicker() {
        // The picker is built once and reused; the chosen date is shown as yyyy-MM-dd, the same
        // pattern applyStep2 parses back.
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvFzrq.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
            }
        }).build();
    }

    @OnClick({R.id.titlebar_left, R.id.ll_fzrq, R.id.rl01, R.id.iv_show01, R.id.iv_close01, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                // Opens the first step again with the current bean; this activity is not finished
                // here.
                Intent intent = new Intent(this, PersonalInstitutionActivity.class);
                intent.putExtra("shopDetailBean", shopDetailBean);
                startActivity(intent);
                break;
            case R.id.ll_fzrq:
                if (pvTime1 != null) {
                    pvTime1.show();
                }
                break;
            // The placeholder and the preview both reopen the picker, so a chosen image can be
            // replaced by tapping it.
            case R.id.rl01:
                tackPick(REQUEST_01);
                break;
            case R.id.iv_show01:
                tackPick(REQUEST_01);
                break;
            case R.id.iv_close01:
                // The views and fileStr are reset here, so submitData asks for an image again.
                fileStr = null;
                fl01.setVisibility(View.GONE);
                rl01.setVisibility(View.VISIBLE);
                ivShow01.setImageResource(0);
                break;
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

    /**
     * Checks run in order: image, then number, then date. The first empty one shows a toast and
     * stops. Without read-storage permission this only requests it and returns, so the user must
     * tap submit again. A successful upload leads to uploadResult, which sends step 2; the stored
     * image is sent without an upload.
     */
    private void submitData() {
        code = etCode.getText().toString();
        fzrq = tvFzrq.getText().toString();
        if (StringUtils.isEmpty(fileStr)) {
            ToastUtil.showLongToast("请上传医师资格证书！");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showLongToast("请输入证书编码！");
            return;
        }
        if (StringUtils.isEmpty(fzrq)) {
            ToastUtil.showLongToast("请选择发证日期！");
            return;
        }
        if (shopDetailBean != null && fileStr.equals(shopDetailBean.getDoctor_credentials_img())) {
            // The stored image is not picked again: its URL goes on without an upload.
            applyStep2(fileStr);
        } else if (ContextCompat.checkSelfPermission(PersonalInstitutionTwoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PersonalInstitutionTwoActivity.this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE}, 2);
        } else {
            File file = new File(fileStr);
            // The part is named "file" and labelled image/png whatever the picked format is. The
            // signed parameter map gets scene=user_image added before the call.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            Map<String, Object> map = AppUtils.setTimeSign();        //参数
            map.put("scene", "user_image");        //参数
            uploadPresenter.uploadFile(SpUtil.getUUID(), body, map);
        }
    }

    /**
     * Opens a single-image gallery with free-form cropping; rotation and scaling are off, and the
     * result comes back to onActivityResult under requestCode.
     */
    private void tackPick(int requestCode) {
        PictureSelector.create(PersonalInstitutionTwoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)    //剪切框是否可拖动
                .circleDimmedLayer(false)       // 整个矩形椭圆
                .showCropFrame(false)      // 隐藏剪切方形边框，若圆形剪切 此项自动关闭
                .showCropGrid(false)
                .previewEggs(false)
                .isDragFrame(true)
                .rotateEnabled(false)    //剪切框是否可以旋转
                .scaleEnabled(false)     //是否可以放大/缩小图片
                .selectionMode(PictureConfig.SINGLE)
                .forResult(requestCode);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave fileStr and the views unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> images;
            images = PictureSelector.obtainMultipleResult(data);
            RequestOptions requestOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy
                    .ALL);
            // The cropped path of the first selected item becomes the file to upload. It replaces
            // any stored URL, so submitData will then upload.
            fileStr = images.get(0).getCutPath();
            switch (requestCode) {
                case REQUEST_01:
                    // The placeholder swaps to the preview only when a crop path exists. The image
                    // is then loaded centre-cropped with full disk caching.
                    if (StringUtils.notEmpty(fileStr)) {
                        rl01.setVisibility(View.GONE);
                        fl01.setVisibility(View.VISIBLE);
                    }
                    Glide.with(PersonalInstitutionTwoActivity.this).
                            load(images.get(0).getCutPath()).apply(requestOptions).into(ivShow01);
                    break;
            }
        }
    }

    /**
     * Part of InstitutionView; this screen only reacts to personStatus and shopDetail.
     */
    @Override
    public void institutionStatus(String json) {

    }

    @Override
    public void personStatus(String json) {
        // The response body is not read; any call of this callback opens the review screen with
        // registeredType 2 and shopDisable "APPLY".
        Intent intent = new Intent(PersonalInstitutionTwoActivity.this, AuditingActivity.class);
        intent.putExtra("registeredType", 2);
        intent.putExtra("shopDisable", "APPLY");
        startActivity(intent);
    }

    @Override
    public void accreditendStatus(String json) {

    }

    @Override
    public void uploadResult(String s) {
        // An empty response or a JSONException leaves bean null, which shows the failure toast and
        // skips step 2.
        UploadBean bean = null;
        if (StringUtils.notEmpty(s)) {
            try {
                bean = JSON.parseObject(s, UploadBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (bean != null) {
            applyStep2(bean.getUrl());
        } else {
            ToastUtil.showLongToast("执行证上传失败！");
        }
    }

    /**
     * Receives either the freshly uploaded URL or the unchanged stored one. The issue date is sent
     * as the getTime value of the parsed yyyy-MM-dd text. If parsing fails, that key is simply
     * left out of the map.
     */
    private void applyStep2(String img) {
            Map<String, Object> map = AppUtils.setTimeSign();
            map.put("doctor_credentials_no", code);
            try {
                map.put("doctor_credentials_establish_date", DateUtil.stringToDate(fzrq, "yyyy-MM-dd").getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            map.put("doctor_credentials_img", img);
            institutionPresenter.personApplyStep2(SpUtil.getUUID(), map);
    }

    @Override
    public void shopDetail(String json) {
        // If the response is empty and no bean came in the intent, shopDetailBean stays null and
        // the form keeps its blank state.
        if (StringUtils.notEmpty(json)) {
            shopDetailBean = JSON.parseObject(json, ShopDetailBean.class);
        }
        if (shopDetailBean != null) {
            initData();
        }
    }

    /**
     * Only non-empty fields are prefilled. The stored image URL goes into fileStr, so submit
     * sends it as it is without a new pick. A date above 0 counts as set.
     */
    private void initData() {
        if (StringUtils.notEmpty(shopDetailBean.getDoctor_credentials_img())) {
            rl01.setVisibility(View.GONE);
            fl01.setVisibility(View.VISIBLE);
            fileStr = shopDetailBean.getDoctor_credentials_img();
            Glide.with(PersonalInstitutionTwoActivity.this)
                    .load(shopDetailBean.getDoctor_credentials_img()).into(ivShow01);
        }
        if (StringUtils.notEmpty(shopDetailBean.getDoctor_credentials_no())) {
            etCode.setText(shopDetailBean.getDoctor_credentials_no());
        }
        try {
            if (shopDetailBean.getDoctor_credentials_establish_date()>0) {
                tvFzrq.setText(DateUtil.longToString(shopDetailBean.getDoctor_credentials_establish_date(), "yyyy-MM-dd"));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        // progressDialog belongs to BaseActivity; the presenters call these two methods around
        // their requests.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
