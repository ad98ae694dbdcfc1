/*
 * Submits a doctor registration through DataManager.registerDoctor and passes the raw JSON reply
 * to RegisterDoctorView.registerDoctor. The progress dialog is shown on enqueue and hidden first
 * in the success or failure hook. On success the body is logged before it is handed to the view.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.RegisterDoctorView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterDoctorPresenter extends BasePresenter<RegisterDoctorView> {
    /**
     * Request source, fetched when the presenter is constructed.
     */
    private DataManager dataManager = DataManager.getInstance();

    public RegisterDoctorPresenter(RegisterDoctorView baseView) {
        super(baseView);
    }

    /**
     * The registration fields travel in params with doctorsign; the presenter passes them on
     * without reading them.
     */
    @SuppressLint("CheckResult")
    public void registerDoctor(String doctorsign, Map<String, Object> params) {
        baseView.showProgressDialog();
        dataManager.registerDoctor(doctorsign, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before the read, so a failing read still closes the dialog.
                baseView.hideProgressDialog();

                try {
                    // string() consumes the body, so this single read serves both the log and the
                    // view.
                    String json = response.body().string();
                    // The full registration reply is written to the info log.
                    Log.i("registerDoctor:", json);
                    baseView.registerDoctor(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // Base handling runs, then the dialog closes; registerDoctor on the view is not
                // called.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();

            }

        });
    }
}
