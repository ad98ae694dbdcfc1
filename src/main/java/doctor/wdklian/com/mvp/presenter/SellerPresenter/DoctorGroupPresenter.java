/*
 * Lists, creates, deletes and updates a doctor's groups for a DoctorGroupView. Each method
 * enqueues an asynchronous request through the DataManager singleton. On success it reads the
 * whole body as text, logs it and passes it to a view callback; on failure it runs the base
 * handling and hides the progress dialog. Each operation reports to its own view method, such as
 * doctorGroupResult for the list and addGroupResult for creation, so the view can tell which
 * request finished.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.DoctorGroupView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 医生分组
 */

public class DoctorGroupPresenter extends BasePresenter<DoctorGroupView> {

    private DataManager dataManager;

    public DoctorGroupPresenter(DoctorGroupView baseView) {
        super(baseView);
        dataManager = DataManager.getInstance();
    }

    /**
     * 获取医生分组列表
     */
    @SuppressLint("CheckResult")
    public void getDoctorGroup(String url, Map<String,Object> map) {
        baseView.showProgressDialog();
        Call<ResponseBody> observable = dataManager.getDoctorGroup(url,map);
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
                    Log.i("getDoctorGroup:",result);
                    // The list arrives as raw text, and the view parses it.
                    baseView.doctorGroupResult(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加医生分组
     */
    @SuppressLint("CheckResult")
    public void addDoctorGroup(String url, Map<String,Object> map) {
        // No showProgressDialog call precedes this request, unlike in the list, delete and update
        // methods, but both callbacks still call hideProgressDialog.
        Call<ResponseBody> observable = dataManager.addDoctorGroup(url,map);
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
                    Log.i("addDoctorGroup:",result);
                    baseView.addGroupResult(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除医生分组
     */
    @SuppressLint("CheckResult")
    public void deleteDoctorGroup(String url, String doctorGroupId, Map<String, Object> map) {
        baseView.showProgressDialog();
        // doctorGroupId picks the group to delete and goes to DataManager separately from map.
        Call<ResponseBody> observable = dataManager.deleteDoctorGroup(url, doctorGroupId, map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Log.i("deleteDoctorGroup:",result);
                    // The view handles the result before the dialog is hidden; both steps come
                    // after string() inside the try block, so they run only once the body has been
                    // read.
                    baseView.deleteGroupResult(result);
                    baseView.hideProgressDialog();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改医生分组
     */
    @SuppressLint("CheckResult")
    public void putDoctorGroup(int doctorOfGroupId,String url, Map<String,Object> map) {
        baseView.showProgressDialog();
        // doctorOfGroupId comes first here, ahead of url, whereas in deleteDoctorGroup the id
        // follows url; callers must keep each method's own argument order.
        Call<ResponseBody> observable = dataManager.putDoctorGroup(doctorOfGroupId,url,map);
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
                    Log.i("putDoctorGroup:",result);
                    // The update result goes to its own view method, separate from the list, add
                    // and delete callbacks.
                    baseView.putDoctorGroup(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
