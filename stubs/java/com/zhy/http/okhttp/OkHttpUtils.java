// Stand-in for okhttputils (com.zhy.http.okhttp), written from this app's calls.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    /**
     * A multipart form POST.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
