/*
 * Loads a user's profile for the SNSUserInfoView. getUserIfo shows the progress dialog and
 * enqueues DataSNSManager.getDiggLists, passing uid and token as its two string arguments along
 * with params. On success, the response text is logged and handed to the view's getUserIfo. The
 * dialog is closed on both success and failure.
 */
package doctor.wdklian.com.mvp.presenter.SNSPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataSNSManager;
import doctor.wdklian.com.mvp.view.SNSUserInfoView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 说明：个人资料Persenter
 */
public class SNSUserInfoPresenter extends BasePresenter<SNSUserInfoView> {

    private DataSNSManager dataManager;
    private final long mTimeOut = 20 * 1000L;

    public SNSUserInfoPresenter(SNSUserInfoView baseView) {
        super(baseView);
        this.dataManager=DataSNSManager.getInstance();
    }


    /**
     * 获取个人资料
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void getUserIfo(String uid, String token,Map<String, Object> params) {
        baseView.showProgressDialog();
        // The profile request is sent through getDiggLists; what comes back depends on the uid,
        // token and params the caller provides.
        dataManager.getDiggLists(uid,token, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Hiding first guarantees the dialog closes even if reading the single-use
                    // body throws.
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("getUserIfo:", result);
                    baseView.getUserIfo(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // The base class handles the failure; the view gets no getUserIfo call.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }


}
