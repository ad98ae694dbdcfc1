/*
 * Handles three requests through DataManager: listing a doctor's seller shops, switching the login
 * shop by shop ID and doctor mobile, and adding a shop for a doctor. Each reply goes as raw JSON
 * to the SwichMechainsmView method of the same name. Each method shows the progress dialog before
 * enqueuing and hides it first in whichever hook fires. On success it logs the full body before
 * handing it on.
 */
package doctor.wdklian.com.mvp.presenter.SellerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataManager;
import doctor.wdklian.com.mvp.view.SwichMechainsmView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SwitchMechainsmPresenter extends BasePresenter<SwichMechainsmView> {

    /**
     * Request source shared by the three methods, fetched when the presenter is constructed.
     */
    private DataManager dataManager = DataManager.getInstance();


    public SwitchMechainsmPresenter(SwichMechainsmView baseView) {
        super(baseView);
    }

    /**
     * Only doctorID and params are forwarded; the presenter reads neither.
     */
    @SuppressLint("CheckResult")
    public void getSellerShops(String doctorID, Map<String, Object> params) {
        baseView.showProgressDialog();

        dataManager.getSellerShops(doctorID, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Inside the try but still ahead of string(), so the dialog closes even when
                    // the read throws, just as in the presenters that hide it before the try.
                    baseView.hideProgressDialog();
                    // string() consumes the body, so it is read once and reused for the log and
                    // the view.
                    String json = response.body().string();
                    Log.i("getSellerShops:", json);
                    baseView.getSellerShops(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Base handling first, then the dialog closes; getSellerShops on the view is not
                // called.
                baseView.hideProgressDialog();

            }

        });
    }

    /**
     * shopID goes to DataManager.changeLoginShop ahead of doctorMobile and params; the presenter
     * itself reads none of them.
     */
    @SuppressLint("CheckResult")
    public void changeLoginShop(int shopID, String doctorMobile, Map<String, Object> params) {
        baseView.showProgressDialog();

        dataManager.changeLoginShop(shopID, doctorMobile, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Hidden before the body read, so a failed read leaves no dialog open.
                    baseView.hideProgressDialog();
                    String json = response.body().string();
                    Log.i("changeLoginShop:", json);
                    // The raw reply is passed on unparsed; the view decides from the JSON whether
                    // the switch took effect.
                    baseView.changeLoginShop(json);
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
     * Same flow as getSellerShops; the new shop's details travel in params, which are forwarded
     * without being read.
     */
    @SuppressLint("CheckResult")
    public void addShop(String doctorID, Map<String, Object> params) {
        baseView.showProgressDialog();

        dataManager.addShop(doctorID, params).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog closes before the read, so an IOException still leaves it hidden.
                    baseView.hideProgressDialog();
                    String json = response.body().string();
                    Log.i("addShop:", json);
                    baseView.addShop(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // After the base handling the dialog is closed and addShop on the view is not
                // called.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();

            }

        });
    }
}
