package doctor.wdklian.com.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

/**
 * 类描述：云服务网页（CloudServiceActivity）的 JS 接口，以 "android" 注册
 */

public class JavaScriptObject2 {
    private Context context;
    private Activity activity;

    public JavaScriptObject2(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * 网页调用拨打电话；没有权限时先申请（requestCode 1）
     */
    @JavascriptInterface
    public void appTel(String tel) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            AppUtils.callPhone(activity, tel);
        }
    }
}
