/*
 * Starts password recovery: the user enters an account and an image code, and the screen asks
 * RetrievePasswordPresenter.findPsw to look the account up. The image code is loaded through
 * AppUtils.codeShow with the key "FIND_PASSWORD" at start, when the image is tapped, and whenever
 * the progress dialog is hidden. When findPsw(String) is called back with a JSON message, the
 * message is parsed into a FindPasswordBean and handed to VerifyActivity. The remaining view
 * callbacks do nothing here.
 */
package doctor.wdklian.com.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FindPasswordBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.BuyerPresenter.RetrievePasswordPresenter;
import doctor.wdklian.com.mvp.view.RetrievePasswordView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RetrievePasswordActivity extends BaseActivity implements RetrievePasswordView {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.login_phone_message)
    ClearEditText loginPhoneMessage;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_img_code_message)
    ClearEditText etImgCodeMessage;
    @BindView(R.id.tv_verify_account)
    TextView tvVerifyAccount;

    RetrievePasswordPresenter passwordPresenter;
    /**
     * Holds the account text from the last tap on tv_verify_account.
     */
    String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public BasePresenter createPresenter() {
        passwordPresenter = new RetrievePasswordPresenter(this);
        return passwordPresenter;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void init() {
        titlebarTitle.setText("找回密码");
        // Loads the first image code as soon as the views are bound.
        AppUtils.codeShow(this,ivCode,"FIND_PASSWORD");
    }

    @OnClick({R.id.titlebar_left, R.id.tv_verify_account, R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_verify_account:
                phone = loginPhoneMessage.getText().toString();
                String imgMessage = etImgCodeMessage.getText().toString();

                // Stops with a toast at the first empty input, checking the account before the
                // image code. No other format check is made on either.
                if (StringUtils.isEmpty(phone)){
                    ToastUtil.showLongToast("请输入您的账户名");
                    return;
                }
                if (StringUtils.isEmpty(imgMessage)){
                    ToastUtil.showLongToast("请输入图片验证码");
                    return;
                }
                // The same SpUtil.getUUID() value goes both into the map and as findPsw's first
                // argument, so both carry one identifier.
                Map<String,Object> map=new HashMap<>();
                map.put("account",phone);
                map.put("uuid", SpUtil.getUUID());
                map.put("captcha",imgMessage);
                passwordPresenter.findPsw(SpUtil.getUUID(),map);
                break;
            case R.id.iv_code:
                // Tapping the image requests a new one.
                AppUtils.codeShow(RetrievePasswordActivity.this,ivCode, "FIND_PASSWORD");
                break;
        }
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void validCode(String validTime) {

    }

    @Override
    public void sendCode(String phone) {

    }

    @Override
    public void setPsw(String message) {

    }

    @Override
    public void findPsw(String message) {
        // An empty message only shows a toast. A non-empty one must be valid JSON, because
        // fastjson throws on malformed text, and VerifyActivity starts only when parsing yields an
        // object.
        if (StringUtils.notEmpty(message)){

            FindPasswordBean passwordBean= JSON.parseObject(message,FindPasswordBean.class);
            if (passwordBean!=null){
                Intent intent=new Intent(this,VerifyActivity.class);
                // This putExtra call compiles only if FindPasswordBean is Serializable or
                // Parcelable.
                intent.putExtra("findPasswordBean",passwordBean);
                startActivity(intent);
                passwordBean.getMobile();
            }
        }else {
            ToastUtil.showLongToast("账户信息为空");
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
        // Reloading the image code each time a request finishes means the next attempt shows a
        // fresh image rather than the one just submitted.
        AppUtils.codeShow(RetrievePasswordActivity.this,ivCode, "FIND_PASSWORD");
    }
}
