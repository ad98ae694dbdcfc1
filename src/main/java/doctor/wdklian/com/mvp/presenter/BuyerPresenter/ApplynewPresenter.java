/*
 * Submits an application for an id with a parameter map through DataBuyerManager. The server's
 * reply text goes to the ApplyNewView through applynew. A progress dialog brackets the
 * asynchronous request and is hidden in either callback.
 */
package doctor.wdklian.com.mvp.presenter.BuyerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataBuyerManager;
import doctor.wdklian.com.mvp.view.ApplyNewView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ApplynewPresenter extends BasePresenter<ApplyNewView> {
    private final long mTimeOut = 20000;
    private DataBuyerManager dataManager;

    public ApplynewPresenter(ApplyNewView baseView) {
        super(baseView);
        dataManager = DataBuyerManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void applynew(String id, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        // The call is built from the id and map and sent only when enqueued on the next line.
        Call<ResponseBody> call = dataManager.applynew(id, paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                // Declared outside the try so the log call after the block can reach it; if
                // reading the body throws, it stays null and the view is not called.
                String string = null;
                try {
                    string = response.body().string();
                    // Here the view is notified before the text is logged, the reverse order of
                    // the other presenters.
                    baseView.applynew(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.i("msgLogin:", string);
            }
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Runs after the base failure handling so the dialog never outlives a failed call.
                baseView.hideProgressDialog();
            }
        });
    }
}
