/*
 * Builds a RetrofitService for one host. It makes an OkHttp client with 20-second connect, read
 * and write timeouts, then a Retrofit instance with fastjson conversion and RxJava2 call adapters.
 * The base URL first passes through AppUtils.apiHost, and every call builds a new client.
 */
package doctor.wdklian.com.api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import doctor.wdklian.com.util.AppUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 各Retrofit*Helper共用的构建方法。主机取AppUtils.apiHost，api.host设置时代替UrlConstant里的主机。
 */
class RetrofitClient {

    static RetrofitService create(String baseUri) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL that does not end with a slash, so the value
        // AppUtils.apiHost returns must end with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppUtils.apiHost(baseUri))
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(RetrofitService.class);
    }
}
