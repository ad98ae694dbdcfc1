/*
 * Sets an activity's status bar colour and picks dark or light status bar icons from the colour's
 * brightness.
 */
package doctor.wdklian.com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 类描述：状态栏颜色
 */

public class StatusBarUtil {

    /**
     * 设置状态栏颜色（5.0以上）；浅色背景时6.0以上改用深色状态栏文字。context 不是 Activity 时不做处理
     */
    public static void setStatusBarColor(Context context, int color) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        // setStatusBarColor has no effect while the translucent status flag is set, and the window
        // must draw the system bar background for the colour to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Other visibility flags already on the decor view are kept; only the light-status-bar
            // bit is changed.
            int flags = decor.getSystemUiVisibility();
            // 亮度按 0.299R + 0.587G + 0.114B 估算，超过一半算浅色
            double lum = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
            // Example: 0x097BFF gives about 2.7 + 72.2 + 29.1 = 104, so the bit is cleared and the
            // icons stay light; white gives 255 and dark icons.
            if (lum > 127) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
