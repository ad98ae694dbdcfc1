/*
 * Loads member data for a ContactsView. One call lists the members tied to a doctor and the other
 * fetches a single member by id. Both follow the same pattern: show the progress dialog, enqueue
 * an asynchronous Retrofit call through the DataManager singleton, and hide the dialog when the
 * call ends. On success each reads the whole response body as a string, logs it and hands the raw
 * text to the ContactsView method of the same name, which leaves any parsing to the view.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.ContactsView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ContactsPresenter extends BasePresenter<ContactsView> {

    private DataManager dataManager;

    public ContactsPresenter(ContactsView baseView) {
        super(baseView);
        dataManager = DataManager.getInstance();
    }

    /**
     * url and map are passed unchanged to DataManager, and what they must contain is decided
     * there.
     */
    @SuppressLint("CheckResult")
    public void getMemberByDoctor(String url,Map<String,Object> map){
        baseView.showProgressDialog();
        Call<ResponseBody> observable = dataManager.getMemberByDoctor(url,map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is hidden before the body is read, so it goes away even if reading
                // throws.
                baseView.hideProgressDialog();
                try {
                    // string() reads the entire body into memory and consumes it, so it can be
                    // read only once.
                    String result = response.body().string();
                    Log.i("getMemberByDoctor:",result);
                    baseView.getMemberByDoctor(result);
                } catch (IOException e) {
                    // An IOException while reading means the view gets no callback for this
                    // request; the dialog is already hidden by this point.
                    e.printStackTrace();
                }
            }
        });
    }
    @SuppressLint("CheckResult")
    public void getMember(String url,String memberId,Map<String,Object> map){
        baseView.showProgressDialog();
        // memberId travels as its own argument, apart from the other request parameters in map.
        Call<ResponseBody> observable = dataManager.getMember(url,memberId,map);
        observable.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response) {
                super.onFail(call, throwable, response);
                baseView.hideProgressDialog();
            }

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String result = response.body().string();
                    Log.i("getMember:",result);
                    baseView.getMember(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
