/*
 * Runs the login screen, which offers two modes: password login and SMS-code login. Each mode is
 * gated by an image captcha. init loads both captchas, prefills the saved account and starts a
 * chain: install-permission check, then storage-permission check, then a version check. The login
 * methods validate the input and hand it to the presenters. The callbacks store the returned
 * session fields through SpUtil and pick the next screen. pswMd5 and loginAccount are set before a
 * request and read back in loginResult. After an SMS code request succeeds, a background thread
 * counts down 60 seconds through the handler.
 */
package doctor.wdklian.com.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ApplynewBean;
import doctor.wdklian.com.bean.LoginBean;
import doctor.wdklian.com.bean.RongYunBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.BuyerPresenter.ApplynewPresenter;
import doctor.wdklian.com.mvp.presenter.RYPresenter.RYPresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.CodePresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.LoginPresenter;
import doctor.wdklian.com.mvp.view.ApplyNewView;
import doctor.wdklian.com.mvp.view.CodeView;
import doctor.wdklian.com.mvp.view.LoginView;
import doctor.wdklian.com.mvp.view.RongYunView;
import doctor.wdklian.com.util.AppCheckVersion;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.MD5Util;
import doctor.wdklian.com.util.RyConnect;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.TextUtil;
import doctor.wdklian.com.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements four view interfaces so that each presenter created in createPresenter reports back
 * to this same activity.
 */
