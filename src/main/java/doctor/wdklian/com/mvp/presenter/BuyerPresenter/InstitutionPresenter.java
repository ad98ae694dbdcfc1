/*
 * Drives the institution and personal application requests against DataBuyerManager for an
 * InstitutionView. Each of the six request methods follows one pattern: show a progress dialog,
 * build a call from the id and parameter map, and enqueue it. Then whichever callback runs hides
 * the dialog, and on success the raw body text goes to a view method. Several requests share a
 * view method, so the callback alone carries no sign of which request answered. The presenter
 * keeps no state between calls, so the order of steps is left to the caller.
 */
package doctor.wdklian.com.mvp.presenter.BuyerPresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataBuyerManager;
import doctor.wdklian.com.mvp.view.InstitutionView;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class InstitutionPresenter extends BasePresenter<InstitutionView> {
    private DataBuyerManager dataManager;

    public InstitutionPresenter(InstitutionView baseView) {
        super(baseView);
        dataManager = DataBuyerManager.getInstance();
    }

    /**
     * Reply text from dataManager.applyInit is reported through the view's institutionStatus.
     */
    @SuppressLint("CheckResult")
    public void applyInit(String id, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.applyInit(id, paramsMap);
        // enqueue does not block; the dialog shown above stays visible until one of the callbacks
        // runs.
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    // The body can be read only once, so it is captured in a local before logging
                    // and forwarding.
                    String string = response.body().string();
                    Log.i("applyInit:", string);
                    baseView.institutionStatus(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                // Base failure handling comes first, then the dialog is hidden so the screen is
                // not left waiting.
                super.onFail(call, t, response);
                baseView.hideProgressDialog();
            }
        });
    }

    /**
     * Fetches shop details for the id and params; the body text is forwarded to shopDetail.
     */
    @SuppressLint("CheckResult")
    public void getShopDetail(String id, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.getShopDetail(id, paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    Log.i("getShopDetail:", string);
                    baseView.shopDetail(string);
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
     * First accredited-institution request; its reply goes through accreditendStatus, the same
     * view method the second request uses.
     */
    @SuppressLint("CheckResult")
    public void accreditedInstitutionOne(String id, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.accreditedInstitutionOne(id, paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    Log.i("accreditedInstitution", string);
                    baseView.accreditendStatus(string);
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
     * Second accredited-institution request, reported through the same accreditendStatus callback
     * as the first, so a view that sends both must keep track of which one it last sent.
     */
    @SuppressLint("CheckResult")
    public void accreditedInstitutionTwo(String id, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.accreditedInstitutionTwo(id, paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    // The log tag is the only place that tells this reply apart from the first
                    // step's.
                    Log.i("InstitutionTwo:", string);
                    baseView.accreditendStatus(string);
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
     * First personal application request; its result goes to personStatus, which personApplyStep2
     * also uses.
     */
    @SuppressLint("CheckResult")
    public void personApplyStep1(String id, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.personApplyStep1(id, paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    Log.i("personApplyStep1:", string);
                    baseView.personStatus(string);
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
     * Second personal request; the presenter only forwards the map and does not look at what step
     * 1 returned.
     */
    @SuppressLint("CheckResult")
    public void personApplyStep2(String id, Map<String, Object> paramsMap) {
        baseView.showProgressDialog();
        Call<ResponseBody> call = dataManager.personApplyStep2(id, paramsMap);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    Log.i("personApplyStep2:", string);
                    baseView.personStatus(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Hides the dialog after the base failure handling, as every request in this class
                // does.
                baseView.hideProgressDialog();
            }
        });
    }
}
