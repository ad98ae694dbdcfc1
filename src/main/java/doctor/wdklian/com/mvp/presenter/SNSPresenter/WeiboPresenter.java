/*
 * Publishes posts for a WeiboView in three forms, each with its own DataSNSManager call. Text goes
 * through getPostDetail, images through uploadFile with a list of multipart parts, and video
 * through snsUploadVideoFile with a RequestBody plus a single part. Each method shows the progress
 * dialog, hides it on success or failure, and on success logs the raw reply and passes it to the
 * view. Image and video replies both arrive through the view's sendImageWeibo, so the view cannot
 * tell them apart by callback.
 */
package doctor.wdklian.com.mvp.presenter.SNSPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataSNSManager;
import doctor.wdklian.com.mvp.view.WeiboView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class WeiboPresenter extends BasePresenter<WeiboView> {

    /**
     * DataSNSManager singleton obtained in the constructor; all three send methods enqueue through
     * it.
     */
    private DataSNSManager dataManager;
    private final long mTimeOut = 20 * 1000L;

    public WeiboPresenter(WeiboView baseView) {
        super(baseView);
        this.dataManager=DataSNSManager.getInstance();
    }




    /**
     * 发送文本微博
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void sendTextWeibo(String uid, String token,Map<String, Object> params) {
        baseView.showProgressDialog();
        // Text posts use getPostDetail with uid and token in its two string slots; the post
        // content travels in params.
        dataManager.getPostDetail(uid, token,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Hiding before string() keeps the dialog from staying open if reading the
                    // single-use body throws.
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("sendTextWeibo:", result);
                    baseView.sendTextWeibo(result);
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
     * 发送图片微博
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void sendImageWeibo(String uid, String token,List<MultipartBody.Part> imageFile,Map<String, Object> params) {
        baseView.showProgressDialog();
        // The caller supplies one MultipartBody.Part per image; the list is forwarded unchanged to
        // uploadFile.
        dataManager.uploadFile(uid, token,imageFile,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    // The image and video methods share the log tag "c:", so their log lines look
                    // alike.
                    Log.i("c:", result);
                    baseView.sendImageWeibo(result);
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
     * 发送视频微博
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void sendVideoWeibo(String uid, String token,RequestBody requestBody,MultipartBody.Part part,Map<String, Object> params) {
        baseView.showProgressDialog();
        // The RequestBody and the part both come from the caller and are forwarded as given.
        dataManager.snsUploadVideoFile(uid, token,requestBody,part,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("c:", result);
                    // The video reply is delivered through sendImageWeibo, the same callback used
                    // by image posts.
                    baseView.sendImageWeibo(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // The base class handles the failure first; afterwards the dialog is closed, and
                // no send callback reaches the view.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }

}
