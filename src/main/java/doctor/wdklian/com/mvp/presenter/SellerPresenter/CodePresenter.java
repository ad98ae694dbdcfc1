/*
 * Sends SMS verification-code requests to two endpoints through the shared DataManager singleton.
 * Each method shows the view's progress dialog, enqueues a Retrofit call asynchronously, and hides
 * the dialog in both the failure and success overrides. On success the response body is not read,
 * and the view gets a fixed confirmation message.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.CodeView;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 短信验证码
 *
 */

public class CodePresenter extends BasePresenter<CodeView> {

    private final long mTimeOut = 1000 * 20;
    private DataManager dataManager;

    public CodePresenter(CodeView baseView) {
        super(baseView);
        // The DataManager is obtained once per presenter, and every request in this class goes
        // through it.
        dataManager = DataManager.getInstance();
    }

    /**
     * 发送短信验证码
     */
    @SuppressLint("CheckResult")
    public void getMsgCode(String mobile, Map<String, String> map){
        baseView.showProgressDialog();
        // The mobile number and the extra parameters in map are handed on unchanged; the presenter
        // neither adds nor checks anything.
        Call<ResponseBody> observable = dataManager.getImageVerification(mobile, map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                // super.onFail runs first, so the base callback's own failure handling happens
                // before the dialog is dismissed.
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                // The body is left unread because only the fact of success matters here; the view
                // gets the fixed string saying the SMS was sent.
                baseView.getImageVerification("短信发送成功");
            }
        });
    }

    /**
     * 发送短信验证码
     */
    @SuppressLint("CheckResult")
    public void getLoginMsgCode(String mobile, Map<String, String> map){
        baseView.showProgressDialog();
        // This follows the same flow as getMsgCode but uses the login variant of the DataManager
        // request; both methods report success through the same view method.
        Call<ResponseBody> observable = dataManager.getLoginImageVerification(mobile, map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                baseView.getImageVerification("短信发送成功");
            }
        });
    }
}
