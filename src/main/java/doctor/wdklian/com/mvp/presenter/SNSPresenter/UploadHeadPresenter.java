/*
 * Uploads a single image as a multipart part for the UploadHeadView. changeHeadImage shows the
 * progress dialog and enqueues DataSNSManager.changeHeadImage with the caller's uid, token, part
 * and params. On success, the raw response text is logged and passed to the view's
 * changeHeadImage. Both the success and the failure path close the dialog.
 */
package doctor.wdklian.com.mvp.presenter.SNSPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataSNSManager;
import doctor.wdklian.com.mvp.view.UploadHeadView;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 说明：上传图片
 */
public class UploadHeadPresenter extends BasePresenter<UploadHeadView> {

    private DataSNSManager dataManager;
    private final long mTimeOut = 20 * 1000L;

    public UploadHeadPresenter(UploadHeadView baseView) {
        super(baseView);
        this.dataManager=DataSNSManager.getInstance();
    }


    /**
     * 上传图片
     * @param input
     * @param params
     */
    @SuppressLint("CheckResult")
    public void changeHeadImage( String uid,String token,MultipartBody.Part input, Map<String, Object> params) {
        baseView.showProgressDialog();
        // The caller must build the MultipartBody.Part; this method forwards it as is, together
        // with the other arguments.
        dataManager.changeHeadImage(uid,token,input, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog closes before the body is read, so an IOException from string()
                    // cannot leave it open; the body can be read only once.
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("changeHeadImage:", result);
                    baseView.changeHeadImage(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // Failure is handled by the base class; the only extra step is closing the dialog.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }

}
