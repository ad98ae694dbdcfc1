/*
 * Lets the user set a new password: it reads a uuid passed in the launching intent, validates two
 * password entries, and sends the password's MD5 hash with that uuid through
 * RetrievePasswordPresenter.setPsw. The presenter is created in createPresenter and kept in
 * passwordPresenter for onClick to use. When the view callback setPsw(String) is invoked, a dialog
 * is shown whose button opens LoginActivity. The other RetrievePasswordView callbacks do nothing
 * on this screen.
 */
package doctor.wdklian.com.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.BuyerPresenter.RetrievePasswordPresenter;
import doctor.wdklian.com.mvp.view.RetrievePasswordView;
import doctor.wdklian.com.util.MD5Util;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity implements RetrievePasswordView {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.et_psw)
    ClearEditText etPsw;
    @BindView(R.id.iv_psw)
    ImageView ivPsw;
    @BindView(R.id.et_two_psw)
    ClearEditText etTwoPsw;
    /**
     * Whether both password fields currently show plain text. It starts false, so the first tap on
     * iv_psw reveals them.
     */
    private boolean isshowpwd;
    /**
     * Set in init from the intent extra "uuid". It is null if the launching intent did not supply
     * it, and is then sent as a null map value.
     */
    private String uuid;

    RetrievePasswordPresenter passwordPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field as well as returned, because onClick calls setPsw on it directly.
        passwordPresenter = new RetrievePasswordPresenter(this);
        return passwordPresenter;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void init() {
        titlebarTitle.setText("重置密码");
        uuid = getIntent().getStringExtra("uuid");
    }


    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * One handler serves three views, told apart by id; the binding class attaches it to each.
     */
    @OnClick({R.id.titlebar_left, R.id.iv_psw, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.iv_psw:
                // Switches both fields together between plain and masked text and swaps the eye
                // icon to match, so the two entries always share one visibility state.
                if(!isshowpwd){
                    isshowpwd=true;

                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etTwoPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPsw.setImageResource(R.mipmap.img_open_eye);
                }else {
                    isshowpwd=false;
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etTwoPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPsw.setImageResource(R.mipmap.img_close_eye);
                }
                break;
            case R.id.tv_ok:
                String password = etPsw.getText().toString();
                String password1 = etTwoPsw.getText().toString();
                // Checks run in a fixed order and stop at the first failure with a toast: both
                // filled, then equal, then at least six characters, then StringUtils.isPassword.
                // For example, "abc12" typed twice passes the first two checks and stops at the
                // length check, since 5 < 6.
                if (StringUtils.isEmpty(password)||StringUtils.isEmpty(password1)){
                    ToastUtil.showLongToast("请输入密码");
                    return;
                }
                if (!password.equals(password1)){
                    ToastUtil.showLongToast("两次输入的密码不一样，请重新输入");
                    return;
                }
                // Only password is measured, which is enough because the previous check made both
                // strings equal.
                if (password.length()<6){
                    ToastUtil.showLongToast("密码长度不能低于6位");
                    return;
                }
                if (!StringUtils.isPassword(password)){
                    ToastUtil.showLongToast("密码只能是数字或字母组合");
                    return;
                }
                Map<String,Object> map=new HashMap<>();
                // Only the MD5 hash of the password goes into the request, under "password", next
                // to the uuid read in init.
                map.put("password", MD5Util.md5(password));
                map.put("uuid",uuid);
                passwordPresenter.setPsw(map);
                break;
        }
    }

    /**
     * Builds the success dialog from dialog_set_psw; tapping its tv_certification view starts
     * LoginActivity.
     */
    private void showCustomizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_psw, null);
        builder.setView(view);
        TextView tvCertification = (TextView) view.findViewById(R.id.tv_certification);
        tvCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(ResetPasswordActivity.this,LoginActivity.class);
               startActivity(intent);
            }
        });
        builder.show();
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

    /**
     * Callback for the setPsw request. The message is not read; the method only shows the dialog.
     */
    @Override
    public void setPsw(String message) {
        showCustomizeDialog();
    }

    @Override
    public void findPsw(String message) {

    }

    @Override
    public void showProgressDialog() {
        // progressDialog is inherited from BaseActivity.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }
}
