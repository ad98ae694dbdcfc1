/*
 * Runs the post-list and post-action requests for a PostView. Each of the six methods shows the
 * progress dialog, enqueues a call on the DataSNSManager singleton and, on success, logs the raw
 * response text and passes it to a matching view callback. getAllPost calls the data manager's
 * getAllPost. The other five all call getPostDetail with (uid, token, params), so they differ only
 * in the arguments the caller supplies and in which view callback receives the reply. Every
 * failure path only hides the dialog after the base class's onFail.
 */
package doctor.wdklian.com.mvp.presenter.SNSPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataSNSManager;
import doctor.wdklian.com.mvp.view.PostView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class PostPresenter extends BasePresenter<PostView> {

    /**
     * DataSNSManager singleton obtained in the constructor; all six request methods enqueue
     * through it.
     */
    private DataSNSManager dataManager;
    private final long mTimeOut = 20 * 1000L;

    public PostPresenter(PostView baseView) {
        super(baseView);
        this.dataManager=DataSNSManager.getInstance();
    }


    /**
     * 获取微博列表
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void getAllPost(String uid, Map<String, Object> params) {
        baseView.showProgressDialog();
        // The only method here that uses the data manager's getAllPost; uid and params are
        // forwarded untouched.
        dataManager.getAllPost(uid,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Hiding before reading means the dialog closes even if string() throws; the
                    // body is consumed once, then logged and delivered as plain text.
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("getAllPost:", result);
                    baseView.getAllPost(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // No view callback runs on failure; only the dialog is closed, after the base
                // handling.
                baseView.hideProgressDialog();
            }
        });
    }


    /**
     * 关注不关注
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void setFlowing(String uid, String token,Map<String, Object> params) {
        baseView.showProgressDialog();
        // Uses getPostDetail, with uid and token in its two string slots; the request therefore
        // depends entirely on the caller's arguments, and the reply goes to the view's setFlowing.
        dataManager.getPostDetail(uid, token,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("setFlowing:", result);
                    baseView.setFlowing(result);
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
     * 点赞
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void setDigg(String uid, String token,Map<String, Object> params) {
        baseView.showProgressDialog();
        // The same getPostDetail call as setFlowing; only the view callback, setDigg, and the log
        // tag differ.
        dataManager.getPostDetail(uid, token,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("setDigg:", result);
                    baseView.setDigg(result);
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
     * 评论
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void sendCommand(String uid, String token,Map<String, Object> params) {
        baseView.showProgressDialog();
        // Shares the getPostDetail request shape; the caller's params decide what is sent, and the
        // reply reaches the view's sendCommand.
        dataManager.getPostDetail(uid, token,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("sendCommand:", result);
                    baseView.sendCommand(result);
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
     * 删除评论
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void deleteCommand(String uid, String token,Map<String, Object> params) {
        baseView.showProgressDialog();
        // Same request shape as the methods above; the reply is delivered through deleteCommand.
        dataManager.getPostDetail(uid, token,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("deleteCommand:", result);
                    baseView.deleteCommand(result);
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
     * 获取个人微博
     * @param uid
     * @param params
     */
    @SuppressLint("CheckResult")
    public void getWeiboDetail(String uid, String token,Map<String, Object> params) {
        baseView.showProgressDialog();
        // Same getPostDetail call, with the result routed to the view's getWeiboDetail.
        dataManager.getPostDetail(uid, token,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("getWeiboDetail:", result);
                    baseView.getWeiboDetail(result);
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
