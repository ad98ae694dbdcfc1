/*
 * Builds one RetrofitService for UrlConstant.BUYER_URI through RetrofitClient.create on the first
 * getInstance call and caches it. The method is synchronized, so concurrent first calls still
 * create a single instance.
 */
package doctor.wdklian.com.api;

import doctor.wdklian.com.constant.UrlConstant;

/**
 * DataBuyerManager 使用的Retrofit单例，主机为 UrlConstant.BUYER_URI
 */
public class RetrofitBuyerHelper {

    private static RetrofitBuyerHelper instance;
    private final RetrofitService retrofitService;

    private RetrofitBuyerHelper() {
        retrofitService = RetrofitClient.create(UrlConstant.BUYER_URI);
    }

    public static synchronized RetrofitBuyerHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitBuyerHelper();
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
