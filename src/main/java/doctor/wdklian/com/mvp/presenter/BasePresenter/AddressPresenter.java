/*
 * Fetches an address record by integer id and hands the reply to an AddressView. searchAddress
 * shows a progress dialog, gets a Retrofit call from DataBaseManager and enqueues it. Whichever
 * callback runs hides the dialog. On success the raw body text is logged and passed to
 * searchAddressResult unparsed.
 */
package doctor.wdklian.com.mvp.presenter.BasePresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataBaseManager;
import doctor.wdklian.com.mvp.view.AddressView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AddressPresenter extends BasePresenter<AddressView> {

    private final long mTimeOut = 20000;
    private DataBaseManager dataManager;

    public AddressPresenter(AddressView baseView) {
        super(baseView);
        dataManager = DataBaseManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void searchAddress(int id) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.searchAddress(id);
        // enqueue returns at once and the request runs in the background, so the dialog stays up
        // until one of the two callbacks below hides it; on Android, Retrofit delivers these
        // callbacks on the main thread.
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    // string() reads the whole body into memory and can be consumed only once, so
                    // the text is kept in a local for both the log and the view.
                    String string = response.body().string();
                    Log.i("searchAddress:",string);
                    baseView.searchAddressResult(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // The base failure handling runs first, then the dialog is hidden so a failed
                // request does not leave it on screen.
                baseView.hideProgressDialog();
            }
        });
    }
}
