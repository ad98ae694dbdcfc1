/*
 * Uploads one multipart file part together with extra form parameters for the given id. uploadFile
 * shows a progress dialog, builds the call through DataBaseManager and enqueues it. Whichever
 * callback runs hides the dialog. On success the response body is read as text, logged and handed
 * to the view's uploadResult. If reading the body throws, the exception is printed and the view
 * receives nothing.
 */
package doctor.wdklian.com.mvp.presenter.BasePresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataBaseManager;
import doctor.wdklian.com.mvp.view.UploadView;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class UploadPresenter extends BasePresenter<UploadView> {

    private final long mTimeOut = 20000;
    private DataBaseManager dataManager;

    public UploadPresenter(UploadView baseView) {
        super(baseView);
        dataManager = DataBaseManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void uploadFile(String id, MultipartBody.Part file, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        // The file part and paramsMap are passed to DataBaseManager as they are; how they become a
        // multipart request is decided there.
        Call<ResponseBody> call = dataManager.uploadFile(id, file, paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    // The body is buffered into a string in one read, since an OkHttp body cannot
                    // be read twice.
                    String string = response.body().string();
                    Log.i("uploadFile", string);
                    baseView.uploadResult(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // The dialog is hidden only after the base failure handling has run.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }
}
