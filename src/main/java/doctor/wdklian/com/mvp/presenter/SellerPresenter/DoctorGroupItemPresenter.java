/*
 * Manages the members of a doctor's groups and the doctor's own member list. It lists a group's
 * members, adds and removes group members, lists and deletes the doctor's members, and edits a
 * member's remark name. Every method runs the same sequence: show the progress dialog, enqueue the
 * DataManager request, hide the dialog on failure after the base handling or on success before
 * reading, read the body once as a string, log it and pass it to the view. getMembersByDoctorId
 * reports through a view method named after another request, and deleteMembersByDoctorId sends an
 * extra fixed first argument.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.DoctorGroupItemView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 医生分组
 */

public class DoctorGroupItemPresenter extends BasePresenter<DoctorGroupItemView> {

    /**
     * This singleton is obtained in the constructor, and all six requests go through it.
     */
    private DataManager dataManager;

    public DoctorGroupItemPresenter(DoctorGroupItemView baseView) {
        super(baseView);
        dataManager = DataManager.getInstance();
    }

    /**
     * 获取医生分组下列表
     */
    @SuppressLint("CheckResult")
    public void getDoctorGroupItem(String url, Map<String,Object> map) {
        baseView.showProgressDialog();
        // The group is chosen only through url and map; this listing takes no separate group id
        // argument.
        Call<ResponseBody> observable = dataManager.getDoctorGroupItem(url,map);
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
                    // The body can be consumed only once, so the string is read into result a
                    // single time and reused for both logging and the view.
                    String result = response.body().string();
                    Log.i("DoctorGroup:",result);
                    baseView.getDoctorGroupItem(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 分组添加用户
     */
    @SuppressLint("CheckResult")
    public void addMember(String url, Map<String, Object> map, String doctorGroupId) {
        baseView.showProgressDialog();
        // doctorGroupId names the target group, while map carries the remaining parameters as the
        // caller built them.
        Call<ResponseBody> observable = dataManager.addMember(url, map, doctorGroupId);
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
                    Log.i("addMember:",result);
                    baseView.addMember(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 分组移除用户
     */
    @SuppressLint("CheckResult")
    public void removeMember(String url, Map<String, Object> map, String doctorGroupId) {
        baseView.showProgressDialog();
        // This mirrors addMember against the remove request, with the same argument order.
        Call<ResponseBody> observable = dataManager.removeMember(url, map, doctorGroupId);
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
                    Log.i("removeMember:",result);
                    baseView.removeMember(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取医生的用户列表
     */
    @SuppressLint("CheckResult")
    public void getMembersByDoctorId(String url, Map<String, Object> map) {
        baseView.showProgressDialog();
        Call<ResponseBody> observable = dataManager.getMembersByDoctorId(url, map);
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
                    Log.i("getMembersByDoctorId:",result);
                    // The doctor's member list is delivered through getDoctorGroupItem, the same
                    // view method that receives a group's member list, so the view cannot tell the
                    // two results apart by callback alone.
                    baseView.getDoctorGroupItem(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 医生删除用户
     */
    @SuppressLint("CheckResult")
    public void deleteMembersByDoctorId(String url, Map<String, Object> map) {
        baseView.showProgressDialog();
        Call<ResponseBody> observable = dataManager.deleteMembersByDoctorId(url, map);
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
                    Log.i("deleteMembersByDoctorId",result);
                    // The first argument is always the literal "200", whatever the body contains;
                    // the server's actual reply reaches the view only in result.
                    baseView.deleteMembersByDoctorId("200",result);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 修改备注名
     */
    @SuppressLint("CheckResult")
    public void editRemark(int id,String url, Map<String,Object> map) {
        baseView.showProgressDialog();
        // id is passed to DataManager ahead of url and map, and which record it selects is decided
        // there.
        Call<ResponseBody> observable = dataManager.editRemark(id,url,map);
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
                    Log.i("editRemark",result);
                    baseView.editRemark(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
