/*
 * Sends logout requests for a LoginOutView through two separate DataManager endpoints. Both
 * methods show the progress dialog, enqueue the call asynchronously, and hide the dialog when it
 * fails or succeeds. On success each reads the body once as a string, logs it and passes the raw
 * text to a view callback. The two results reach the view through different methods,
 * loginOutResult and loginOut2, so the view can react to each request separately.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.LoginOutView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoginOutPresenter extends BasePresenter<LoginOutView>{

    private DataManager dataManager;

    public LoginOutPresenter(LoginOutView baseView) {
        super(baseView);
        dataManager = DataManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void loginOut(String url, Map<String, Object> map) {
        baseView.showProgressDialog();

        // The request is only enqueued, so the method returns at once and the result arrives later
        // in a callback.
        Call<ResponseBody> observable = dataManager.loginOut(url, map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String result = response.body().string();
                    Log.i("loginOut:",result);
                    // The view gets the raw reply text and decides what to do after logout.
                    baseView.loginOutResult(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @SuppressLint("CheckResult")
    public void loginOut2(String url, Map<String, Object> map) {
        baseView.showProgressDialog();

        // This is the same sequence as loginOut, but it goes through DataManager's second logout
        // request.
        Call<ResponseBody> observable = dataManager.loginOut2(url, map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String result = response.body().string();
                    // Both methods log under the same tag, so their log lines look alike and only
                    // the view callback tells the two requests apart.
                    Log.i("loginOut:",result);
                    baseView.loginOut2(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
