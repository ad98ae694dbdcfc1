/*
 * Collects the second step of an institution's certification: licence number, business scope,
 * location, address, founding and validity dates, and photos of the licence and both sides of the
 * legal person's ID card, then submits them through InstitutionPresenter. init asks for the region
 * tree, and its result builds the cascading location picker and only then pre-fills the form, from
 * the ShopDetailBean passed in the Intent or from a shop detail fetched from the server. Each
 * photo is picked and cropped with PictureSelector, previewed locally and uploaded. showFlag, set
 * before the upload, tells uploadResult which URL field gets the returned URL. submitData checks
 * the fields in a fixed order and sends one signed map; the status callback then opens
 * AuditingActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import doctor.wdklian.com.bean.AddressBean;
import doctor.wdklian.com.bean.Children;
import doctor.wdklian.com.bean.ShopDetailBean;
import doctor.wdklian.com.bean.UploadBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.custom.KeyboardUtils;
import doctor.wdklian.com.mvp.presenter.BasePresenter.AddressPresenter;
import doctor.wdklian.com.mvp.presenter.BasePresenter.UploadPresenter;
import doctor.wdklian.com.mvp.presenter.BuyerPresenter.InstitutionPresenter;
import doctor.wdklian.com.mvp.view.AddressView;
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

public class AccreditedInstitutionTwoActivity extends BaseActivity implements AddressView, UploadView, InstitutionView {
    /**
     * Request codes passed to tackPick and returned as requestCode in onActivityResult; they
     * decide which photo slot (preview, placeholder, URL field) receives the picked image.
     */
    public static final int REQUEST_01 = 1;//营业执照
    public final static int REQUEST_03 = 3;//身份证正面
    public final static int REQUEST_04 = 4;//身份证反面
    InstitutionPresenter accreditedInstitutionPresenter;
    AddressPresenter addressPresenter;
    UploadPresenter uploadPresenter;
    /**
     * Uploaded image URLs for the licence, ID front and ID back. They are set by uploadResult or
     * initData and cleared by the matching close button, and submitData refuses to send while any
     * of them is empty.
     */
    String yyzzImgUrl, sfzmImgUrl, sfbmImgUrl;
    @BindView(R.id.et_yyzz)
    ClearEditText etYyzz;
    @BindView(R.id.et_jyfw)
    ClearEditText etJyfw;
    @BindView(R.id.tv_szd)
    TextView tvSzd;
    @BindView(R.id.et_xxdz)
    ClearEditText etXxdz;
    @BindView(R.id.tv_clrq)
    TextView tvClrq;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.fl01)
    FrameLayout fl01;
    @BindView(R.id.iv_show01)
    ImageView ivShow01;
    @BindView(R.id.iv_close01)
    ImageView ivClose01;
    @BindView(R.id.rl01)
    RelativeLayout rl01;
    @BindView(R.id.rl02)
    RelativeLayout rl02;
    @BindView(R.id.et_frxm)
    ClearEditText etFrxm;
    @BindView(R.id.et_sfzh)
    ClearEditText etSfzh;
    @BindView(R.id.fl03)
    FrameLayout fl03;
    @BindView(R.id.iv_show03)
    ImageView ivShow03;
    @BindView(R.id.iv_close03)
    ImageView ivClose03;
    @BindView(R.id.rl03)
    RelativeLayout rl03;
    @BindView(R.id.fl04)
    FrameLayout fl04;
    @BindView(R.id.iv_show04)
    ImageView ivShow04;
    @BindView(R.id.iv_close04)
    ImageView ivClose04;
    @BindView(R.id.rl04)
    RelativeLayout rl04;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//提交
    private OptionsPickerView opView1;
    /**
     * Region tree from searchAddressResult; its index positions match the options lists built from
     * it, so picker positions map straight back to region ids.
     */
    ArrayList<AddressBean> addressBeanList = new ArrayList<>();
    /**
     * pvTime picks the founding date; pvTimeStart and pvTimeEnd pick the validity range and check
     * each other through startDateTime and endDateTime.
     */
    TimePickerView pvTime, pvTimeStart, pvTimeEnd;
    @BindView(R.id.ll_clrq)
    LinearLayout llClrq;
    @BindView(R.id.iv_cam4)
    ImageView ivCam4;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    /**
     * 证件的相关信息
     **/
    private Integer license_province_id;
    /**
     * Location names and ids sent on submit; they are filled either by the location picker or by
     * initData from the loaded shop detail.
     */
    private String license_province;
    private Integer license_city_id;
    private String license_city;
    private Integer license_county_id;
    private Integer license_town_id;
    private String license_county;
    private String license_town;
    /**
     * Epoch milliseconds of the validity range, sent as licence_start and licence_end; only the
     * picker callbacks assign them, so they stay 0 until a date is picked.
     */
    private long startTime, endTime;
    /**
     * Picked validity dates; null means that side has not been picked yet, and the other picker
     * then skips the order check.
     */
    Date startDateTime, endDateTime;
    /**
     * Which upload is in flight: 1 licence, 2 ID front, 3 ID back, matching the cases in
     * uploadResult.
     */
    private int showFlag;
    private ShopDetailBean shopDetailBean;
    @Override
    public BasePresenter createPresenter() {
        // All three presenters are created here, but only the institution presenter is handed back
        // to the base class; the address and upload presenters are called directly by this
        // activity.
        addressPresenter = new AddressPresenter(this);
        uploadPresenter = new UploadPresenter(this);
        accreditedInstitutionPresenter = new InstitutionPresenter(this);
        return accreditedInstitutionPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        titlebarTitle.setText("身份认证");
        // Form pre-filling waits on this request, because searchAddressResult is where initData or
        // getShopDetail is triggered once the picker exists.
        addressPresenter.searchAddress(4);
        // Null when the caller passed no bean; searchAddressResult then fetches the shop detail
        // from the server instead.
        shopDetailBean = (ShopDetailBean) getIntent().getSerializableExtra("shopDetailBean");
        //时间选择器
        initPicker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accredited_institution_two;
    }

    //解析省市级联数据
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Parallel lists for the picker wheels: options2Items.get(i) holds the city names of province
     * i, options3Items.get(i).get(c) holds the county names of city c in province i, and
     * options4Items goes one level deeper.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ArrayList<String>>>> options4Items = new ArrayList<>();

    /**
     * Walks province, city and county and appends names to the options lists without clearing
     * them, so it must run once per load of addressBeanList or entries would repeat and indices
     * would shift.
     */
    private void initJsonData() {
        for (int i = 0; i < addressBeanList.size(); i++) {//遍历省份
            options1Items.add(addressBeanList.get(i).getLocal_name());//省
            ArrayList<String> options2Items01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items02 = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<String>>> options4Items03 = new ArrayList<>();
            for (int c = 0; c < addressBeanList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                options2Items01.add(addressBeanList.get(i).getChildren().get(c).getLocal_name());
                ArrayList<String> local_name_ = new ArrayList<>();
                ArrayList<ArrayList<String>> options_4 = new ArrayList<>();
                ArrayList<String> options_4_ = new ArrayList<>();
                // A city with no counties gets one blank entry so the third wheel still has an
                // item; for example a city with null children yields [""] and the selected county
                // index is 0.
                if (addressBeanList.get(i).getChildren().get(c).getChildren() == null || addressBeanList.get(i).getChildren().get(c).getChildren().size() == 0) {
                    local_name_.add("");//该城市没有区县
                } else {
                    for (int k = 0; k < addressBeanList.get(i).getChildren().get(c).getChildren().size(); k++) {
                        local_name_.add(addressBeanList.get(i).getChildren().get(c).getChildren().get(k).getLocal_name());
                        if (addressBeanList.get(i).getChildren().get(c).getChildren().get(k).getChildren() == null || addressBeanList.get(i).getChildren().get(c).getChildren().get(k).getChildren().size() == 0) {
                            options_4_.add("");//该区县没有街道
                        } else {
                            for (int m = 0; m < addressBeanList.get(i).getChildren().get(c).getChildren().get(k).getChildren().size(); m++) {
                                options_4_.add(addressBeanList.get(i).getChildren().get(c).getChildren().get(k).getLocal_name());
                            }
                            options_4.add(options_4_);
                        }
                    }
                }
                options3Items02.add(local_name_);
                // options4Items is filled for every city, but setPicker below receives only the
                // first three lists.
                options4Items03.add(options_4);
            }
            options2Items.add(options2Items01);
            options3Items.add(options3Items02);
            options4Items.add(options4Items03);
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
    public void searchAddressResult(String result) {
        List<AddressBean> addressList;
        if (StringUtils.notEmpty(result)) {
            // Parses the JSON array into region beans and appends them to addressBeanList, the
            // source for both the names and the ids used by the picker.
            addressList = JSONArray.parseArray(result, AddressBean.class);
            addressBeanList.addAll(addressList);
            // The picker and the pre-filling only happen when at least one province came back.
            if (addressBeanList!=null&&addressBeanList.size()>0){
                initJsonData();
                opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1)
                                + options2Items.get(options1).get(option2)
                                + options3Items.get(options1).get(option2).get(options3);
                        // Ids are read from addressBeanList at the same indices as the names,
                        // which holds only because initJsonData builds the lists in the same
                        // order.
                        license_province_id = addressBeanList.get(options1).getId();
                        license_city_id = addressBeanList.get(options1).getChildren().get(option2).getId();
                        // 没有区县的城市只有一个空白选项：区县 id 为 0
                        List<Children> counties = addressBeanList.get(options1).getChildren().get(option2).getChildren();
                        license_county_id = counties == null || counties.isEmpty() ? 0 : counties.get(options3).getId();
                        license_province = options1Items.get(options1);
                        license_city = options2Items.get(options1).get(option2);
                        license_county = options3Items.get(options1).get(option2).get(options3);
                        tvSzd.setText(tx);
                    }
                }).build();
                // Three wheels: province, city, county.
                opView1.setPicker(options1Items, options2Items, options3Items);//三级选择器
                // Pre-filling runs after the picker is built; with no bean from the Intent the
                // detail is fetched and shopDetail calls initData when it arrives.
                if (shopDetailBean==null) {
                    // AppUtils.setTimeSign supplies the base map for each request in this
                    // activity; request-specific keys are added on top of it.
                    Map<String, Object>  map=AppUtils.setTimeSign();
                    accreditedInstitutionPresenter.getShopDetail(SpUtil.getUUID(), map);
                } else {
                    initData();
                }

            }
        }
    }

    private void initPicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The founding date is kept only as text and submitted as that "yyyy-MM-dd"
                // string.
                tvClrq.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
            }
        }).build();
        pvTimeStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // compareDate returning 1 means the start is after the end. The pick is then
                // rejected: the text, startDateTime and startTime keep their previous values.
                if (endDateTime != null && 1 == DateUtil.compareDate(date, endDateTime)) {
                    ToastUtil.showLongToast("有效期开始时间不能大于结束时间！");
                    return;
                }
                startDateTime = date;
                startTime = date.getTime();
                tvStartDate.setText(DateUtil.formatDateToString(date,"yyyy-MM-dd"));
            }
        }).build();
        pvTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirror of the start check: an end date earlier than the chosen start is rejected
                // and the previous end value is kept.
                if (startDateTime != null && 1 == DateUtil.compareDate(startDateTime, date)) {
                    ToastUtil.showLongToast("有效期开始时间不能大于结束时间！");
                    return;
                }
                endDateTime = date;
                endTime = date.getTime();
                tvEndDate.setText(DateUtil.formatDateToString(date,"yyyy-MM-dd"));
            }
        }).build();
    }


    @Override
    public void uploadResult(String result) {
        UploadBean bean=null;
        if (StringUtils.notEmpty(result)) {
            bean = JSON.parseObject(result, UploadBean.class);
        }
        if (bean!=null) {
            switch (showFlag) {
                case REQUEST_01:
                    yyzzImgUrl = bean.getUrl();
                    break;
                case 2:
                    sfzmImgUrl = bean.getUrl();
                    break;
                case 3:
                    sfbmImgUrl = bean.getUrl();
                    break;
            }
            // Runs only once all three URLs are present, whether from this upload or from earlier
            // ones or initData.
            if (StringUtils.notEmpty(yyzzImgUrl)&&StringUtils.notEmpty(sfbmImgUrl)&&StringUtils.notEmpty(sfzmImgUrl)){
                ToastUtil.showLongToast(yyzzImgUrl);
                ToastUtil.showLongToast(sfbmImgUrl);
                ToastUtil.showLongToast(sfzmImgUrl);
                ToastUtil.showLongToast("提交成功");
            }
        }else{
            ToastUtil.showLongToast("许可证上传失败！");
        }
    }

    @Override
    public void showError(String result) {

    }

    @Override
    public void personStatus(String result) {

    }

    @Override
    public void institutionStatus(String result) {

    }

    /**
     * Called after the submit request; it opens AuditingActivity with registeredType 1 and
     * shopDisable "APPLY", and this activity is not finished here.
     */
    @Override
    public void accreditendStatus(String result) {
        Intent intent = new Intent(this, AuditingActivity.class);
        intent.putExtra("registeredType",1);
        intent.putExtra("shopDisable", "APPLY");
        startActivity(intent);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void shopDetail(String result) {
        // If the result is empty and no bean came from the Intent, shopDetailBean stays null and
        // the form is left blank.
        if (StringUtils.notEmpty(result)) {
            shopDetailBean = JSON.parseObject(result, ShopDetailBean.class);
        }
        if (shopDetailBean!=null) {
            initData();
        }
    }

    /**
     * Requires a non-null shopDetailBean. Each control is written only when the stored value is
     * non-empty, so blank server fields leave the control untouched.
     */
    private void initData() {
        if (StringUtils.notEmpty(shopDetailBean.getLicense_num())) {
            etYyzz.setText(shopDetailBean.getLicense_num());//营业执照号
        }
        if (StringUtils.notEmpty(shopDetailBean.getScope())) {
            etJyfw.setText(shopDetailBean.getScope());//营业范围
        }
        // The location text is the concatenation of whichever province, city and county names are
        // present, and the matching ids are copied with each name so a submit without repicking
        // still sends them.
        StringBuffer buffer = new StringBuffer();
        if (StringUtils.notEmpty(shopDetailBean.getLicense_province())) {
            buffer.append(shopDetailBean.getLicense_province());
            license_province = shopDetailBean.getLicense_province();
            license_province_id = shopDetailBean.getLicense_province_id();
        }
        if (StringUtils.notEmpty(shopDetailBean.getLicense_city())) {
            buffer.append(shopDetailBean.getLicense_city());
            license_city = shopDetailBean.getLicense_city();
            license_city_id = shopDetailBean.getLicense_city_id();
        }
        if (StringUtils.notEmpty(shopDetailBean.getLicense_county())) {
            buffer.append(shopDetailBean.getLicense_county());
            license_county = shopDetailBean.getLicense_county();
            license_county_id = shopDetailBean.getLicense_county_id();
        }
        if (StringUtils.notEmpty(buffer.toString())) {
            tvSzd.setText(buffer.toString());
        }
        if (StringUtils.notEmpty(shopDetailBean.getLicense_add())) {
            etXxdz.setText(shopDetailBean.getLicense_add());
        }
        // DateUtil.longToString declares ParseException; a failure stops the remaining dates in
        // this block, and values of 0 or less are treated as unset.
        try {
            if (shopDetailBean.getEstablish_date() > 0) {
                tvClrq.setText(DateUtil.longToString(shopDetailBean.getEstablish_date(), "yyyy-MM-dd"));//成立日期
            }if (shopDetailBean.getLicence_start()>0) {
                tvStartDate.setText(DateUtil.longToString(shopDetailBean.getLicence_start(), "yyyy-MM-dd"));//有效期开始
            }
            if (shopDetailBean.getLicence_end()>0) {
                tvEndDate.setText(DateUtil.longToString(shopDetailBean.getLicence_end(), "yyyy-MM-dd"));//有效期结束
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A stored photo switches the slot from its placeholder to the preview and keeps its URL,
        // so submitData accepts it without a new upload.
        if (StringUtils.notEmpty(shopDetailBean.getLicence_img())) {
            rl01.setVisibility(View.GONE);
            fl01.setVisibility(View.VISIBLE);
            yyzzImgUrl = shopDetailBean.getLicence_img();
            Glide.with(this).load(shopDetailBean.getLicence_img()).into(ivShow01);
        }
        if (StringUtils.notEmpty(shopDetailBean.getLegal_name())) {
            etFrxm.setText(shopDetailBean.getLegal_name());
        }
        if (StringUtils.notEmpty(shopDetailBean.getLegal_id())) {
            etSfzh.setText(shopDetailBean.getLegal_id());
        }
        if (StringUtils.notEmpty(shopDetailBean.getLegal_img())) {
            rl03.setVisibility(View.GONE);
            fl03.setVisibility(View.VISIBLE);
            sfzmImgUrl = shopDetailBean.getLegal_img();
            Glide.with(this).load(shopDetailBean.getLegal_img()).into(ivShow03);
        }
        if (StringUtils.notEmpty(shopDetailBean.getLegal_img_bak())) {
            rl04.setVisibility(View.GONE);
            fl04.setVisibility(View.VISIBLE);
            sfbmImgUrl = shopDetailBean.getLegal_img_bak();
            Glide.with(this).load(shopDetailBean.getLegal_img_bak()).into(ivShow04);
        }
    }

    /**
     * One handler for every clickable view: pickers, photo slots, close buttons, back and submit.
     */
    @OnClick({R.id.tv_end_date, R.id.iv_show03, R.id.iv_show04, R.id.iv_show01,R.id.ll_clrq, R.id.rl01, R.id.rl03, R.id.rl04, R.id.ll_szd, R.id.tv_start_date, R.id.iv_close03, R.id.iv_close01, R.id.iv_close04, R.id.tv_submit, R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clrq://选择（成立日期）
                if (pvTime != null) {
                    // Hides the soft keyboard before showing the picker so it is closed while the
                    // picker is open.
                    KeyboardUtils.hideKeyboard(etYyzz);
                    pvTime.show();
                }
                break;
            case R.id.tv_end_date://有效期-end
                if (pvTimeEnd != null) {
                    pvTimeEnd.show();
                }
                break;
            case R.id.tv_start_date://有效期-start
                if (pvTimeStart != null) {
                    pvTimeStart.show();
                }
                break;
            case R.id.ll_szd://所在地
                if (opView1 != null) {
                    KeyboardUtils.hideKeyboard(etJyfw);
                    opView1.show();
                }
                break;
            // Closing a photo restores the placeholder and clears its URL, so submitData asks for
            // the image again.
            case R.id.iv_close01://营业执照
                fl01.setVisibility(View.GONE);
                rl01.setVisibility(View.VISIBLE);
                ivShow01.setImageResource(0);
                yyzzImgUrl = null;
                break;
            case R.id.rl01://营业执照
                // Both the placeholder and the preview reopen the gallery for the same slot, so
                // tapping a shown image replaces it.
                tackPick(REQUEST_01);
                break;
            case R.id.iv_show01://营业执照
                tackPick(REQUEST_01);
                break;
            case R.id.iv_show03://法人身份证正面
                tackPick(REQUEST_03);
                break;
            case R.id.iv_show04://法人身份证反面
                tackPick(REQUEST_04);
                break;
            case R.id.iv_close03://法人身份证正面
                fl03.setVisibility(View.GONE);
                rl03.setVisibility(View.VISIBLE);
                ivShow03.setImageResource(0);
                sfzmImgUrl = null;
                break;
            case R.id.iv_close04://法人身份证反面
                fl04.setVisibility(View.GONE);
                rl04.setVisibility(View.VISIBLE);
                ivShow04.setImageResource(0);
                sfbmImgUrl = null;
                break;
            case R.id.rl03://法人身份证正面
                tackPick(REQUEST_03);
                break;
            case R.id.rl04://法人身份证反面
                tackPick(REQUEST_04);
                break;
            case R.id.titlebar_left://返回上一步
                // Opens the first step with the current bean rather than finishing; the bean holds
                // the loaded detail, not edits made on this screen.
                Intent intent=new Intent(this,AccreditedInstitutionActivity.class);
                intent.putExtra("shopDetailBean",shopDetailBean);
                startActivity(intent);
                break;
            case R.id.tv_submit://提交
                submitData();
                break;

        }
    }

    /**
     * When read-storage permission is missing it only requests it with request code 2 and uploads
     * nothing in this call, although onActivityResult has already shown the preview.
     */
    private void uploadImg(String filePath) {
        if (ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            // 创建 RequestBody，用于封装 请求RequestBody
            File file = new File(filePath);
            Map<String, Object> map;
            // The file is sent as the multipart part "file" with type image/png, plus the signed
            // map with scene "user_image"; the result arrives in uploadResult.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            map = AppUtils.setTimeSign();
            map.put("scene", "user_image");
            uploadPresenter.uploadFile(SpUtil.getUUID(), part, map);
        }
    }

    /**
     * Reads each field and stops at the first failing check with a toast, in this order: licence
     * number, scope, location, address, founding date, validity start and end, licence photo,
     * legal name, ID number, ID front and back photos.
     */
    private void submitData() {
        String yyzzh = etYyzz.getText().toString();
        String jyfw = etJyfw.getText().toString();
        String szd = tvSzd.getText().toString();
        String xxdz = etXxdz.getText().toString();
        String chgsh = tvClrq.getText().toString();
        String yysj_start = tvStartDate.getText().toString();
        String yysj_end = tvEndDate.getText().toString();
        String frxm = etFrxm.getText().toString();
        String frzj = etSfzh.getText().toString();
        if (StringUtils.isEmpty(yyzzh)) {
            ToastUtil.showLongToast("请输入营业执照号！");
            return;
        }
        if (StringUtils.isEmpty(jyfw)) {
            ToastUtil.showLongToast("请输入法定经营范围");
            return;
        }
        if (StringUtils.isEmpty(szd)) {
            ToastUtil.showLongToast("请选择所在地");
            return;
        }
        if (StringUtils.isEmpty(xxdz)) {
            ToastUtil.showLongToast("请输入详细地址");
            return;
        }
        if (StringUtils.isEmpty(chgsh)) {
            ToastUtil.showLongToast("请输入成立日期");
            return;
        }
        if (StringUtils.isEmpty(yysj_start)) {
            ToastUtil.showLongToast("请选择有效开始日期");
            return;
        }
        if (StringUtils.isEmpty(yysj_end)) {
            ToastUtil.showLongToast("请选择有效结束日期");
            return;
        }
        if (StringUtils.isEmpty(yyzzImgUrl)) {
            ToastUtil.showLongToast("请上传营业执照图片");
            return;
        }
        if (StringUtils.isEmpty(frxm)) {
            ToastUtil.showLongToast("请输入法人姓名");
            return;
        }
        if (StringUtils.isEmpty(frzj)) {
            ToastUtil.showLongToast("请输入法人身份证号");
            return;
        }
        if (StringUtils.isIDCard(frzj)) {
            ToastUtil.showLongToast("请输入正确的法人身份证号");
            return;
        }
        if (StringUtils.isEmpty(sfzmImgUrl)) {
            ToastUtil.showLongToast("请上传身份证正面图片");
            return;
        }
        if (StringUtils.isEmpty(sfbmImgUrl)) {
            ToastUtil.showLongToast("请上传身份反面图片");
            return;
        }

        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("license_num", yyzzh);    //营业执照
        // The founding date goes out as displayed text, while the validity range goes out as the
        // epoch milliseconds kept by the pickers.
        map.put("establish_date", chgsh); //成立日期
        map.put("scope", jyfw);            //经营范围
        map.put("license_add", xxdz);//详细地址
        map.put("licence_start", startTime);      //有效期开始
        map.put("licence_end", endTime);              //有效期结束
        map.put("licence_img", yyzzImgUrl);          //营业执照
        map.put("license_province_id", license_province_id);    //营业执照所在省id
        map.put("license_city_id", license_city_id);          //营业执照所在市id
        // 0 when the chosen city has no counties, as set by the location picker.
        map.put("license_county_id", license_county_id);    //营业执照所在区id
        map.put("license_province", license_province); //营业执照所在省
        map.put("license_city", license_city);              //营业执照所在市
        map.put("license_county", license_county);     //营业执照所在区
        map.put("legal_img", sfzmImgUrl);                //法人身份证正面
        map.put("legal_img_bak", sfbmImgUrl);            //法人身份证反面
        map.put("legal_id", frzj);                //法人身份证号
        map.put("legal_name", frxm);                  //法人姓名
        accreditedInstitutionPresenter.accreditedInstitutionTwo(SpUtil.getUUID(), map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving the slot and its URL as they were.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // getCutPath is used because tackPick enables cropping; the list is assumed to hold at
            // least one item.
            String path = selectList.get(0).getCutPath();
            switch (requestCode) {
                case REQUEST_01:
                    // Set before uploadImg so uploadResult stores the URL in the licence field.
                    showFlag = 1;
                    // The slot switches to the preview only for a non-empty path, while the Glide
                    // load and the upload below still run either way.
                    if (StringUtils.notEmpty(path)) {
                        rl01.setVisibility(View.GONE);
                        fl01.setVisibility(View.VISIBLE);

                    }
                    Glide.with(this).load(selectList.get(0)
                            .getCutPath())
                            .apply(options).into(ivShow01);
                    uploadImg(path);
                    break;
                case REQUEST_03:
                    showFlag = 2;
                    if (StringUtils.notEmpty(path)) {
                        rl03.setVisibility(View.GONE);
                        fl03.setVisibility(View.VISIBLE);
                    }
                    Glide.with(this).load(selectList.get(0)
                            .getCutPath())
                            .apply(options).into(ivShow03);
                    uploadImg(path);
                    break;
                case REQUEST_04:
                    showFlag = 3;
                    if (StringUtils.notEmpty(path)) {
                        rl04.setVisibility(View.GONE);
                        fl04.setVisibility(View.VISIBLE);

                    }
                    Glide.with(this).load(selectList.get(0)
                            .getCutPath())
                            .apply(options).into(ivShow04);
                    uploadImg(path);
                    break;
            }
        }
    }

    //选择图片
    private void tackPick(int code) {
        // Opens the gallery for one image with a free-form crop; code comes back as requestCode in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .previewEggs(false)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .selectionMode(1)// 单选
                .forResult(code);
    }
}
