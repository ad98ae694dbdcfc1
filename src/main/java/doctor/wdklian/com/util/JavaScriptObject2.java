package doctor.wdklian.com.util;

import android.app.Activity;
import android.content.Context;

/**
 * 类描述：云服务网页（CloudServiceActivity）的 JS 接口，以 "android" 注册；与JavaScriptObject相同
 */

public class JavaScriptObject2 extends JavaScriptObject {

    public JavaScriptObject2(Context context, Activity activity) {
        super(context, activity);
    }
}
