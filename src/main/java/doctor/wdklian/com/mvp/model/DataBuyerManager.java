/*
 * Lazily created singleton that forwards buyer registration, institution and personal application,
 * shop detail and password reset requests to the RetrofitService from RetrofitBuyerHelper. Each
 * method passes its arguments straight through and returns an unexecuted Call; the caller must
 * execute or enqueue it and parse the raw ResponseBody itself.
 */
package doctor.wdklian.com.mvp.model;

import doctor.wdklian.com.api.RetrofitBuyerHelper;
import doctor.wdklian.com.api.RetrofitService;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DataBuyerManager {
    private RetrofitService retrofitService;

    private DataBuyerManager() {
        retrofitService = RetrofitBuyerHelper.getInstance().getRetrofitService();
    }

    private static DataBuyerManager dataManager;

    /**
     * Builds the manager on the first call and returns the same instance on every later call, so
     * the service lookup in the constructor happens only once.
     */
    public static DataBuyerManager getInstance() {
        if (dataManager == null) {
            dataManager = new DataBuyerManager();
        }
        return dataManager;
    }

    /**
     * Unlike the other methods here, this one takes a map with String values only, matching the
     * service's buyerRegister signature.
     */
    public Call<ResponseBody> buyerRegister(String access_token, Map<String, String> map) {
        return retrofitService.buyerRegister(access_token, map);
    }

    public Call<ResponseBody> accreditedInstitutionOne(String access_token, Map<String, Object> map) {
        return retrofitService.accreditedInstitutionOne(access_token, map);
    }

    public Call<ResponseBody> applyInit(String access_token, Map<String, Object> map) {
        return retrofitService.applyInit(access_token, map);
    }

    public Call<ResponseBody> accreditedInstitutionTwo(String access_token, Map<String, Object> map) {
        return retrofitService.accreditedInstitutionTwo(access_token, map);
    }

    public Call<ResponseBody> personApplyStep1(String access_token, Map<String, Object> map) {
        return retrofitService.personApplyStep1(access_token, map);
    }

    public Call<ResponseBody> personApplyStep2(String access_token, Map<String, Object> map) {
        return retrofitService.personApplyStep2(access_token, map);
    }

    public Call<ResponseBody> getShopDetail(String access_token, Map<String, Object> map) {
        return retrofitService.getShopDetail(access_token, map);
    }

    /**
     * The four methods from findPsw to validCode pass only the parameter map, with no access_token
     * argument.
     */
    public Call<ResponseBody> findPsw(Map<String, Object> map) {
        return retrofitService.findPsw(map);
    }

    public Call<ResponseBody> sendCode(Map<String, Object> map) {
        return retrofitService.sendCode(map);
    }

    public Call<ResponseBody> setPsw(Map<String, Object> map) {
        return retrofitService.setPsw(map);
    }

    public Call<ResponseBody> validCode(Map<String, Object> map) {
        return retrofitService.validCode(map);
    }

    public Call<ResponseBody> applynew(String access_token, Map<String, Object> map) {
        return retrofitService.applynew(access_token, map);
    }
}
