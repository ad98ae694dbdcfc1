/*
 * Sends the two login requests, one chosen by loginType and one by phone plus message code,
 * through DataManager, and hands the raw JSON reply text to LoginView.loginResult. Both methods
 * keep one order: show the progress dialog, enqueue the call, then hide the dialog first thing in
 * whichever hook fires. Parsing the reply is left to the view.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.LoginView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Source of both requests, taken from DataManager.getInstance() when the presenter is
     * constructed.
     */
    private DataManager dataManager = DataManager.getInstance();

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * The dialog is shown before enqueue because enqueue returns at once and the outcome arrives
     * later in one of the two hooks below.
     */
    @SuppressLint("CheckResult")
    public void login(String loginType, Map<String, String> params) {
        baseView.showProgressDialog();

        dataManager.login(loginType, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before the body is read, so the dialog closes even if reading throws.
                baseView.hideProgressDialog();
                try {
                    // string() reads and consumes the whole body, so it can be read only once; on
                    // IOException only the stack trace is printed and loginResult is not called.
                    String json = response.body().string();
                    baseView.loginResult(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // The base failure handling runs first, then the dialog is closed; the view gets
                // no loginResult on this path.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();

            }

        });
    }

    @SuppressLint("CheckResult")
    public void msgLogin(String phone, String msgCode, Map<String, String> params) {
        baseView.showProgressDialog();
        dataManager.msgLogin(phone, msgCode, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                // json stays null only when string() throws, and in that case it is never passed
                // on.
                String json = null;
                try {
                    json = response.body().string();
                    baseView.loginResult(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Closing here as well as in the success hook means the dialog is hidden whichever
                // way the call ends.
                baseView.hideProgressDialog();

            }

        });
    }

}