public class LoginActivity extends BaseActivity implements LoginView, CodeView, RongYunView, ApplyNewView {
    @BindView(R.id.login_phone_et)
    ClearEditText loginPhoneEt;
    @BindView(R.id.login_phone_message)
    ClearEditText loginPhoneMessage;
    @BindView(R.id.et_message_code)
    ClearEditText etMessageCode;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.tv_login_by_message)
    TextView tvLoginByMessage;
    @BindView(R.id.et_psw)
    ClearEditText etPsw;
    @BindView(R.id.ll_psw)
    LinearLayout llPsw;
    @BindView(R.id.tv_login_by_psw)
    TextView tvLoginByPsw;
    @BindView(R.id.et_img_code)
    ClearEditText etImgCode;
    @BindView(R.id.iv_code_img)
    ImageView ivCodeImg;
    @BindView(R.id.et_img_code_message)
    ClearEditText etImgCodeMessage;
    @BindView(R.id.iv_message_code_img)
    ImageView ivMessageCodeImg;
    @BindView(R.id.tv_ht01)
    TextView tvHt01;
    @BindView(R.id.tv_ht02)
    TextView tvHt02;
    @BindView(R.id.tv_get_message_code)
    TextView tvGetMessageCode;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always
     * exceeds the 3000 ms window and only shows the hint.
     */
    private long exitTime;
    /**
     * Created only once storage read permission is known to be granted, either in checkPromission
     * or in onRequestPermissionsResult.
     */
    AppCheckVersion version;
    /**
     * MD5 of the typed password. loginPassword sets it and loginMessage clears it to null, so
     * loginResult stores a password hash only after a password login.
     */
    private String pswMd5;
    /**
     * Account typed for the current attempt. loginResult saves it as ACCOUNT, and init reads it
     * back next time to prefill the phone field.
     */
    private String loginAccount;
    LoginPresenter loginPresenter;
    CodePresenter codePresenter;
    RYPresenter ryPresenter;
    ApplynewPresenter applynewPresenter;
    /**
     * Matched in onRequestPermissionsResult to continue to the version check after the storage
     * prompt.
     */
    private static final int REQUEST_CODE_READ = 4;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Builds all four presenters but returns only loginPresenter to the base class. The other
     * three are reached through their fields.
     */
    @Override
    public BasePresenter createPresenter() {
        loginPresenter = new LoginPresenter(this);
        codePresenter = new CodePresenter(this);
        ryPresenter = new RYPresenter(this);
        applynewPresenter = new ApplynewPresenter(this);
        return loginPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {

        // Shows any message left on the application object before this screen opened.
        if (StringUtils.notEmpty(app.message)) {
            ToastUtil.showLongToast(app.message);
        }
        // Loads both captcha images up front, so whichever mode the user picks already has a code
        // shown.
        AppUtils.codeShow(this, ivCodeImg, "LOGIN");
        AppUtils.codeShow(this, ivMessageCodeImg, "LOGIN");
        // Prefills the account saved by the last successful loginResult.
        if (StringUtils.notEmpty(SpUtil.getACCOUNT())) {
            loginPhoneEt.setText(SpUtil.getACCOUNT());
        }

        // Starts the permission chain that ends in the version check.
        setInstallPermission();

    }

    /**
     * 添加安装权限请求
     */
    private static final int INSTALL_PERMISS_CODE = 3;

    /**
     * 申请安装Apk权限
     */
    public void setInstallPermission() {
        // On Android 8 and above without install permission, a non-cancelable alert sends the user
        // to settings. onActivityResult then resumes the chain. Every other path goes straight to
        // checkPromission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                //未打开安装允许开关
                showAlert(this, "安装权限", "需要打开允许来自此来源，请去设置中开启此权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            toInstallPermissionSettingIntent();
                        } else {
                            checkPromission();
                        }
                    }
                });
            } else {
                checkPromission();
            }
        } else {
            checkPromission();
        }

    }

    /**
     * 检查权限
     */
    private void checkPromission() {
        // 申请文件读取权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请 READ_EXTERNAL_STORAGE 权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_READ);
        } else {
            //已有权限则检查更新
            version = new AppCheckVersion(LoginActivity.this);
            // The version check runs here only if read permission is already held. Otherwise the
            // request above is answered in onRequestPermissionsResult.
            version.checkVersion();
        }
    }

    /**
     * 显示提示窗口
     * 普通Alert提示框
     *
     * @param context     上下文
     * @param title       标题
     * @param msg         内容
     * @param toOpenColor 确定按钮的点击监听
     */
    public static void showAlert(Context context, String title, String msg, DialogInterface.OnClickListener toOpenColor) {

        // Shows a dialog with a single positive button that runs the given listener. The dialog is
        // not cancelable, so back or an outside touch cannot dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", toOpenColor);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.logo);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK continues the chain. Any other result code from the settings screen
        // leaves the version check unrun.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 请求安装未知应用来源的权限
                case INSTALL_PERMISS_CODE:
                    checkPromission();
                    break;
            }
        }
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The package URI points the settings page at this app's own entry.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    /**
     * Receives the countdown messages posted by the thread in getImageVerification and updates the
     * code button on the thread that created the handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 holds the seconds left. For example, arg1 = 5 keeps the button disabled
                    // with "5秒后重试", and arg1 = 0 re-enables it and restores "获取验证码".
                    if (msg.arg1 >= 1) {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, false);
                        tvGetMessageCode.setText(msg.arg1 + "秒后重试");
                    } else {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, true);
                        tvGetMessageCode.setText("获取验证码");
                    }
                    break;
            }
        }
    };


    /**
     * One ButterKnife click handler for all eight bound views, dispatched by view id.
     */
    @OnClick({R.id.tv_login_by_psw, R.id.tv_login_by_message, R.id.iv_code_img, R.id.iv_message_code_img, R.id.tv_get_message_code, R.id.tv_registered, R.id.tv_login, R.id.tv_get_paw})
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching modes swaps the visible input block and its hint text, and reloads that
            // mode's captcha image.
            case R.id.tv_login_by_psw:
                llPsw.setVisibility(View.VISIBLE);
                tvHt01.setVisibility(View.VISIBLE);
                llMessage.setVisibility(View.GONE);
                tvHt02.setVisibility(View.GONE);
                AppUtils.codeShow(this, ivCodeImg, "LOGIN");
                break;
            case R.id.tv_login_by_message:
                llPsw.setVisibility(View.GONE);
                tvHt01.setVisibility(View.GONE);
                llMessage.setVisibility(View.VISIBLE);
                tvHt02.setVisibility(View.VISIBLE);
                AppUtils.codeShow(this, ivMessageCodeImg, "LOGIN");
                break;
            // Reads the phone number and captcha from the SMS-mode fields, not from the
            // password-mode ones.
            case R.id.tv_get_message_code:
                getMessageCode(loginPhoneMessage.getText().toString().trim(), etImgCodeMessage.getText().toString().trim());
                break;
            case R.id.iv_code_img:
                AppUtils.codeShow(this, ivCodeImg, "LOGIN");
                break;
            case R.id.iv_message_code_img:
                AppUtils.codeShow(this, ivMessageCodeImg, "LOGIN");
                break;
            case R.id.tv_registered:
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.tv_get_paw:
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                break;
            // The mode is decided from the password block's visibility. Anything other than
            // VISIBLE means SMS login.
            case R.id.tv_login:
                if (llPsw.getVisibility() == View.VISIBLE) {
                    loginPassword();
                } else {
                    loginMessage();
                }
                break;
        }
    }

    /**
     * Checks run in order: empty phone, phone format, empty captcha. The first failure shows a
     * toast and returns without a request.
     */
    private void getMessageCode(String phone, String imgCode) {
        if (!StringUtils.notEmpty(phone)) {
            ToastUtil.showLongToast("请输入手机号");
            return;
        }
        if (!AppUtils.isMobileNO(phone)) {
            ToastUtil.showLongToast("请输入正确手机号码");
            return;
        }
        if (!StringUtils.notEmpty(imgCode)) {
            ToastUtil.showLongToast("请输入图片验证码");
            return;
        }

        // Sends the captcha answer together with the UUID stored in SpUtil.
        Map<String, String> params = new HashMap<>();
        params.put("captcha", imgCode);
        params.put("uuid", SpUtil.getUUID());

        codePresenter.getLoginMsgCode(phone, params);
    }


    /**
     * The account is only checked for being non-empty. Unlike the SMS paths, it is not validated
     * with isMobileNO.
     */
    private void loginPassword() {
        String phone = loginPhoneEt.getText().toString().trim();
        String psw = etPsw.getText().toString().trim();
        String code = etImgCode.getText().toString().trim();

        if (!StringUtils.notEmpty(phone)) {
            ToastUtil.showLongToast("请输入账号");
            return;
        }
        if (!StringUtils.notEmpty(psw)) {
            ToastUtil.showLongToast("请输入密码");
            return;
        }
        if (!StringUtils.notEmpty(code)) {
            ToastUtil.showLongToast("验证码不能为空");
            return;
        }

        // Only the MD5 of the trimmed password goes into the request. The same hash is kept so
        // loginResult can store it.
        pswMd5 = MD5Util.md5(psw);
        loginAccount = phone;
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", pswMd5);
        params.put("captcha", code);
        params.put("uuid", SpUtil.getUUID());

        // The stored UUID is passed both as a separate argument and inside params.
        loginPresenter.login(SpUtil.getUUID(), params);
    }

    /**
     * Requires phone, phone format, image captcha and SMS code in that order. The request carries
     * sms_code and uuid, with the phone passed as its own argument.
     */
    public void loginMessage() {
        String phone = loginPhoneMessage.getText().toString().trim();
        String imgCode = etImgCodeMessage.getText().toString().trim();
        String messageCode = etMessageCode.getText().toString().trim();


        if (!StringUtils.notEmpty(phone)) {
            ToastUtil.showLongToast("请输入手机号");
            return;
        }
        if (!AppUtils.isMobileNO(phone)) {
            ToastUtil.showLongToast("请输入正确手机号码");
            return;
        }
        if (!StringUtils.notEmpty(imgCode)) {
            ToastUtil.showLongToast("请输入图片验证码");
            return;
        }

        if (!StringUtils.notEmpty(messageCode)) {
            ToastUtil.showLongToast("请输入短信验证码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Clears any hash left over from an earlier password attempt, so loginResult does not save
        // it for this SMS login.
        pswMd5 = null;
        loginAccount = phone;
        params.put("sms_code", messageCode);
        params.put("uuid", SpUtil.getUUID());
        loginPresenter.msgLogin(SpUtil.getUUID(), phone, params);
    }


    /**
     * Called when an SMS code request succeeds. It shows the response text, disables the button at
     * 60 seconds and starts the countdown thread.
     */
    @Override
    public void getImageVerification(String response) {
        ToastUtil.showLongToast(response);
        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, false);
        tvGetMessageCode.setText("60秒后重试");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sleeps one second before each send, posting arg1 = 59 down to 0. That is 60
                // messages over about 60 seconds, and the final 0 re-enables the button.
                for (int i = 59; i >= 0; i--) {
                    Message message = handler.obtainMessage();
                    SystemClock.sleep(1000);
                    message.arg1 = i;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Parses the login response and saves its fields through SpUtil. If there is no usable
     * response or no uid, it offers registration instead.
     */
    @Override
    public void loginResult(String readData) {
        LoginBean bean = null;
        if (StringUtils.notEmpty(readData)) {
            bean = JSON.parseObject(readData, LoginBean.class);
        }
        // An empty response leaves bean null and goes to the register dialog.
        if (bean != null) {
            SpUtil.saveNICKNAME(bean.getNickname());
            SpUtil.saveUSERNAME(bean.getUsername());
            if (pswMd5 != null) {
                SpUtil.savePASSWORD(pswMd5);
            }
            SpUtil.saveUID(bean.getUid());
            SpUtil.saveACCESSTOKEN(bean.getAccess_token());
            SpUtil.saveREFRESHTOKEN(bean.getRefresh_token());
            SpUtil.saveRefreshTokenTimeout(bean.getRefresh_token_timeout());
            SpUtil.saveAccesstokenTimeout(bean.getAccess_token_timeout());
            SpUtil.saveFACE(bean.getFace());

            SpUtil.saveACCOUNT(loginAccount);
            SpUtil.saveSHOP_ID(bean.getLast_login_shopid());
            // SNS fields are saved only when the response contains them. Otherwise the previously
            // stored values are left untouched.
            if (bean.getSns_json() != null) {
                LoginBean.SnsJsonBean snsJson = bean.getSns_json();
                SpUtil.saveSNS_OAUTH_TOKEN_SECRET(snsJson.getOauth_token_secret());
                SpUtil.saveSNS_OAUTHTOKEN(snsJson.getOauth_token());
                SpUtil.saveSNS_UID(snsJson.getUid());
                SpUtil.saveSNS_STATUS(snsJson.getStatus());
            }

            // Clears the cached doctorDetail on the application object after every successful
            // parse.
            app.doctorDetail = null;
            // A non-empty uid marks the user as logged in and opens MainActivity. This activity is
            // not finished here.
            if (StringUtils.notEmpty(bean.getUid())) {
                SpUtil.saveIS_LOGIN(true);
                startActivity(new Intent(this, MainActivity.class));
            } else {
                showRegister();
            }
        } else {
            showRegister();
        }
    }

    /**
     * 审核中弹出dialog
     */
    public void showNotiDialog() {
        // Custom-layout dialog. Confirming dismisses it and opens CertificationPromptActivity, and
        // cancelling only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_certification_status, null);
        builder.setView(dialogView);
        TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        // The dialog is created before the listeners are attached, because both listeners close
        // over this final reference to dismiss it.
        final AlertDialog dialog = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, CertificationPromptActivity.class);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same dialog pattern as showNotiDialog, but confirming opens RegisteredActivity.
     */
    public void showRegister() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_register, null);
        builder.setView(dialogView);
        TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        final AlertDialog dialog = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, RegisteredActivity.class);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Supplies the RxLifecycle transformer from the base activity, so presenter streams are tied
     * to this activity's lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Routes on the parsed shop_disable status. An empty response does nothing.
     */
    @Override
    public void applynew(String readData) {
        ApplynewBean bean = null;
        if (StringUtils.notEmpty(readData)) {
            bean = JSON.parseObject(readData, ApplynewBean.class);
        }
        if (bean != null) {
            // Switching on a String throws NullPointerException if getShop_disable returns null.
            switch (bean.getShop_disable()) {
                case "OPEN":
                    // OPEN requests a token using the UID and nickname saved by loginResult.
                    ryPresenter.getRyToken(SpUtil.getUID(), SpUtil.getNICKNAME());
                    break;
                case "APPLYING":
                    showNotiDialog();
                    break;
                case "APPLY":
                case "REFUSED":
                case "CLOSED":
                    // For APPLY, REFUSED and CLOSED, both SHOP_TYPE "0" and "1" open
                    // AuditResultActivity with the same extras. Any other type does nothing, and a
                    // null SHOP_TYPE throws.
                    switch (SpUtil.getSHOP_TYPE()) {
                        case "0":
                            Intent intent = new Intent(this, AuditResultActivity.class);
                            intent.putExtra("registeredType", 1);
                            intent.putExtra("shopDisable", SpUtil.getSHOP_DISABLE());
                            startActivity(intent);
                            break;
                        case "1":
                            Intent intentContract = new Intent(this, AuditResultActivity.class);
                            intentContract.putExtra("registeredType", 1);
                            intentContract.putExtra("shopDisable", SpUtil.getSHOP_DISABLE());
                            startActivity(intentContract);
                            break;
                    }
                    break;
                // Any status not listed above is handled the same way as APPLYING.
                default:
                    showNotiDialog();
                    break;
            }
        }
    }

    /**
     * Stores the returned token before passing it to RyConnect.connect. An empty response skips
     * both steps.
     */
    @Override
    public void getRyToken(String readData) {
        RongYunBean bean = null;
        if (StringUtils.notEmpty(readData)) {
            bean = JSON.parseObject(readData, RongYunBean.class);
        }

        if (bean != null) {
            SpUtil.saveRY_TOKEN(bean.getToken());
            RyConnect.connect(bean.getToken(), this);
        }
    }

    /**
     * progressDialog is provided by the base activity.
     */
    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    /**
     * Each time a presenter hides the progress dialog, both captcha images are reloaded.
     */
    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
        AppUtils.codeShow(this, ivCodeImg, "LOGIN");
        AppUtils.codeShow(this, ivMessageCodeImg, "LOGIN");

    }

    /**
     * Presenter errors are shown to the user as a long toast.
     */
    @Override
    public void showError(String errorMsg) {
        ToastUtil.showLongToast(errorMsg);
    }


    /**
     * Only the storage request is handled. An empty permissions array, which happens when the
     * request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_READ:
                if (permissions.length == 0) {
                    break;
                }
                switch (permissions[0]) {// permissions[0]代表正在处理的权限
                    case Manifest.permission.READ_EXTERNAL_STORAGE://读取存储权限申请之后的操作
                        // If granted, the version check runs. If denied, a short toast is shown
                        // and the permission is not asked for again here.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//如果第一个允许
                            version = new AppCheckVersion(LoginActivity.this);
                            version.checkVersion();

                        } else {
                            Toast.makeText(LoginActivity.this, "您拒绝了我的权限许可请求", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
        }

    }


    /**
     * A second back press within 3000 ms sends a HOME intent, which moves the task to the
     * background instead of finishing. For example, presses at 10000 and 11500 differ by 1500, so
     * the second goes home.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            ToastUtil.showLongToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }
}
