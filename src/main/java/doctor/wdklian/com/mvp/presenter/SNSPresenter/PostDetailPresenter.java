/*
 * Loads one post's details for the PostDetailView. getPostDetail shows the progress dialog and
 * enqueues DataSNSManager.getPostDetail with uidFrom, message_id and params as given. When the
 * call succeeds, the full response text is logged and handed to the view without parsing. The
 * dialog is closed on success and on failure.
 */
package doctor.wdklian.com.mvp.presenter.SNSPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataSNSManager;
import doctor.wdklian.com.mvp.view.PostDetailView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 说明：帖子详情Persenter
 */
public class PostDetailPresenter extends BasePresenter<PostDetailView> {

    private DataSNSManager dataManager;
    private final long mTimeOut = 20 * 1000L;

    public PostDetailPresenter(PostDetailView baseView) {
        super(baseView);
        this.dataManager=DataSNSManager.getInstance();
    }


    /**
     * 获取帖子详情
     * @param uidFrom
     * @param message_id
     * @param params
     */
    @SuppressLint("CheckResult")
    public void getPostDetail(String uidFrom,String message_id, Map<String, Object> params) {
        baseView.showProgressDialog();
        dataManager.getPostDetail(uidFrom, message_id,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is closed before string() so it cannot stay open if reading the
                    // body throws; the body can be consumed only once, which is why the same
                    // string is both logged and passed on.
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("getPostDetail:", result);
                    baseView.getPostDetail(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // Failure handling is left to the base class; the view only loses its dialog and
                // gets no result.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }

}
