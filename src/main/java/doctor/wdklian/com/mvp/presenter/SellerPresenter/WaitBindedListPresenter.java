/*
 * Sends three authorized requests through the DataManager singleton and passes each raw reply to a
 * WaitBindedListView. Each method shows the view's progress dialog, queues the call
 * asynchronously, and hides the dialog again in whichever callback branch runs. A successful reply
 * body is read fully into a string, logged, and handed unparsed to the view method of the same
 * name, so all parsing happens in the view. The view reference comes from BasePresenter through
 * the constructor's super call and is shared by all three callbacks.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.WaitBindedListView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class WaitBindedListPresenter extends BasePresenter<WaitBindedListView> {

    /**
     * Set once in the constructor from DataManager.getInstance(), so every request from this
     * presenter goes through that shared instance.
     */
    private DataManager dataManager;
    private final long mTimeOut=20000;

    public WaitBindedListPresenter(WaitBindedListView  view){
        super(view);
        dataManager=DataManager.getInstance();
    }

    /**
     * Requests the list using the given authorization value and parameter map, both passed to
     * DataManager unchanged.
     */
    @SuppressLint("CheckResult")
    public void getWaitBindedList(String authorization, Map<String,Object> map){
        baseView.showProgressDialog();
        dataManager.getWaitBindedList(authorization,map)
                .enqueue(new BaseCallback<ResponseBody>() {
                    @Override
                    public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is hidden before the body is read, so it closes even when
                        // reading the body throws.
                        baseView.hideProgressDialog();
                        try {
                            // string() consumes the whole body, and an OkHttp ResponseBody can be
                            // read only once, so msg is the only copy to reuse.
                            String msg=response.body().string();
                            Log.i("getWaitBindedList:",msg);
                            baseView.getWaitBindedList(msg);
                        } catch (IOException e) {
                            // When reading fails, the stack trace is printed and the view gets no
                            // callback for this request.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                        // The inherited failure handling runs first, then the dialog is hidden as
                        // on the success path.
                        super.onFail(call, t, response);
                        baseView.hideProgressDialog();
                    }
                });
    }
    /**
     * Same show, enqueue, hide and relay steps as getWaitBindedList, but the reply goes to the
     * view's setMappingBinded.
     */
    @SuppressLint("CheckResult")
    public void setMappingBinded(String authorization, Map<String,Object> map){
        baseView.showProgressDialog();
        dataManager.setMappingBinded(authorization,map)
                .enqueue(new BaseCallback<ResponseBody>() {
                    @Override
                    public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                        baseView.hideProgressDialog();
                        try {
                            String msg=response.body().string();
                            Log.i("setMappingBinded:",msg);
                            baseView.setMappingBinded(msg);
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
     * Works like the other two requests, with id passed to DataManager ahead of the authorization
     * value; the reply goes to modifyUserDoctorMapping.
     */
    @SuppressLint("CheckResult")
    public void modifyUserDoctorMapping(int id,String authorization, Map<String,Object> map){
        baseView.showProgressDialog();
        dataManager.modifyUserDoctorMapping(id,authorization,map)
                .enqueue(new BaseCallback<ResponseBody>() {
                    @Override
                    public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                        baseView.hideProgressDialog();
                        try {
                            String msg=response.body().string();
                            Log.i("UserDoctorMapping:",msg);
                            baseView.modifyUserDoctorMapping(msg);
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
}
