/*
 * Offers two generic requests for an SNSBaseView, so a screen can issue a call and receive the raw
 * reply without a dedicated presenter. postRequest goes through DataSNSManager.getDiggLists, and
 * getRequest goes through DataSNSManager.getPostDetail, each with two strings and a params map
 * supplied by the caller. Both show the progress dialog, hide it on success or failure, and on
 * success log the response text and pass it unparsed to the view's method of the same name.
 */
package doctor.wdklian.com.mvp.presenter.SNSPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataSNSManager;
import doctor.wdklian.com.mvp.view.SNSBaseView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SNSBasePresenter extends BasePresenter<SNSBaseView> {

    /**
     * DataSNSManager singleton set once in the constructor and shared by both request methods.
     */
    private DataSNSManager dataManager;
    private final long mTimeOut = 20 * 1000L;

    public SNSBasePresenter(SNSBaseView baseView) {
        super(baseView);
        this.dataManager=DataSNSManager.getInstance();
    }


    /**
     * @param input
     * @param uidToDest
     * @param params
     */
    @SuppressLint("CheckResult")
    public void postRequest(String input,String uidToDest, Map<String, Object> params) {
        baseView.showProgressDialog();
        // postRequest is carried by getDiggLists, so input and uidToDest fill that call's two
        // string arguments.
        dataManager.getDiggLists(input, uidToDest,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Closing the dialog before string() keeps it from staying open when reading
                    // the body throws; the view then gets no postRequest call.
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("postRequest:", result);
                    baseView.postRequest(result);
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
     * @param uidFrom
     * @param message_id
     * @param params
     */
    @SuppressLint("CheckResult")
    public void getRequest(String uidFrom,String message_id, Map<String, Object> params) {
        baseView.showProgressDialog();
        // getRequest is carried by getPostDetail, with uidFrom and message_id in its two string
        // slots and params passed as given.
        dataManager.getPostDetail(uidFrom, message_id,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("getRequest:", result);
                    baseView.getRequest(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // After the base class's failure handling the dialog is closed; no view method
                // receives a result on this path.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }

}
