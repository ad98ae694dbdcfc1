/*
 * Backs password recovery with four separate requests to DataBuyerManager: findPsw, sendCode,
 * validCode and setPsw. Each one shows a progress dialog, enqueues its call and hides the dialog
 * in either callback. On success the raw body text goes to the view method of the same name. The
 * presenter holds no state between requests, so any sequence, such as sending a code, checking it
 * and then setting a password, is driven by the view.
 */
package doctor.wdklian.com.mvp.presenter.BuyerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataBuyerManager;
import doctor.wdklian.com.mvp.view.RetrievePasswordView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RetrievePasswordPresenter extends BasePresenter<RetrievePasswordView> {
    private final long mTimeOut = 20000;
    private DataBuyerManager dataManager;

    public RetrievePasswordPresenter(RetrievePasswordView baseView) {
        super(baseView);
        dataManager = DataBuyerManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void findPsw(String id, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        // Only paramsMap is passed to dataManager.findPsw.
        Call<ResponseBody> call = dataManager.findPsw(paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    // string() buffers the full body and closes it, so it is called once and the
                    // text is reused.
                    String string = response.body().string();
                    Log.i("findPsw:", string);
                    baseView.findPsw(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Base failure handling first, then the dialog is hidden, so a failed call still
                // clears it.
                baseView.hideProgressDialog();
            }
        });
  }

    /**
     * Builds the request from the parameter map alone; the reply is handed to the view's sendCode.
     */
    @SuppressLint("CheckResult")
    public void sendCode(Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.sendCode(paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    Log.i("sendCode:", string);
                    // The view decides what the reply means; no status is checked here.
                    baseView.sendCode(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }

    /**
     * Submits the parameters in the map and passes the reply text to setPsw.
     */
    @SuppressLint("CheckResult")
    public void setPsw(Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.setPsw(paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    Log.i("setPsw:", string);
                    // setPsw receives the raw text; whether the change succeeded is left to the
                    // view to read.
                    baseView.setPsw(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }

    /**
     * Sends the parameters for code checking; the view's validCode receives the reply, and any
     * decision based on it is made there.
     */
    @SuppressLint("CheckResult")
    public void validCode(Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.validCode(paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    Log.i("validCode:", string);
                    baseView.validCode(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // As in the other requests, the dialog is hidden only after the base failure
                // handling returns.
                baseView.hideProgressDialog();
            }
        });
    }

}
