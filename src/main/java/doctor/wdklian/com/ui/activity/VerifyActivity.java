/*
 * Drives the verification step of password recovery. It shows a captcha image and the phone number
 * from the recovery record passed in the launching Intent, and sends the typed codes through the
 * presenter. onClick checks the inputs and calls the presenter, and the presenter answers through
 * sendCode, validCode and the progress callbacks. After an SMS request succeeds, a background
 * thread posts one message per second to handler, which runs the 60-second resend countdown on the
 * button. After the code check succeeds, ResetPasswordActivity opens with the same uuid.
 */
package doctor.wdklian.com.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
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
import doctor.wdklian.com.bean.FindPasswordBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.BuyerPresenter.RetrievePasswordPresenter;
import doctor.wdklian.com.mvp.view.RetrievePasswordView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.TextUtil;
import doctor.wdklian.com.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class VerifyActivity extends BaseActivity implements RetrievePasswordView {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_get_message_code)
    TextView tvGetMessageCode;
    @BindView(R.id.et_img_code_img)
    ClearEditText etImgCodeImg;
    @BindView(R.id.et_img_code_message)
    ClearEditText etImgCodeMessage;
    @BindView(R.id.iv_code_img)
    ImageView ivCodeImg;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Kept as its concrete type so onClick can call sendCode and validCode; createPresenter fills
     * it and also hands it back to the base class.
     */
    RetrievePasswordPresenter passwordPresenter;

    /**
     * Read from the Intent in init. Its uuid ties the captcha image, the SMS request and the code
     * check to one recovery attempt. It stays null if the launching Intent carried no such extra.
     */
    private FindPasswordBean findPasswordBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        passwordPresenter = new RetrievePasswordPresenter(this);
        return passwordPresenter;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void init() {
        titlebarTitle.setText("验证");
        // If the extra is missing, no captcha is loaded and the phone prompt stays unset.
        findPasswordBean = (FindPasswordBean) getIntent().getSerializableExtra("findPasswordBean");
        if (findPasswordBean != null) {
            AppUtils.codeShow2(this,ivCodeImg,"FIND_PASSWORD", findPasswordBean.getUuid());
            tvPhone.setText("您的手机号码是" + findPasswordBean.getMobile() + "，请完成以下验证重置密码：");
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }


    @OnClick({R.id.titlebar_left, R.id.tv_get_message_code, R.id.tv_next, R.id.iv_code_img})
    public void onClick(View view) {
        // Both inputs are read on every click, including the back and captcha-image clicks that
        // never use them.
        String imgCode = etImgCodeImg.getText().toString();
        String messageCode = etImgCodeMessage.getText().toString();
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_get_message_code:
                if (StringUtils.isEmpty(imgCode)) {
                    ToastUtil.showLongToast("请输入图片验证码");
                    return;
                }
                // Sends the uuid with the typed image code; the countdown starts only when
                // sendCode below is called, not here.
                Map<String, Object> sendCodeGetData = new HashMap<>();
                sendCodeGetData.put("uuid",findPasswordBean.getUuid());
                sendCodeGetData.put("captcha",imgCode);
                passwordPresenter.sendCode(sendCodeGetData);
                break;
            case R.id.tv_next:
                // Both fields must be filled before the check, though the request built below
                // carries just the SMS code and the uuid.
                if (StringUtils.isEmpty(imgCode)) {
                    ToastUtil.showLongToast("请输入图片验证码");
                    return;
                }
                if (StringUtils.isEmpty(messageCode)) {
                    ToastUtil.showLongToast("请输入短信验证码");
                    return;
                }
                Map<String, Object> validCodeGetData = new HashMap<>();
                validCodeGetData.put("sms_code",messageCode);
                validCodeGetData.put("uuid",findPasswordBean.getUuid());
                passwordPresenter.validCode(validCodeGetData); //校验验证码
                break;
            // Tapping the image loads a fresh captcha for the same uuid.
            case R.id.iv_code_img:
                AppUtils.codeShow2(this, ivCodeImg, "FIND_PASSWORD",findPasswordBean.getUuid());
                break;

        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its Rx requests to this activity's lifecycle through RxLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void findPsw(String data) {
    }

    @Override
    public void setPsw(String data) {

    }
    @Override
    public void showError(String msg) {

    }
    @Override
    public void showProgressDialog() {
        progressDialog.show();


    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
        // Every request end reloads the captcha image for the same uuid.
        AppUtils.codeShow2(this, ivCodeImg, "FIND_PASSWORD", findPasswordBean.getUuid());

    }
    @Override
    public void sendCode(String data) {
        // Disables the button and shows 60 seconds at once, so the label does not wait a full
        // second for the first tick.
        TextUtil.changeNoteCodeBtnState(tvGetMessageCode,false);
        tvGetMessageCode.setText("60秒后重试");

        // Runs off the main thread because it sleeps, and touches no views itself; each tick goes
        // to handler instead. Ticks carry 59 down to 0, one per second: after 1 s the button reads
        // 59秒后重试, and after 60 s the tick with 0 re-enables it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                int time = 59;
                while (time >= 0) {
                    Message message = handler.obtainMessage();
                    SystemClock.sleep(1000);
                    message.arg1 = time;
                    message.what = 1;
                    handler.sendMessage(message);
                    time--;
                }
            }
        }.start();


    }
    @Override
    public void validCode(String data) {
        // Passes only the uuid on, and this screen is not finished, so it stays on the back stack.
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("uuid", findPasswordBean.getUuid());
        startActivity(intent);

    }

    @Override
    public BaseView createView() {
        return this;
    }


    // Updates the SMS code button once per second during the resend countdown
    private Handler handler = new Handler() {
        // The Handler was built with no Looper during field initialization on the main thread, so
        // messages are handled there and may update views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // An arg1 below 1 is the last tick (0), which re-enables the button and
                    // restores its label. Any other value keeps the button disabled and shows the
                    // seconds left.
                    if (msg.arg1 <1){
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode,true);
                        tvGetMessageCode.setText("获取验证码");
                    }else {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode,false);
                        tvGetMessageCode.setText(msg.arg1 + "秒后重试");
                    }
                    break;
            }
        }
    };
}
