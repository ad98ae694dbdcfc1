/*
 * Reads and updates a doctor's profile and fetches the doctor's member count for a
 * DoctorDetailView. Each of the three methods shows the progress dialog, enqueues an asynchronous
 * call through the DataManager singleton, and hides the dialog whether the call fails or succeeds.
 * Successful responses are read whole as a string, logged, and forwarded raw to the view method of
 * the same name, so any parsing happens in the view.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.DoctorDetailView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DoctorDetailPresenter extends BasePresenter<DoctorDetailView> {

    private DataManager dataManager;

    public DoctorDetailPresenter(DoctorDetailView baseView) {
        super(baseView);
        dataManager = DataManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void getDoctorDetail(String url, Map<String,Object> map) {
        baseView.showProgressDialog();
        Call<ResponseBody> observable = dataManager.getDoctorDetail(url,map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Here the hide call sits inside the try block, but it runs before string(),
                    // so a failure while reading still leaves the dialog dismissed.
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("getDoctorDetail:",result);
                    baseView.getDoctorDetail(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 修改医生信息
     */
    @SuppressLint("CheckResult")
    public void editDoctorDetail(String url, Map<String,Object> map) {
        baseView.showProgressDialog();
        // The new values come from map, and the response text is forwarded unchanged; the view
        // decides what it means.
        Call<ResponseBody> observable = dataManager.editDoctorDetail(url,map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                // In this method and in getMembersNum the dialog is hidden before super.onFail,
                // which is the reverse of the other failure handlers, so the base handling runs
                // with the dialog already gone.
                baseView.hideProgressDialog();
                super.onFail(call, throwable, response);
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {

                    String result = response.body().string();
                    Log.i("editDoctorDetail:",result);
                    baseView.editDoctorDetail(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 获取用户总数
     */
    @SuppressLint("CheckResult")
    public void getMembersNum(String url, Map<String,Object> map) {
        baseView.showProgressDialog();
        // The count comes back as the raw body text; this presenter does not pull out the number.
        Call<ResponseBody> observable = dataManager.getMembersNum(url,map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                super.onFail(call, throwable, response);
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String result = response.body().string();
                    Log.i("getMembersNum:",result);
                    baseView.getMembersNum(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
