package doctor.wdklian.com.api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 各Retrofit*Helper共用的构建方法。系统属性 api.host（如 http://127.0.0.1:8080/）设置时，
 * 所有接口都发往它，代替UrlConstant里的主机。
 */
class RetrofitClient {

    static RetrofitService create(String baseUri) {
        String host = System.getProperty("api.host");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host != null && !host.isEmpty() ? host : baseUri)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(RetrofitService.class);
    }
}
