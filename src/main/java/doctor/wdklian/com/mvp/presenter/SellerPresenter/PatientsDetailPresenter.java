/*
 * Wraps five DataManager requests keyed by doctor ID: reading advice, messages and health adverts,
 * and adding a message or advice. Each one delivers the raw JSON reply to the PatientsDetailView
 * method of the same name. Every method shows the progress dialog, enqueues the call, and hides
 * the dialog first in whichever hook fires. On success it logs the whole body under a tag naming
 * the method before handing it on. Parsing the JSON and reacting to it are left to the view.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.PatientsDetailView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class PatientsDetailPresenter extends BasePresenter<PatientsDetailView> {

    /**
     * Request source shared by all five methods, fetched when the presenter is constructed.
     */
    private DataManager dataManager = DataManager.getInstance();


    public PatientsDetailPresenter(PatientsDetailView baseView) {
        super(baseView);
    }

    /**
     * The presenter never reads params; it forwards the map with doctorID to
     * DataManager.getDoctorAdvice.
     */
    @SuppressLint("CheckResult")
    public void getDoctorAdvice(String doctorID, Map<String, Object> params){
        baseView.showProgressDialog();
        dataManager.getDoctorAdvice(doctorID,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hiding comes before the body read, so a failed read still leaves no dialog on
                // screen.
                baseView.hideProgressDialog();
                try {
                    // The body can be consumed only once, so the same string feeds both the log
                    // line and the view.
                    String json = response.body().string();
                    // The full reply body is written to the Android info log under a tag naming
                    // this method.
                    Log.i("getDoctorAdvice:", json);
                    baseView.getDoctorAdvice(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // Base failure handling runs before the dialog is hidden; nothing is delivered to
                // the view.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();

            }

        });
    }
    /**
     * Same flow as getDoctorAdvice, but it reads messages and reports through getDoctorMessage.
     */
    @SuppressLint("CheckResult")
    public void getDoctorMessage(String doctorID, Map<String, Object> params){
        baseView.showProgressDialog();
        dataManager.getDoctorMessage(doctorID,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    // Read once and reused for both the log and the view callback.
                    String json = response.body().string();
                    Log.i("getDoctorMessage:", json);
                    baseView.getDoctorMessage(json);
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
     * Same flow, fetching health adverts for the doctor and reporting through getHealthAdvert.
     */
    @SuppressLint("CheckResult")
    public void getHealthAdvert(String doctorID, Map<String, Object> params){
        baseView.showProgressDialog();
        dataManager.getHealthAdvert(doctorID,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String json = response.body().string();
                    // The tag matches the method name, so each request's replies can be picked out
                    // in logcat.
                    Log.i("getHealthAdvert:", json);
                    baseView.getHealthAdvert(json);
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
     * Write request: the message content travels inside params, which the presenter passes along
     * without reading.
     */
    @SuppressLint("CheckResult")
    public void addDoctorMessage(String doctorID, Map<String, Object> params){
        baseView.showProgressDialog();
        dataManager.addDoctorMessage(doctorID,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String json = response.body().string();
                    Log.i("addDoctorMessage:", json);
                    // The view receives the server's reply text as is; whether the add succeeded
                    // must be read from that JSON.
                    baseView.addDoctorMessage(json);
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
     * Write request for advice, built the same way as addDoctorMessage and reported through
     * addDoctorAdvice.
     */
    @SuppressLint("CheckResult")
    public void addDoctorAdvice(String doctorID, Map<String, Object> params){
        baseView.showProgressDialog();
        dataManager.addDoctorAdvice(doctorID,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String json = response.body().string();
                    Log.i("addDoctorAdvice:", json);
                    baseView.addDoctorAdvice(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Hidden after the base handling, matching the other four failure hooks.
                baseView.hideProgressDialog();

            }

        });
    }
}
