/*
 * Builds one RetrofitService for UrlConstant.SELLER_URI through RetrofitClient.create on the first
 * getInstance call and caches it. The method is synchronized, so concurrent first calls still
 * create a single instance.
 */
package doctor.wdklian.com.api;

import doctor.wdklian.com.constant.UrlConstant;

/**
 * DataManager 使用的Retrofit单例，主机为 UrlConstant.SELLER_URI
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;
    private final RetrofitService retrofitService;

    private RetrofitHelper() {
        retrofitService = RetrofitClient.create(UrlConstant.SELLER_URI);
    }

    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
