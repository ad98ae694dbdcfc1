/*
 * Drives a form where a doctor enters practitioner details and a practice-certificate image, then
 * sends them in one request. init fills the form from a ShopDetailBean passed in the Intent, or
 * asks InstitutionPresenter for it and fills the form when shopDetail returns. On the next tap,
 * submitData copies and checks the fields. A newly picked image is first uploaded through
 * UploadPresenter, and uploadResult hands the returned URL to applyStep1, while the unchanged
 * stored image URL goes straight to applyStep1. fileStr is the shared image state: a local crop
 * path, the stored URL, or null after the image is cleared.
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 在上一级页面将ShopDetailBean传入
 * 此页面存在返回键
 * 未传入时请求接口获取保存的ShopDetailBean
 */
public class PersonalInstitutionActivity extends BaseActivity implements UploadView, InstitutionView {
    /**
     * Views bound by ButterKnife in onCreate; unbind in the binding class sets them back to null,
     * so none of them may be used before binding or after unbinding.
     */
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.rl01)
    RelativeLayout rl01;
    @BindView(R.id.iv_show01)
    ImageView ivShow01;
    @BindView(R.id.iv_close01)
    ImageView ivClose01;
    @BindView(R.id.fl01)
    FrameLayout fl01;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_csrq)
    TextView tvCsrq;
    @BindView(R.id.tv_fzrq)
    TextView tvFzrq;
    @BindView(R.id.et_fzjg)
    ClearEditText etFzjg;
    @BindView(R.id.et_zgzsbm)
    ClearEditText etZgzsbm;
    @BindView(R.id.et_zydd)
    ClearEditText etZydd;
    @BindView(R.id.et_zylb)
    ClearEditText etZylb;
    @BindView(R.id.et_zyfw)
    ClearEditText etZyfw;
    @BindView(R.id.et_yssfzh)
    ClearEditText etYssfzh;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    //图片选择结果回调码
    public static final int REQUEST_01 = 1;
    /**
     * Holds a crop path from onActivityResult, the stored URL from initData, or null once
     * iv_close01 clears it; submitData refuses to go on while it is empty.
     */
    String fileStr;

    /**
     * Built once in initPicker and shown from onClick; pvTime1 writes into tvCsrq, pvTime2 into
     * tvFzrq, and opView1 sets both tvSex and sexchoice.
     */
    TimePickerView pvTime1;//时间
    TimePickerView pvTime2;//时间
    OptionsPickerView opView1;//性别

    /**
     * Form values copied in submitData. applyStep1 reads these copies, so the request carries
     * the text from the last submit tap, not the current field contents.
     */
    String name;
    String sex;
    String csrq;
    String zylb;
    String zydd;
    String yscode;
    String sfzh;
    String fzrq;
    String fzjg;
    String zyfw;

    UploadPresenter uploadPresenter;
    InstitutionPresenter institutionPresenter;

    /**
     * Stays null until the Intent extra or the shopDetail reply supplies it; submitData compares
     * fileStr with its image URL to skip the upload, and personStatus forwards it to the next
     * screen, null or not.
     */
    private ShopDetailBean shopDetailBean = null;
    /**
     * Value sent as medical_practitioners_sex: 1 for 男 and 0 for 女, set by the picker or by
     * initData; -1 means neither has run, and submitData checks only the tvSex text, not this
     * value.
     */
    private int sexchoice = -1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_institution;
    }

    /**
     * 在此方法里面创建presenter
     */
    @Override
    public BasePresenter createPresenter() {
        // Both presenters are created here, but only institutionPresenter is returned as the
        // screen's presenter; uploadPresenter is reachable only through this field.
        uploadPresenter = new UploadPresenter(this);
        institutionPresenter = new InstitutionPresenter(this);
        return institutionPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        titlebarTitle.setText("个人认证");
        initPicker();

        // With the extra present the form is filled at once; without it the bean is requested with
        // a time-signed map, and initData runs later from shopDetail if the reply parses.
        shopDetailBean = (ShopDetailBean) getIntent().getSerializableExtra("shopDetailBean");
        if (shopDetailBean ==null){
            Map<String, Object> map = AppUtils.setTimeSign();
            institutionPresenter.getShopDetail(SpUtil.getUUID(), map);
        }else {
            initData();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are set only after super.onCreate has returned, by the bind call that
        // follows it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initPicker() {
        //时间选择器
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates are shown as yyyy-MM-dd text, the same pattern applyStep1 parses back, so
                // both places must keep one pattern.
                tvCsrq.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
            }
        }).build();

        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvFzrq.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
            }
        }).build();

