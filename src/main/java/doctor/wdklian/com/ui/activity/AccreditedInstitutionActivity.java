/*
 * Collects a medical institution's details, validity and issue dates and a licence image, and
 * submits them as the first step of institution accreditation. init builds three date pickers and
 * fills the form either from a ShopDetailBean passed in the intent or from a shop-detail request
 * whose reply arrives in shopDetail. The Next button runs submitData, which validates the form and
 * then either reuses an already stored image URL or uploads the picked file; uploadResult passes
 * the returned URL on to applyStep1. The reply to that request lands in accreditendStatus, which
 * opens the second accreditation screen with the bean.
 */
package doctor.wdklian.com.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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

/**
 * Implements both InstitutionView and UploadView so that the two presenters created in
 * createPresenter report back to this one screen.
 */
public class AccreditedInstitutionActivity extends BaseActivity implements InstitutionView, UploadView {

    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_address)
    ClearEditText etAddress;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_email)
    ClearEditText etEmail;
    @BindView(R.id.et_jyxz)
    ClearEditText etJyxz;
    @BindView(R.id.et_djh)
    ClearEditText etDjh;
    @BindView(R.id.rl01)
    RelativeLayout rl01;
    @BindView(R.id.fl01)
    FrameLayout fl01;
    @BindView(R.id.iv_show01)
    ImageView ivShow01;
    @BindView(R.id.iv_close01)
    ImageView ivClose01;
    @BindView(R.id.rl02)
    RelativeLayout rl02;
    @BindView(R.id.fl02)
    FrameLayout fl02;
    @BindView(R.id.iv_show02)
    ImageView ivShow02;
    @BindView(R.id.iv_close02)
    ImageView ivClose02;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.tv_date)
    LinearLayout tvDate;
    @BindView(R.id.tv_date_show)
    TextView tvDateShow;

    /**
     * Holds either a local cropped image path from the picker or, after initData, the remote image
     * URL already stored for the shop; submitData refuses to continue while it is null or empty.
     */
    private String filePath;
    TimePickerView pvTimeStart;
    TimePickerView pvTimeEnd;
    TimePickerView pvTime;
    /**
     * Set only from the pickers, never from loaded data, so the start/end cross-check in
     * initPicker applies only once a date has been picked on this screen.
     */
    Date startDateTime;
    Date endDateTime;
    InstitutionPresenter accreditedInstitutionPresenter;
    UploadPresenter uploadPresenter;
    ShopDetailBean shopDetailBean;
    /**
     * Request codes passed to PictureSelector and matched in onActivityResult to decide which
     * preview slot shows the picked image.
     */
    public static final int REQUEST_01 = 1;
    public static final int REQUEST_02 = 2;

    /**
     * Filled by submitData and read later by applyStep1, which may run only after an asynchronous
     * upload returns, so the values are kept as fields rather than locals.
     */
    String bm;
    String address;
    String phone;
    String email;
    String jyxz;
    String djh;
    String startTime;
    String endTime;
    String fzTime;

    @Override
    public BasePresenter createPresenter() {
        // Both presenters are created here, but only the institution presenter is returned to the
        // base class.
        accreditedInstitutionPresenter = new InstitutionPresenter(this);
        uploadPresenter = new UploadPresenter(this);
        return accreditedInstitutionPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accredited_institution;
    }

    @Override
    public void init() {

        titlebarTitle.setText("机构认证");
        initPicker();
        // A bean passed in the intent fills the form at once; without one, the detail is fetched
        // and initData runs from shopDetail when the reply arrives.
        shopDetailBean = (ShopDetailBean) getIntent().getSerializableExtra("shopDetailBean");
        if (shopDetailBean == null) {
            Map<String, Object> map = AppUtils.setTimeSign();
            accreditedInstitutionPresenter.getShopDetail(SpUtil.getUUID(), map);
        } else {
            initData();
        }
    }

    private void initPicker() {
        // The issue-date picker has no range check; it only writes the formatted day into
        // tvDateShow, which applyStep1 later parses back with the same pattern.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDateShow.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
            }
        }).build();

        pvTimeStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date startDate, View v) {//选中事件回调
                // The picked start is stored only after the check, so a rejected pick does not
                // replace the last accepted date.
                if (endDateTime != null) {
                    // A compareDate result of 1 is taken to mean the first date is later; e.g.
                    // with an end already picked, a start after it returns 1, the toast shows and
                    // nothing changes.
                    if (DateUtil.compareDate(startDate, endDateTime) == 1) {
                        ToastUtil.showLongToast("有效期开始时间不能大于结束时间！");
                        return;
                    }
                }
                startDateTime = startDate;
                AccreditedInstitutionActivity.this.startDate.setText(DateUtil.formatDateToString(startDate, "yyyy-MM-dd"));
            }
        }).build();

        pvTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date endDate, View v) {//选中事件回调
                if (startDateTime != null) {
                    // Same rule from the end side: the end is rejected when the stored start would
                    // come after it, and accepted unconditionally while no start has been picked.
                    if (DateUtil.compareDate(startDateTime, endDate) == 1) {
                        ToastUtil.showLongToast("有效期开始时间不能大于结束时间！");
                        return;
                    }
                }
                endDateTime = endDate;
                AccreditedInstitutionActivity.this.endDate.setText(DateUtil.formatDateToString(endDate, "yyyy-MM-dd"));
            }
        }).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this layout; those fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.start_date, R.id.end_date, R.id.rl01, R.id.iv_show01, R.id.iv_close01,
            R.id.rl02, R.id.iv_show02, R.id.iv_close02, R.id.titlebar_left, R.id.tv_next,
            R.id.tv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_date:
                // The null checks keep a click from failing if the pickers have not been built
                // yet.
                if (pvTimeStart != null) {
                    pvTimeStart.show();
                }
                break;
            case R.id.end_date:
                if (pvTimeEnd != null) {
                    pvTimeEnd.show();
                }
                break;
            case R.id.tv_date:
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            // The empty placeholder and the preview both reopen the gallery for the same slot, so
            // a shown image can be replaced by tapping it.
            case R.id.rl01:
                tackPick(REQUEST_01);
                break;
            case R.id.iv_show01:
                tackPick(REQUEST_01);
                break;
            case R.id.iv_close01:
                // Clearing slot 1 also drops filePath, so submitData asks for an image again until
                // a new one is picked.
                fl01.setVisibility(View.GONE);
                rl01.setVisibility(View.VISIBLE);
                ivShow01.setImageResource(0);
                filePath = null;
                break;
            case R.id.rl02:
                tackPick(REQUEST_02);
                break;
            case R.id.iv_show02:
                tackPick(REQUEST_02);
                break;
            case R.id.iv_close02:
                // Clearing slot 2 only swaps the views back; filePath is left as it was.
                fl02.setVisibility(View.GONE);
                rl02.setVisibility(View.VISIBLE);
                ivShow02.setImageResource(0);
                break;
            case R.id.titlebar_left:
                // The back arrow opens LoginActivity instead of finishing this screen.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_next:
                submitData();
                break;
        }
    }

    private void submitData() {
        // All inputs are read first, then checked in order; the first failing check shows its
        // toast and returns, so only one message appears per tap.
        bm = etCode.getText().toString();
        address = etAddress.getText().toString();
        phone = etPhone.getText().toString();
        email = etEmail.getText().toString();
        jyxz = etJyxz.getText().toString();
        djh = etDjh.getText().toString();
        startTime = startDate.getText().toString();
        endTime = endDate.getText().toString();
        fzTime = tvDateShow.getText().toString();

        if (StringUtils.isEmpty(filePath)) {

            ToastUtil.showLongToast("请上传机构认证图片！");
            return;
        }

        if (StringUtils.isEmpty(address)) {

            ToastUtil.showLongToast("请输入机构地址");
            return;
        }
        if (StringUtils.isEmpty(phone)) {

            ToastUtil.showLongToast("请输入机构电话");
            return;
        }
        if (StringUtils.isMobileNo(phone)) {

            ToastUtil.showLongToast("请输入正确的机构电话");
            return;
        }
        if (StringUtils.isEmpty(email)) {

            ToastUtil.showLongToast("请输入机构邮箱");
            return;
        }
        if (StringUtils.isEmail(email)) {

            ToastUtil.showLongToast("请输入正确的邮箱");
            return;
        }
        if (StringUtils.isEmpty(jyxz)) {

            ToastUtil.showLongToast("请输入经营性质");
            return;
        }
        if (StringUtils.isEmpty(djh)) {

            ToastUtil.showLongToast("请输入登记号");
            return;
        }
        // Empty date texts mean the matching picker was never confirmed and initData found no
        // stored timestamp for it.
        if (StringUtils.isEmpty(startTime)) {

            ToastUtil.showLongToast("请选择有效开始日期");
            return;
        }
        if (StringUtils.isEmpty(endTime)) {

            ToastUtil.showLongToast("请选择有效结束日期");
            return;
        }
        if (StringUtils.isEmpty(fzTime)) {

            ToastUtil.showLongToast("请选择发证日期");
            return;
        }

        if (shopDetailBean != null && filePath.equals(shopDetailBean.getCode_img())) {
            // The stored image is not picked again: its URL goes on without an upload.
            applyStep1(filePath);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without read permission, this tap only asks for it with request code 2; nothing is
            // uploaded on this tap.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        } else {
            // Sends the file as a multipart part named "file" with an image/png type and scene
            // user_image; the reply comes back through uploadResult, which continues to
            // applyStep1.
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            Map<String, Object> map = AppUtils.setTimeSign();
            map.put("scene", "user_image");
            uploadPresenter.uploadFile(SpUtil.getUUID(), filePart, map);
        }
    }

    private void tackPick(int requestCode) {
        // Opens the gallery for one image with free-style cropping; onActivityResult reads the
        // cropped file path, not the original.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)//是否可以拖动裁剪框(固定)
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)
                .showCropGrid(false)
                .previewEggs(false)
                .isDragFrame(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves filePath and both previews untouched.
        if (resultCode == RESULT_OK) {
            // Single selection mode set in tackPick means index 0 is the picked image.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // filePath is overwritten for either request code, so the last image picked in either
            // slot is the one submitData sends.
            filePath = selectList.get(0).getCutPath();
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            switch (requestCode) {
                case REQUEST_01:
                    // The views are swapped only for a non-empty cropped path; Glide loads into
                    // the preview in either case.
                    if (StringUtils.notEmpty(filePath)) {
                        rl01.setVisibility(View.GONE);
                        fl01.setVisibility(View.VISIBLE);
                    }
                    Glide.with(this).load(selectList.get(0).getCutPath()).apply(options).into(ivShow01);
                    break;
                case REQUEST_02:
                    if (StringUtils.notEmpty(filePath)) {
                        rl02.setVisibility(View.GONE);
                        fl02.setVisibility(View.VISIBLE);
                    }
                    Glide.with(this).load(selectList.get(0).getCutPath()).apply(options).into(ivShow02);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void showError(String error) {
        ToastUtil.showLongToast(error);
    }

    @Override
    public void uploadResult(String result) {

        // An empty result or a parse that yields null both end in the failure toast; only a parsed
        // bean moves on to applyStep1 with its URL.
        UploadBean uploadBean = null;
        if (StringUtils.notEmpty(result)) {
            uploadBean = JSON.parseObject(result, UploadBean.class);
        }
        if (uploadBean != null) {
            applyStep1(uploadBean.getUrl());
        } else {

            ToastUtil.showLongToast("许可证上传失败！");
        }
    }

    private void applyStep1(String img) {
            // Starts from the timestamp/sign map and adds the form values captured in submitData
            // plus the image URL; the same uuid also goes as the request's first argument.
            Map<String, Object> map = AppUtils.setTimeSign();
            map.put("uuid", SpUtil.getUUID());
            map.put("medical_institution_address", address);
            map.put("medical_institution_no", djh);
            map.put("medical_institution_phone", phone);
            map.put("medical_institution_email", email);
            map.put("medical_institution_business_nature", jyxz);
            try {
                // Dates go as epoch milliseconds parsed from the yyyy-MM-dd texts; a
                // ParseException skips the remaining date keys, and the request is still sent.
                map.put("medical_institution_establish_date", DateUtil.stringToDate(fzTime, "yyyy-MM-dd").getTime());
                map.put("medical_institution_licence_start", DateUtil.stringToDate(startTime, "yyyy-MM-dd").getTime());
                map.put("medical_institution_licence_end", DateUtil.stringToDate(endTime, "yyyy-MM-dd").getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            map.put("code_img", img);
            accreditedInstitutionPresenter.accreditedInstitutionOne(SpUtil.getUUID(), map);
    }

    @Override
    public void institutionStatus(String result) {

    }

    @Override
    public void personStatus(String result) {

    }

    @Override
    public void accreditendStatus(String resutl) {

        if (StringUtils.notEmpty(resutl)) {
            // An empty reply leaves shopDetailBean as it was, and that bean, possibly null, is
            // still passed on to the next screen.
            shopDetailBean = JSON.parseObject(resutl, ShopDetailBean.class);
        }
        Intent intent = new Intent(AccreditedInstitutionActivity.this, AccreditedInstitutionTwoActivity.class);
        intent.putExtra("shopDetailBean", shopDetailBean);
        startActivity(intent);
    }

    @Override
    public void shopDetail(String result) {

        // The form is filled only when a bean exists, whether it came from this reply or from an
        // earlier one.
        if (StringUtils.notEmpty(result)) {
            shopDetailBean = JSON.parseObject(result, ShopDetailBean.class);
        }

        if (shopDetailBean != null) {
            initData();
        }
    }

    private void initData() {
        // Each text field is set only for a non-empty stored value, so fields without stored data
        // keep whatever they already show.
        if (StringUtils.notEmpty(shopDetailBean.getMedical_institution_address())) {
            etAddress.setText(shopDetailBean.getMedical_institution_address());
        }
        if (StringUtils.notEmpty(shopDetailBean.getMedical_institution_phone())) {
            etPhone.setText(shopDetailBean.getMedical_institution_phone());
        }
        if (StringUtils.notEmpty(shopDetailBean.getMedical_institution_email())) {
            etEmail.setText(shopDetailBean.getMedical_institution_email());
        }
        if (StringUtils.notEmpty(shopDetailBean.getMedical_institution_business_nature())) {
            etJyxz.setText(shopDetailBean.getMedical_institution_business_nature());
        }
        if (StringUtils.notEmpty(shopDetailBean.getMedical_institution_no())) {
            etDjh.setText(shopDetailBean.getMedical_institution_no());
        }

        try {
            // A timestamp of 0 counts as not set and leaves that date text empty; a ParseException
            // stops the remaining date fields from being filled.
            if (shopDetailBean.getMedical_institution_licence_start() != 0) {
                startDate.setText(DateUtil.longToString(shopDetailBean.getMedical_institution_licence_start(), "yyyy-MM-dd"));
            }
            if (shopDetailBean.getMedical_institution_licence_end() != 0) {
                endDate.setText(DateUtil.longToString(shopDetailBean.getMedical_institution_licence_end(), "yyyy-MM-dd"));
            }
            if (shopDetailBean.getMedical_institution_establish_date() != 0) {
                tvDateShow.setText(DateUtil.longToString(shopDetailBean.getMedical_institution_establish_date(), "yyyy-MM-dd"));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (StringUtils.notEmpty(shopDetailBean.getCode_img())) {
            // filePath holds the remote image URL here; submitData sends it as it is unless a new
            // image is picked.
            filePath = shopDetailBean.getCode_img();
            // Shows slot 1's preview with the stored image in place of the empty placeholder.
            rl01.setVisibility(View.GONE);
            fl01.setVisibility(View.VISIBLE);
            Glide.with(this).load(shopDetailBean.getCode_img()).into(ivShow01);
        }
    }
}
