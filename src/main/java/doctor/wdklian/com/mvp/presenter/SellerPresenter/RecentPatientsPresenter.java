/*
 * Fetches a doctor's week list through DataManager.getWeekList and hands the raw JSON reply to
 * RecentPatientsView.signsDataResult. The progress dialog is shown when the call is enqueued and
 * hidden first thing in the success or failure hook. On success the full body is logged before it
 * reaches the view, and any parsing is left to the view.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.RecentPatientsView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RecentPatientsPresenter extends BasePresenter<RecentPatientsView> {

    /**
     * Request source, fetched when the presenter is constructed.
     */
    private DataManager dataManager = DataManager.getInstance();

    public RecentPatientsPresenter(RecentPatientsView baseView) {
        super(baseView);
    }


    /**
     * doctorID and params go straight to DataManager; the presenter reads neither.
     */
    @SuppressLint("CheckResult")
    public void getWeekList(String doctorID, Map<String, Object> params) {
        baseView.showProgressDialog();

        dataManager.getWeekList(doctorID, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before reading, so the dialog closes even if the read fails.
                baseView.hideProgressDialog();
                try {
                    // string() consumes the body, so it is read once and reused for the log and
                    // the view.
                    String json = response.body().string();
                    Log.i("getWeekList:", json);
                    baseView.signsDataResult(json);
                } catch (IOException e) {
                    // No view callback on a read error; only the trace is printed.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // Base handling first, then the dialog is closed; the view gets no data.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();

            }

        });
    }


}
