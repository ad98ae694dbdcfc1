/*
 * Fetches a list of likes for the DiggListstView. getDiggLists shows the progress dialog, then
 * enqueues DataSNSManager.getDiggLists with input, uidToDest and params passed through unchanged.
 * On success the raw response text goes to the view unparsed. Both the success and the failure
 * path hide the dialog, so each call pairs one show with one hide.
 */
package doctor.wdklian.com.mvp.presenter.SNSPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataSNSManager;
import doctor.wdklian.com.mvp.view.DiggListstView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 说明：点赞列表Presenter
 */
public class DiggListPresenter extends BasePresenter<DiggListstView> {

    private DataSNSManager dataManager;
    private final long mTimeOut = 20 * 1000L;

    public DiggListPresenter(DiggListstView baseView) {
        super(baseView);
        this.dataManager=DataSNSManager.getInstance();
    }


    /**
     * 获取点赞列表
     * @param input
     * @param uidToDest
     * @param params
     */
    @SuppressLint("CheckResult")
    public void getDiggLists(String input,String uidToDest, Map<String, Object> params) {
        baseView.showProgressDialog();
        dataManager.getDiggLists(input, uidToDest,params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Hiding first means the dialog closes even when reading the body throws
                    // IOException; in that case the view receives nothing.
                    baseView.hideProgressDialog();
                    String result = response.body().string();
                    Log.i("getDiggLists:", result);
                    baseView.getDiggLists(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // The base class handles the failure first; afterwards the dialog is closed, and
                // the view's getDiggLists is not called on this path.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }

}
