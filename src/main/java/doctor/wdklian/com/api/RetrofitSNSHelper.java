/*
 * Builds one RetrofitService for UrlConstant.SNS_URI through RetrofitClient.create on the first
 * getInstance call and caches it. The method is synchronized, so concurrent first calls still
 * create a single instance.
 */
package doctor.wdklian.com.api;

import doctor.wdklian.com.constant.UrlConstant;

/**
 * DataSNSManager 使用的Retrofit单例，主机为 UrlConstant.SNS_URI
 */
public class RetrofitSNSHelper {

    private static RetrofitSNSHelper instance;
    private final RetrofitService retrofitService;

    private RetrofitSNSHelper() {
        retrofitService = RetrofitClient.create(UrlConstant.SNS_URI);
    }

    public static synchronized RetrofitSNSHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitSNSHelper();
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
