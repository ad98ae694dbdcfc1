/*
 * Builds one RetrofitService for UrlConstant.BASE_URI through RetrofitClient.create on the first
 * getInstance call and caches it. The method is synchronized, so concurrent first calls still
 * create a single instance.
 */
package doctor.wdklian.com.api;

import doctor.wdklian.com.constant.UrlConstant;

/**
 * DataBaseManager 使用的Retrofit单例，主机为 UrlConstant.BASE_URI
 */
public class RetrofitBaseHelper {

    private static RetrofitBaseHelper instance;
    private final RetrofitService retrofitService;

    private RetrofitBaseHelper() {
        retrofitService = RetrofitClient.create(UrlConstant.BASE_URI);
    }

    public static synchronized RetrofitBaseHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitBaseHelper();
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
