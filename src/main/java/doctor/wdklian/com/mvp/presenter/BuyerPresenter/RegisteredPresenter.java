/*
 * Registers a buyer account. register sends the id and a string-to-string form map through
 * DataBuyerManager.buyerRegister, with a progress dialog shown while the asynchronous call runs.
 * On success the body is read once as text, logged and passed to registerResult. On failure only
 * the base handling runs, and then the dialog is hidden.
 */
package doctor.wdklian.com.mvp.presenter.BuyerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataBuyerManager;
import doctor.wdklian.com.mvp.view.RegisterView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RegisteredPresenter extends BasePresenter<RegisterView> {
    private final long mTimeOut = 20000;
    private DataBuyerManager dataManager;

    public RegisteredPresenter(RegisterView baseView) {
        super(baseView);
        dataManager = DataBuyerManager.getInstance();
    }

    /**
     * The map here is typed String to String, unlike the Object-valued maps the other buyer
     * requests take.
     */
    @SuppressLint("CheckResult")
    public void register(String id, Map<String, String> map) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.buyerRegister(id, map);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    // Reading the body consumes it, so the text is kept in a local and reused for
                    // the log and the view.
                    String result = response.body().string();
                    Log.i("register:", result);
                    baseView.registerResult(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Runs after super.onFail so the base handling sees the failure while the dialog
                // is still up.
                baseView.hideProgressDialog();
            }
        });
    }
}
