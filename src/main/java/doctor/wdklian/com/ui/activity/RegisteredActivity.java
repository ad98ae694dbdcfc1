/*
 * Runs a registration screen that collects a phone number, password, nickname, practice types and
 * a province/city/county address with an optional street, then submits them through a presenter
 * with an MD5-hashed password and a device UUID. On init it requests the address tree. When the
 * tree arrives, it is flattened into parallel name lists for a three-level picker, and each county
 * choice rebuilds a one-column street picker from that county's children. The image captcha and
 * the SMS-code request both use the UUID kept in SpUtil. A worker thread feeds a Handler that runs
 * a 60-second countdown on the SMS button, and a successful registration stores tokens and ids in
 * SpUtil before showing a dialog that leads to MainActivity.
 */
package doctor.wdklian.com.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.AddressBean;
import doctor.wdklian.com.bean.Children;
import doctor.wdklian.com.bean.DTypeBean;
import doctor.wdklian.com.bean.RegisterBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.BasePresenter.AddressPresenter;
import doctor.wdklian.com.mvp.presenter.BuyerPresenter.RegisteredPresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.CodePresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.RegisterDoctorPresenter;
import doctor.wdklian.com.mvp.view.AddressView;
import doctor.wdklian.com.mvp.view.CodeView;
import doctor.wdklian.com.mvp.view.RegisterDoctorView;
import doctor.wdklian.com.mvp.view.RegisterView;
import doctor.wdklian.com.ui.adapter.OfDtypeAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.MD5Util;
import doctor.wdklian.com.util.PhoneIdsUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.TextUtil;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for four presenters at once (code, doctor registration, buyer registration,
 * address), so every result and progress callback from any of them lands in this one activity.
 */
public class RegisteredActivity extends BaseActivity implements CodeView, RegisterDoctorView, RegisterView, AddressView {

    @BindView(R.id.et_real_name)
    ClearEditText etRealName;
    @BindView(R.id.et_user_name)
    ClearEditText etUserName;

