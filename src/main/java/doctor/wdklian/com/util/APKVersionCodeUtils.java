/*
 * Reads the installed app's versionCode from the PackageManager. When the package lookup throws
 * NameNotFoundException it returns 0, so callers get 0 instead of an exception.
 */
package doctor.wdklian.com.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 类描述：获取当前应用版本号
 */

public class APKVersionCodeUtils {

    /**
     * 当前安装包的 versionCode，取不到时返回 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
