/*
 * Builds one RetrofitService for UrlConstant.RY_URI through RetrofitClient.create on the first
 * getInstance call and caches it. The method is synchronized, so concurrent first calls still
 * create a single instance.
 */
package doctor.wdklian.com.api;

import doctor.wdklian.com.constant.UrlConstant;

/**
 * DataRYManager 使用的Retrofit单例，主机为 UrlConstant.RY_URI
 */
public class RetrofitRYHelper {

    private static RetrofitRYHelper instance;
    private final RetrofitService retrofitService;

    private RetrofitRYHelper() {
        retrofitService = RetrofitClient.create(UrlConstant.RY_URI);
    }

    public static synchronized RetrofitRYHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitRYHelper();
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
