/*
 * Requests a RongIM token for a user, hands the raw response text to the RongYunView, then
 * registers that user as RongIM's current user. getRyToken shows the view's progress dialog,
 * builds the request map and enqueues the call on the shared DataManager. The callback hides the
 * dialog on both success and failure.
 */
package doctor.wdklian.com.mvp.presenter.RYPresenter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.RongYunView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 说明：融云
 */
public class RYPresenter extends BasePresenter<RongYunView> {

    /**
     * DataManager singleton fetched in the constructor; the token request is enqueued through it.
     */
    private DataManager dataManager;
    private final long mTimeOut = 20 * 1000L;

    public RYPresenter(RongYunView baseView) {
        super(baseView);
        this.dataManager=DataManager.getInstance();
    }


    /**
     * 获取融云token
     *
     * @param user_id
     * @param name
     */
    @SuppressLint("CheckResult")
    public void getRyToken(final String user_id, String name) {
        baseView.showProgressDialog();
        // Starts from the map returned by AppUtils.setTimeSign(), so user_id and name are added on
        // top of whatever entries it already holds; the map is sent together with
        // SpUtil.getUUID().
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("user_id", user_id);
        map.put("name", name);
        dataManager.getRyToken(SpUtil.getUUID(), map).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseView.hideProgressDialog();
                    // The dialog is hidden before the body is read, so it is dismissed even if
                    // string() throws; string() consumes the body, so it can be read only once.
                    String result = response.body().string();
                    Log.i("rongyun:", "token response received");
                    baseView.getRyToken(result);
                    // Runs after the view has the token; the RongIM user takes its id from the
                    // user_id argument, but its nickname and avatar URI come from SpUtil, not from
                    // the response.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(user_id, SpUtil.getNICKNAME(), Uri.parse(SpUtil.getFACE())));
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