    @BindView(R.id.et_message_code)
    ClearEditText etMessageCode;
    @BindView(R.id.et_img_code_message)
    ClearEditText etImgCodeMessage;
    @BindView(R.id.et_psw)
    ClearEditText etPsw;
    @BindView(R.id.et_confirm_psw)
    ClearEditText etPsw2;
    @BindView(R.id.et_zylx)
    ClearEditText etZylx;

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_xxdz)
    ClearEditText etXxdz;
    @BindView(R.id.tv_register)
    TextView tvRegistered;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_get_message_code)
    TextView tvGetMessageCode;
    @BindView(R.id.xzdq)
    ImageView xzdq;
    @BindView(R.id.xzcz)
    ImageView xzcz;
    @BindView(R.id.register_phone_et)
    ClearEditText registerPhoneEt;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.city2)
    EditText city2;
    @BindView(R.id.ll_city2)
    LinearLayout llCity2;
    @BindView(R.id.tv_cz_line)
    TextView tvCzLine;
    @BindView(R.id.iv_zylx)
    ImageView ivZylx;
    TimePickerView pvTime, pvTimeStart, pvTimeEnd;


    OfDtypeAdapter dtypeAdapter;

    List<DTypeBean> dType = new ArrayList<>();
    private CodePresenter codePresenter;

    private RegisterDoctorPresenter registerDoctorPresenter;
    private RegisteredPresenter registeredPresenter;
    AddressPresenter addressPresenter;
    ArrayList<AddressBean> addressBeanList = new ArrayList<>();
    /**
     * Holds the hash of the last submitted password; goRegister sets it before the request, and
     * both registration callbacks read it back to store it in SpUtil.
     */
    private String Md5pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public BasePresenter createPresenter() {
        // Each presenter is bound to this activity as its view, but only registerDoctorPresenter
        // is handed to the base class; the other three are called directly through their fields.
        codePresenter = new CodePresenter(this);
        registerDoctorPresenter = new RegisterDoctorPresenter(this);
        registeredPresenter = new RegisteredPresenter(this);
        addressPresenter = new AddressPresenter(this);
        return registerDoctorPresenter;
    }

    @Override
    public void init() {
        // Ensures a UUID exists before the captcha image loads, because the same UUID must later
        // accompany the typed captcha answer.
        if (StringUtils.isEmpty(SpUtil.getUUID())) {
            SpUtil.saveUUID(PhoneIdsUtils.getUUIDstr(this));
        }
        // Asks for the address tree; the reply arrives in searchAddressResult, which builds the
        // region picker.
        addressPresenter.searchAddress(4);
        AppUtils.codeShow(this, ivCode, "REGISTER");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * Reads every input on each click, whatever view was tapped. Only the phone number is trimmed;
     * passwords, codes and names keep any surrounding spaces.
     */
    @OnClick({R.id.tv_register, R.id.tv_login, R.id.iv_code, R.id.tv_get_message_code, R.id.xzdq, R.id.xzcz, R.id.iv_zylx})
    public void onClick(View view) {
        String phone = registerPhoneEt.getText().toString().trim();
        String password = etPsw.getText().toString();
        String password2 = etPsw2.getText().toString();
        String imgCode = etImgCodeMessage.getText().toString();
        String messageCode = etMessageCode.getText().toString();
        String name = etUserName.getText().toString();
        String nickname = etRealName.getText().toString();
        String bizscope = etZylx.getText().toString();
        String addressCity = city.getText().toString();
        switch (view.getId()) {
            case R.id.tv_register:
                goRegister(phone, password, password2, imgCode, messageCode, name, nickname, bizscope, addressCity);
                break;
            case R.id.xzdq:
                // opView1 stays null until the address reply has been parsed and found non-empty,
                // so taps before then do nothing.
                if (opView1 != null) {
                    opView1.show();
                }
                break;
            case R.id.xzcz:
                // opView2 exists only after a county with streets has been chosen in opView1.
                if (opView2 != null) {
                    opView2.show();
                }
                break;
            case R.id.tv_login:
                Intent intent = new Intent(RegisteredActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_message_code:
                getMessageCode(phone, imgCode);
                break;
            case R.id.iv_code:
                // Tapping the captcha image loads a fresh one under the same "REGISTER" tag.
                AppUtils.codeShow(this, ivCode, "REGISTER");
                break;
            case R.id.iv_zylx:
                showMutilAlertDialog(view);
                break;
        }
    }


    /**
     * @param phone
     * @param img_code 验证码
     */
    private void getMessageCode(String phone, String img_code) {
        // The checks run in order: empty phone, malformed phone, empty captcha. The first failure
        // shows a toast and nothing is sent.
        if (!StringUtils.notEmpty(phone)) {
            ToastUtil.showLongToast("" + "请输入手机号");
        } else if (!AppUtils.isMobileNO(phone)) {
            ToastUtil.showLongToast("" + "请输入正确手机号码");
        } else if (!StringUtils.notEmpty(img_code)) {
            ToastUtil.showLongToast("" + "请输入图片验证码");
        } else {
            // The UUID is created here only if it is missing, so the one already used to load the
            // captcha image is kept and sent with the answer.
            if (StringUtils.isEmpty(SpUtil.getUUID())) {
                SpUtil.saveUUID(PhoneIdsUtils.getUUIDstr(this));
            }
            Map<String, String> map = new HashMap<>();
            map.put("captcha", img_code);
            map.put("uuid", SpUtil.getUUID());
            codePresenter.getMsgCode(phone, map);
        }

    }

    /**
     * 注册逻辑
     *
     * @param phone        手机号
     * @param password     密码
     * @param password2    确认密码
     * @param imgCode      图片验证码
     * @param messageCode  短信验证码
     * @param name         姓名
     * @param nickname     昵称
     * @param bizscope     执医类型
     * @param addressCity1 地址
     */
    private void goRegister(String phone, String password, String password2, String imgCode, String messageCode, String name, String nickname, String bizscope, String addressCity1) {
        // Validation is one else-if chain, so only the first failing rule shows its toast. The
        // password must be non-empty, at least 6 characters, accepted by StringUtils.isPassword,
        // and equal to the confirmation.
        if (!StringUtils.notEmpty(phone)) {
            ToastUtil.showLongToast("" + "请输入您的手机号码");
        } else if (!AppUtils.isMobileNO(phone)) {
            ToastUtil.showLongToast("" + "请输入正确手机号码");
        } else if (!StringUtils.notEmpty(password)) {
            ToastUtil.showLongToast("" + "请设置您的账号密码");
        } else if (password.length() < 6) {
            ToastUtil.showLongToast("" + "密码长度不能低于6位");
        } else if (!StringUtils.isPassword(password)) {
            ToastUtil.showLongToast("" + "密码只能是数字或字母组合");
        } else if (!password.equals(password2)) {
            ToastUtil.showLongToast("" + "两次输入的密码不一致");
        } else if (!StringUtils.notEmpty(nickname)) {
            ToastUtil.showLongToast("" + "请输入昵称");
        } else if (!StringUtils.notEmpty(imgCode)) {
            ToastUtil.showLongToast("" + "请输入图片验证码");
        } else if (!StringUtils.notEmpty(messageCode)) {
            ToastUtil.showLongToast("" + "请输入短信验证码");
        } else {
            // Detailed address, practice type and region are checked only after every earlier rule
            // passes, in that order, and each failure returns early.
            String address = etXxdz.getText().toString();
            if (!StringUtils.notEmpty(address)) {
                ToastUtil.showLongToast("" + "请输入详细地址");
                return;
            } else if (StringUtils.isEmpty(bizscope)) {
                ToastUtil.showLongToast("" + "请选择执医类型");
                return;
            } else if (StringUtils.isEmpty(addressCity1)) {
                ToastUtil.showLongToast("" + "请选择地区");
                return;
            }
            // The password is hashed once and sent as both password and confirmpassword, so the
            // plain text never goes into the request map.
            Md5pwd = MD5Util.md5(password);
            Map<String, Object> map = new HashMap<>();
            // The nickname field's value is sent as both username and nickname.
            map.put("username", nickname);
            map.put("mobile", phone);
            map.put("password", Md5pwd);
            map.put("sms_code", messageCode);
            map.put("confirmpassword", Md5pwd);
            map.put("nickname", nickname);
            map.put("scope", bizscope);
            // Region ids and names are taken from the fields set by the last opView1 selection.
            // county id is 0 when the chosen city had no counties.
            map.put("cityId", license_city_id);
            map.put("countyId", license_county_id);
            map.put("provinceId", license_province_id);
            map.put("province", license_province);
            map.put("county", license_county);
            map.put("city", license_city);
            // townId is added only for a positive id. Picking a new county resets the town fields
            // to null, so a street from an earlier county is never sent.
            if (this.license_town_id != null && this.license_town_id > 0) {
                map.put("townId", this.license_town_id);
            }

            if (StringUtils.notEmpty(this.license_town)) {
                map.put("town", this.license_town);
            }

            map.put("address", address);

            if (StringUtils.isEmpty(SpUtil.getUUID())) {
                SpUtil.saveUUID(PhoneIdsUtils.getUUIDstr(this));
            }
            // The outcome is delivered through the presenter's view callbacks, with progress
            // handled by show/hideProgressDialog.
            registerDoctorPresenter.registerDoctor(SpUtil.getUUID(), map);
        }
    }


    /**
     * Shown after either registration callback, even when the result could not be parsed. Its
     * button marks the user as logged in and starts MainActivity.
     */
    private void showCustomizeDialog() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(mContext);
        final View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_registered, null);
        customizeDialog.setView(dialogView);
        TextView tv_certification = dialogView.findViewById(R.id.tv_certification);
        tv_certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtil.saveIS_LOGIN(true);
                Intent i = new Intent(RegisteredActivity.this, MainActivity.class);
                startActivity(i);
            }
        });
        customizeDialog.show();
    }

    /**
     * Shows the server message, disables the SMS button at 60 seconds, and starts a background
     * countdown.
     */
    @Override
    public void getImageVerification(String result) {
        ToastUtil.showLongToast(result);
        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, false);
        tvGetMessageCode.setText(60 + "秒后重试");

        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sends 59 down to 0, one message per second. For example, the first message
                // arrives after about 1 s with 59, and the last after about 60 s with 0, which
                // re-enables the button.
                for (int i = 59; i >= 0; i--) {
                    Message msg = handler.obtainMessage();
                    SystemClock.sleep(1000);
                    msg.arg1 = i;
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int time = msg.arg1;
                    // A value below 1 ends the countdown: the button is re-enabled and its label
                    // reset; otherwise it stays disabled and shows the remaining seconds.
                    if (time < 1) {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, true);
                        tvGetMessageCode.setText("获取验证码");
                    } else {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, false);
                        tvGetMessageCode.setText(time + "秒后重试");
                    }

                    break;
            }
        }
    };

    /**
     * Set only by the street picker and cleared on every county selection, so a non-null value
     * always belongs to the current county.
     */
    private String license_town;
    private Integer license_town_id;

    @Override
    public void registerResult(String result) {
        RegisterBean registerBean = null;
        if (StringUtils.notEmpty(result)) {
            registerBean = JSON.parseObject(result, RegisterBean.class);
        }
        if (registerBean != null) {
            SpUtil.saveNICKNAME(registerBean.getNickname());
            SpUtil.saveUSERNAME(registerBean.getUsername());
            SpUtil.savePASSWORD(Md5pwd);
            SpUtil.saveUID(registerBean.getUid());
            SpUtil.saveACCESSTOKEN(registerBean.getAccess_token());
            SpUtil.saveREFRESHTOKEN(registerBean.getRefresh_token());
            SpUtil.saveSHOP_DISABLE(registerBean.getShop_disable());
            SpUtil.saveRefreshTokenTimeout(registerBean.getRefresh_token_timeout());
            SpUtil.saveAccesstokenTimeout(registerBean.getAccess_token_timeout());
        }
        showCustomizeDialog();
    }

    //地址分级选择
    private OptionsPickerView opView1, opView2;
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//3级
    private ArrayList<ArrayList<ArrayList<ArrayList<String>>>> options4Items = new ArrayList<>();//4级

    /**
     * Appends to the option lists without clearing them, and relies on addressBeanList keeping the
     * server's order. For example, a province with cities A (counties x, y) and B (none) gives
     * options2Items [A, B] and options3Items [[x, y], [""]].
     */
    private void initJsonData() {
        for (int i = 0; i < addressBeanList.size(); i++) {//遍历省份
            options1Items.add(addressBeanList.get(i).getLocal_name());

            ArrayList<String> options2Items_08 = new ArrayList<>();
            ArrayList<ArrayList<String>> City_AreaList_x = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<String>>> Province_CityList_xx = new ArrayList<>();
            for (int i1 = 0; i1 < addressBeanList.get(i).getChildren().size(); i1++) {
                options2Items_08.add(addressBeanList.get(i).getChildren().get(i1).getLocal_name());
                ArrayList<String> City_AreaList = new ArrayList<>();
                ArrayList<ArrayList<String>> street = new ArrayList<>();
                ArrayList<String> streets = new ArrayList<>();
                ArrayList<String> streets_item = new ArrayList<>();
                // A city with null or empty children gets one empty-string county, so the third
                // picker column always has at least one entry and index 0 stays valid.
                if (addressBeanList.get(i).getChildren().get(i1).getChildren() == null ||
                        addressBeanList.get(i).getChildren().get(i1).getChildren().size() == 0
                ) {
                    City_AreaList.add("");
                } else {
                    for (int i3 = 0; i3 < addressBeanList.get(i).getChildren().get(i1).getChildren().size(); i3++) {
                        City_AreaList.add(addressBeanList.get(i).getChildren().get(i1).getChildren().get(i3).getLocal_name());
                        if (addressBeanList.get(i).getChildren().get(i1).getChildren().get(i3).getChildren() == null
                                || addressBeanList.get(i).getChildren().get(i1).getChildren().get(i3).getChildren().size() == 0) {
                            streets.add("");
                        } else {
                            for (int i4 = 0; i4 < addressBeanList.get(i).getChildren().get(i1).getChildren().get(i3).getChildren().size(); i4++) {
                                streets.add(addressBeanList.get(i).getChildren().get(i1).getChildren().get(i3).getLocal_name());
                            }
                            street.add(streets);
                        }
                    }
                }
                // One county list is added per city, keeping options3Items the same shape as
                // options2Items.
                City_AreaList_x.add(City_AreaList);
                Province_CityList_xx.add(street);

            }
            options2Items.add(options2Items_08);
            options3Items.add(City_AreaList_x);
            options4Items.add(Province_CityList_xx);
        }
    }

    private List<Children> streeList = new ArrayList<>();
    private String license_county;//县
    private Integer license_county_id;//县id
    private String license_province;//省
    private Integer license_province_id;
    private String license_city;//市
    private Integer license_city_id;//市id

    @Override
    public void searchAddressResult(String result) {
        // An empty reply leaves the picker unbuilt. The parsed provinces are appended to
        // addressBeanList, and opView1 is built only when that list is non-empty.
        if (StringUtils.notEmpty(result)) {
            List<AddressBean> getcRecommendBeans = JSONArray.parseArray(result, AddressBean.class);
            addressBeanList.addAll(getcRecommendBeans);
            if (addressBeanList != null && addressBeanList.size() > 0) {
                //地址分级
                initJsonData();
                opView1 = new OptionsPickerBuilder(RegisteredActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1)
                                + options2Items.get(options1).get(options2)
                                + options3Items.get(options1).get(options2).get(options3);
                        // The picker indices are used directly in addressBeanList, which works
                        // because initJsonData kept the same ordering.
                        license_province_id = addressBeanList.get(options1).getId();
                        license_city_id = addressBeanList.get(options1).getChildren().get(options2).getId();
                        // 没有区县的城市只有一个空白选项：区县 id 为 0，没有街道
                        List<Children> counties = addressBeanList.get(options1).getChildren().get(options2).getChildren();
                        // For a city with no counties, the third-column index points at the
                        // placeholder, so county is null, its id becomes 0 and its name the empty
                        // string.
                        Children county = counties == null || counties.isEmpty() ? null : counties.get(options3);
                        license_county_id = county == null ? 0 : county.getId();
                        license_province = options1Items.get(options1);
                        license_city = options2Items.get(options1).get(options2);
                        license_county = options3Items.get(options1).get(options2).get(options3);
                        List<Children> streetlist;
                        streetlist = county == null ? null : county.getChildren();
                        // streeList is cleared and refilled in place, so the street picker's index
                        // lines up with both cList and streeList.
                        streeList.clear();
                        if (streetlist != null) {
                            streeList.addAll(streetlist);
                        }

                        city.setText(tx);
                        // Any earlier street text and ids belong to the old county, so they are
                        // wiped before the street row is shown again or hidden.
                        city2.setText("");
                        // the previously chosen street belongs to the old county
                        license_town = null;
                        license_town_id = null;
                        // The street row and its divider are shown only when the chosen county has
                        // streets; otherwise both are hidden.
                        if (streeList != null && streeList.size() > 0) {
                            tvCzLine.setVisibility(View.VISIBLE);
                            llCity2.setVisibility(View.VISIBLE);
                            List<String> cList = new ArrayList<>();
                            for (Children stree : streeList) {
                                cList.add(stree.getLocal_name());
                            }
                            // A new street picker is built for each county selection, capturing
                            // that selection's cList; its first-column index selects both the
                            // display name and the id.
                            opView2 = new OptionsPickerBuilder(RegisteredActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    city2.setText(cList.get(options1));
                                    license_town_id = streeList.get(options1).getId();
                                    license_town = cList.get(options1);
                                }
                            }).build();
                            // Only one column is filled, so just the first index in the callback
                            // is meaningful.
                            opView2.setNPicker(cList, null, null);
                        } else {
                            llCity2.setVisibility(View.GONE);
                            tvCzLine.setVisibility(View.GONE);
                        }
                    }
                }).build();
                // Only the first three levels are given to the picker, so opView1 offers province,
                // city and county.
                opView1.setPicker(options1Items, options2Items, options3Items);
            }
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Hands the presenters the base activity's RxLifecycle transformer, so their requests are
        // bound to this activity's lifecycle.
        return super.bindToLifecycle();
    }

    @Override
    public void registerDoctor(String result) {
        RegisterBean registerBean = null;
        if (StringUtils.notEmpty(result)) {
            registerBean = JSON.parseObject(result, RegisterBean.class);
        }
        if (registerBean != null) {
            //注册成功之后，直接把access_token、refresh_token、uid拿去保存。
            SpUtil.saveNICKNAME(registerBean.getNickname());
            SpUtil.saveUSERNAME(registerBean.getUsername());
            SpUtil.savePASSWORD(Md5pwd);
            SpUtil.saveUID(registerBean.getUid());
            SpUtil.saveACCESSTOKEN(registerBean.getAccess_token());
            SpUtil.saveREFRESHTOKEN(registerBean.getRefresh_token());
            SpUtil.saveSHOP_DISABLE(registerBean.getShop_disable());
            SpUtil.saveSHOP_ID(registerBean.getLast_login_shopid());
            if (registerBean.getSns_json() != null) {
                RegisterBean.SnsJsonBean snsJsonBean = registerBean.getSns_json();
                //SPUtils信息保存
                SpUtil.saveSNS_OAUTH_TOKEN_SECRET(snsJsonBean.getOauth_token_secret());
                SpUtil.saveSNS_OAUTHTOKEN(snsJsonBean.getOauth_token());
                SpUtil.saveSNS_UID(snsJsonBean.getUid());
                SpUtil.saveSNS_STATUS(snsJsonBean.getStatus());
            }
        }

        showCustomizeDialog();
    }

    @Override
    public void hideProgressDialog() {
        // Every finished request reloads the captcha image, so the user must read a new one before
        // the next SMS or register attempt.
        progressDialog.cancel();
        AppUtils.codeShow(this, ivCode, "REGISTER");
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void showError(String errorMsg) {
        // Errors from all four presenters are shown here as a short toast.
        ToastUtil.showShortToast(errorMsg);
    }

    /**
     * 显示一个带有多个选项的提示框
     */
    public void showMutilAlertDialog(View view) {
        // 创建对象
        final String items[] = {"心血管内科","消化内科","呼吸内科","神经内科","肾内科","内分泌科","风湿免疫科","血液科","肿瘤科","老年病学科"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // 设置标题

        builder.setTitle("选择执医类型");
        final android.support.v7.app.AlertDialog alertDialog = builder.create();
        // ArrayList保存选择的值
        final List<String> typeList = new ArrayList<>();
        // 为AlertDialog设置列表项
        builder.setMultiChoiceItems(items,
                null, // 默认全部不选
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which, boolean isChecked) {
                        // Checked items are collected in tap order, and unchecking removes them,
                        // so typeList mirrors the current ticks.
                        if (isChecked) {
                            typeList.add(items[which]);
                        } else {
                            if (typeList.contains(items[which])) {
                                typeList.remove(items[which]);
                            }
                        }
                    }
                });


        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] split;
                        String etZylx = RegisteredActivity.this.etZylx.getText().toString();
                        if (StringUtils.notEmpty(etZylx)) {
                            // Existing field text is split on commas. Java's split drops the
                            // trailing empty piece, so "A," yields just ["A"].
                            split = etZylx.split(",");
                        } else {
                            split = null;
                        }
                        if (split != null){
                            // Merges earlier entries after the new picks. For example, field "A,"
                            // plus a newly checked "B" gives typeList [B, A], which is
                            // deduplicated and written back comma-joined with a trailing comma.
                            typeList.addAll(Arrays.asList(split));
                        }

                        // With no picks and an empty field, typeList is empty and the field is
                        // left unchanged.
                        if (typeList.size() > 0) {
                            RegisteredActivity.this.etZylx.setText(TextUtils.join(",", AppUtils.removeDuplicate(typeList)) + ",");
                        }
                        if (StringUtils.notEmpty(RegisteredActivity.this.etZylx.getText().toString())){
                            // Moves the cursor to the end of the rewritten text so further typing
                            // appends after the trailing comma.
                            RegisteredActivity.this.etZylx.setSelection(RegisteredActivity.this.etZylx.getText().toString().length());
                        }
                        alertDialog.dismiss();
                    }
                });
        // 为取消按钮添加监听事件
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });

        // 显示对话框
        builder.create()
                .show();
    }
}
