/*
 * Fetches the list of consultation-form templates for a DiagnosisTmpleteView. A single method
 * enqueues the request through DataManager. On success it reads the body as text, logs it and
 * passes it unparsed to the view; on failure it defers to the base callback and then hides the
 * progress dialog.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.DiagnosisTmpleteView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DiagnosisTmpletePresenter extends BasePresenter<DiagnosisTmpleteView> {

    private DataManager dataManager;

    public DiagnosisTmpletePresenter(DiagnosisTmpleteView baseView) {
        super(baseView);
        dataManager = DataManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void getDiagnosisTmplete(String url, Map<String, Object> map) {
        Call<ResponseBody> observable = dataManager.getDiagnosisTmplete(url,map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The hide call comes before string(), so the dialog is dismissed even if reading
                // the body fails.
                baseView.hideProgressDialog();
                try {
                    String result = response.body().string();
                    Log.i("查询咨询单模版列表:",result);
                    // The view receives the raw response text and does its own parsing.
                    baseView.getDiagnosisTmplete(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
