/*
 * Runs three doctor-keyed requests through DataManager: a signs log search, an alarm setting
 * change and a search of all signs logs. Their replies go as raw JSON to signsDataResult,
 * alarmSetting and searchSignsAllLog on SignsDataView. Each method shows the progress dialog,
 * enqueues the call, hides the dialog first in whichever hook fires, and logs the full body on
 * success.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.SignsDataView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SignsDataPresenter extends BasePresenter<SignsDataView> {
    /**
     * Request source shared by the three methods, fetched when the presenter is constructed.
     */
    private DataManager dataManager = DataManager.getInstance();

    public SignsDataPresenter(SignsDataView baseView) {
        super(baseView);
    }

    /**
     * Replies arrive through signsDataResult, not a method named after this one.
     */
    @SuppressLint("CheckResult")
    public void searchSignsLog(String doctorID, Map<String, Object> params) {
        baseView.showProgressDialog();

        dataManager.searchSignsLog(doctorID, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before reading, so the dialog closes even when the read throws.
                baseView.hideProgressDialog();

                try {
                    // Read once, because string() consumes the body, and reused for the log and
                    // the view.
                    String json = response.body().string();
                    Log.i("searchSignsLog:", json);
                    baseView.signsDataResult(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // After the base handling the dialog is closed and no data reaches the view.
                baseView.hideProgressDialog();

            }

        });
    }

    /**
     * alarmID goes to DataManager.alarmSetting ahead of doctorID and params, and the presenter
     * reads none of them.
     */
    @SuppressLint("CheckResult")
    public void alarmSetting(int alarmID, String doctorID, Map<String, Object> params) {
        baseView.showProgressDialog();
        dataManager.alarmSetting(alarmID, doctorID, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();

                try {
                    String json = response.body().string();
                    Log.i("alarmSetting:", json);
                    // The reply text is passed on unparsed; the view must read the outcome of the
                    // change from the JSON.
                    baseView.alarmSetting(json);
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
     * Same flow as searchSignsLog, but it calls searchSignsAllLog on both DataManager and the
     * view, so the two searches reach the view through separate callbacks.
     */
    @SuppressLint("CheckResult")
    public void searchSignsAllLog(String doctorID, Map<String, Object> params) {
        baseView.showProgressDialog();

        dataManager.searchSignsAllLog(doctorID, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();

                try {
                    String json = response.body().string();
                    Log.i("searchSignsAllLog:", json);
                    baseView.searchSignsAllLog(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Closes the dialog on failure, as the other two failure hooks do.
                baseView.hideProgressDialog();

            }

        });
    }
}