//        性别数据
        final ArrayList sexList = new ArrayList<>();
        // The list order fixes the wheel indexes: index 0 is 男 and index 1 is 女.
        sexList.add("男");
        sexList.add("女");
        opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Maps the chosen label, not its index, to the sex code; picking index 1 gives 女
                // and sets sexchoice to 0.
                switch ((String)sexList.get(options1)){
                    case "男":sexchoice = 1;break;
                    case "女":sexchoice = 0;break;
                }

                tvSex.setText((String) sexList.get(options1));
            }
        }).build();
        // Gives the wheel its single column of options; options2 and options3 in the listener are
        // not read.
        opView1.setPicker(sexList);
    }

    /**
     * One handler for all eight clickable ids; rl01 and iv_show01 both open the gallery with
     * request code 1, which is REQUEST_01.
     */
    @OnClick({R.id.titlebar_left, R.id.rl01, R.id.iv_close01, R.id.iv_show01, R.id.tv_fzrq, R.id.tv_csrq, R.id.tv_sex, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.rl01:
                tackPick(1);
                break;
            case R.id.iv_close01:
                // Swaps back to the empty rl01 placeholder and nulls fileStr, so a later submit
                // stops at the certificate check until a new image is picked.
                fl01.setVisibility(View.GONE);
                rl01.setVisibility(View.VISIBLE);
                ivShow01.setImageResource(0);
                fileStr = null;
                break;
            case R.id.iv_show01:
                tackPick(1);
                break;
            case R.id.tv_fzrq:
                //时间选择器
                if (pvTime2 != null) {
                    pvTime2.show();
                }
                break;
            case R.id.tv_csrq:
                //时间选择器
                if (pvTime1 != null) {
                    pvTime1.show();
                }
                break;
            case R.id.tv_sex:
                // 显示性别选择器
                if (opView1 != null) {
                    opView1.show();
                }
                break;
            case R.id.tv_next:
                submitData();
                break;
        }
    }


    /**
     * Copies each field into the instance fields before checking, then checks them in screen order
     * and stops at the first failure with a toast; only when all checks pass does it choose how
     * the image is handled.
     */
    private void submitData() {
        name = etName.getText().toString();
        sex = tvSex.getText().toString();
        csrq = tvCsrq.getText().toString();
        fzrq = tvFzrq.getText().toString();
        fzjg = etFzjg.getText().toString();
        yscode = etZgzsbm.getText().toString();
        zydd = etZydd.getText().toString();
        zylb = etZylb.getText().toString();
        zyfw = etZyfw.getText().toString();
        sfzh = etYssfzh.getText().toString();
        // fileStr is checked first, so a form without an image reports that before any text field.
        if (StringUtils.isEmpty(fileStr)) {
            ToastUtil.showLongToast("请上传医师执业证书！");
            return;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showLongToast("请输入姓名！");
            return;
        }
        if (StringUtils.isEmpty(sex)) {
            ToastUtil.showLongToast("请选择性别！");
            return;
        }
        if (StringUtils.isEmpty(csrq)) {
            ToastUtil.showLongToast("请选择出生日期！");
            return;
        }
        if (StringUtils.isEmpty(yscode)) {
            ToastUtil.showLongToast("请输入医师资格证书编码！");
            return;
        }
        if (StringUtils.isEmpty(zydd)) {
            ToastUtil.showLongToast("请输入执业地点！");
            return;
        }
        if (StringUtils.isEmpty(zylb)) {
            ToastUtil.showLongToast("请输入执业类别！");
            return;
        }
        if (StringUtils.isEmpty(zyfw)) {
            ToastUtil.showLongToast("请输入执业范围！");
            return;
        }
        if (StringUtils.isEmpty(sfzh)) {
            ToastUtil.showLongToast("请输入医师身份证号！");
            return;
        }
        if (StringUtils.isIDCard(sfzh)) {
            ToastUtil.showLongToast("请输入正确的医师身份证号");
            return;
        }
        if (StringUtils.isEmpty(fzrq)) {
            ToastUtil.showLongToast("请输入选择发证日期！");
            return;
        }
        if (StringUtils.isEmpty(fzjg)) {
            ToastUtil.showLongToast("请输入发证机关！");
            return;
        }

        //检查动态权限，已拥有权限时上传图片
        if (shopDetailBean != null && fileStr.equals(shopDetailBean.getDoctor_practice_img())) {
            // The stored image is not picked again: its URL goes on without an upload.
            applyStep1(fileStr);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without read access only the permission request, with request code 2, is made; no
            // upload starts in this call.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            // The file at fileStr is sent as a multipart part named file under its own file name;
            // the reply comes back through uploadResult.
            File file = new File(fileStr);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            // MultipartBody.Part 多数据部分"file" 图片文件的标示 file.getName() 图片文件名
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // The scene entry is added to the same kind of time-signed map the other requests use.
            Map<String, Object> map = AppUtils.setTimeSign();
            map.put("scene", "user_image");
            uploadPresenter.uploadFile(SpUtil.getUUID(), body, map);
        }
    }

    /**
     * 打开相册选择单张图片并裁剪
     *
     * @param requestCode 图片选择结果回调码
     */
    private void tackPick(int requestCode) {
        // Opens the gallery for images with selectionMode 1 and free-style cropping, with rotation
        // and scaling turned off.
        PictureSelector.create(PersonalInstitutionActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .previewEggs(false)
                .isDragFrame(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .selectionMode(1)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as a picture selection before requestCode is checked, so fileStr
        // takes the crop path whatever the request code was.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            RequestOptions requestOptions =
                    new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);


            // The crop path, not the original file path, becomes fileStr, matching the enableCrop
            // setting in tackPick.
            fileStr = selectList.get(0).getCutPath();
            switch (requestCode) {
                case REQUEST_01:
                    // The preview frame replaces the placeholder only when a crop path exists;
                    // Glide is called to load it in either case.
                    if (StringUtils.notEmpty(fileStr)) {
                        rl01.setVisibility(View.GONE);
                        fl01.setVisibility(View.VISIBLE);
                    }
                    Glide.with(this).load(selectList.get(0).getCutPath())
                            .apply(requestOptions)
                            .into(ivShow01);
                    break;
            }


        }
    }

    @Override
    public void uploadResult(String url) {
        // The reply string is parsed with fastjson into UploadBean; an empty reply or a null parse
        // result ends in the failure toast and no step-one request is made.
        UploadBean uploadBean = null;
        if (StringUtils.notEmpty(url)) {
            uploadBean = JSON.parseObject(url, UploadBean.class);
        }

        if (uploadBean!=null){
            applyStep1(uploadBean.getUrl());
        }else ToastUtil.showLongToast("执行证上传失败！");


    }

    private void applyStep1(String img) {
                // Builds the request from the copies submitData stored, not from the current
                // fields, plus sexchoice and the image URL passed in as img.
                Map<String, Object> map = AppUtils.setTimeSign();
                map.put("medical_practitioners_name", name);
                map.put("medical_practitioners_sex", sexchoice);
                // Both dates are parsed with the yyyy-MM-dd pattern and sent as getTime
                // milliseconds; a ParseException on the birthday also skips the establish date,
                // and the request is still sent without those keys.
                try {
                    map.put("medical_practitioners_birthday", DateUtil.stringToDate(csrq,"yyyy-MM-dd").getTime());
                    map.put("medical_practitioners_establish_date", DateUtil.stringToDate(fzrq,"yyyy-MM-dd").getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                map.put("medical_practitioners_address", zydd);
                map.put("medical_practitioners_type", zylb);
                map.put("medical_practitioners_establish_authority", fzjg);
                map.put("medical_practitioners_no", yscode);
                map.put("medical_practitioners_range", zyfw);
                map.put("medical_practitioners_idno", sfzh);
                map.put("doctor_practice_img", img);
                institutionPresenter.personApplyStep1(SpUtil.getUUID(), map);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    /**
     * Ignores data and opens the second step, passing the bean this screen holds, which can be
     * null if neither the Intent nor shopDetail supplied it.
     */
    @Override
    public void personStatus(String data) {
        Intent intent = new Intent(PersonalInstitutionActivity.this, PersonalInstitutionTwoActivity.class);
        intent.putExtra("shopDetailBean", shopDetailBean);
        startActivity(intent);
    }

    @Override
    public void institutionStatus(String data) {

    }

    @Override
    public void shopDetail(String data) {
        // An empty reply leaves shopDetailBean as it was; only a non-null bean fills the form.
        if (StringUtils.notEmpty(data))shopDetailBean = JSON.parseObject(data,ShopDetailBean.class);
        if (shopDetailBean!=null)initData();
    }

    @Override
    public void accreditendStatus(String data) {

    }

    /**
     * Text fields are set only for non-empty bean values, so blank values leave whatever the field
     * already shows; sex has no empty case, with 0 shown as 女 and any other value as 男.
     */
    private void initData() {
        //资质图片
        if (StringUtils.notEmpty(shopDetailBean.getDoctor_practice_img())){
            rl01.setVisibility(View.GONE);
            fl01.setVisibility(View.VISIBLE);
            // Marks the image as present; submitData sends this URL as it is unless a new image is picked.
            fileStr = shopDetailBean.getDoctor_practice_img();
            Glide.with(this).load(shopDetailBean.getDoctor_practice_img()).into(ivShow01);
        }
        //姓名
        if (StringUtils.notEmpty(shopDetailBean.getMedical_practitioners_name()))etName.setText(shopDetailBean.getMedical_practitioners_name());
        //性别
        if (shopDetailBean.getMedical_practitioners_sex()==0){
            sexchoice = 0;
            tvSex.setText("女");
        }else {
            sexchoice = 1;
            tvSex.setText("男");
        }
        //出生日期、发证日期
        try{
            // A date of 0 or less counts as unset and leaves its text view unchanged.
            if (shopDetailBean.getMedical_practitioners_birthday()>0)tvCsrq.setText(DateUtil.longToString(shopDetailBean.getMedical_practitioners_birthday(),"yyyy-MM-dd"));
            if (shopDetailBean.getMedical_practitioners_establish_date()>0)tvFzrq.setText(DateUtil.longToString(shopDetailBean.getMedical_practitioners_establish_date(),"yyyy-MM-dd"));
        }catch (ParseException e){
            e.printStackTrace();
        }
        //资格证书编码
        if (StringUtils.notEmpty(shopDetailBean.getMedical_practitioners_no()))etZgzsbm.setText(shopDetailBean.getMedical_practitioners_no());
        //执业地点
        if (StringUtils.notEmpty(shopDetailBean.getMedical_practitioners_address()))etZydd.setText(shopDetailBean.getMedical_practitioners_address());
        //执业类别
        if (StringUtils.notEmpty(shopDetailBean.getMedical_practitioners_type()))etZylb.setText(shopDetailBean.getMedical_practitioners_type());
        //执业范围
        if (StringUtils.notEmpty(shopDetailBean.getMedical_practitioners_range()))etZyfw.setText(shopDetailBean.getMedical_practitioners_range());
        //身份证号
        if (StringUtils.notEmpty(shopDetailBean.getMedical_practitioners_idno()))etYssfzh.setText(shopDetailBean.getMedical_practitioners_idno());

    }

}
