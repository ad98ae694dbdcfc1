/*
 * Fetches a doctor's single list through DataManager.getSingleList and passes the raw JSON reply
 * to SpecicalHistoryView.specicalHistoryResult. The progress dialog is shown when the call is
 * enqueued and hidden first in the success or failure hook. On success the whole body is logged
 * before the view receives it.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.SpecicalHistoryView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SpecicalHistoryPresenter extends BasePresenter<SpecicalHistoryView> {

    /**
     * Request source, fetched when the presenter is constructed.
     */
    private DataManager dataManager = DataManager.getInstance();

    public SpecicalHistoryPresenter(SpecicalHistoryView baseView) {
        super(baseView);
    }


    /**
     * doctorID and params are forwarded unchanged; the presenter reads neither.
     */
    @SuppressLint("CheckResult")
    public void getSingleList(String doctorID,Map<String,Object> params) {
        baseView.showProgressDialog();

        dataManager.getSingleList(doctorID,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before the read, so a failing read still closes the dialog.
                baseView.hideProgressDialog();

                try {
                    // string() consumes the body, so one read feeds both the log and the view.
                    String json = response.body().string();
                    Log.i("getSingleList:", json);
                    baseView.specicalHistoryResult(json);
                } catch (IOException e) {
                    // On a read error the view gets no result; only the trace is printed.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // Base handling runs, then the dialog closes; specicalHistoryResult is not called.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();

            }

        });
    }



}
