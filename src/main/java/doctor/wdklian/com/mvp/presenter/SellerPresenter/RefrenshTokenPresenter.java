/*
 * Sends the token refresh request through DataManager.refrenshToken and passes the raw JSON reply
 * to RefrenshTokenView.refrenshToken. Unlike the other presenters beside it, it neither shows nor
 * hides a progress dialog and does not log the body. The request therefore runs with no on-screen
 * sign.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.RefrenshTokenView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RefrenshTokenPresenter extends BasePresenter<RefrenshTokenView> {
    private DataManager dataManager = DataManager.getInstance();

    public RefrenshTokenPresenter(RefrenshTokenView baseView) {
        super(baseView);
    }

    /**
     * payid and params are forwarded unchanged; the presenter reads neither.
     */
    @SuppressLint("CheckResult")
    public void refrenshToken(String payid, Map<String, Object> params) {

        dataManager.refrenshToken(payid, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // The body can be read only once; if reading throws, the view gets no
                    // refrenshToken call.
                    String json = response.body().string();
                    baseView.refrenshToken(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // Only the base failure handling runs; no view method is called and there is no
                // dialog to close.
                super.onFail(call, t, response);

            }

        });
    }
}
