/*
 * Shows toasts with the application context, so a toast does not depend on an activity still being
 * alive. Calls from other threads are posted to the main looper.
 */
package doctor.wdklian.com.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import doctor.wdklian.com.BaseApp;

/**
 * 类描述：Toast工具类，用 Application 的 Context 显示；非主线程调用时转到主线程
 */

public class ToastUtil {

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        // null 不显示
        if (msg == null) {
            return;
        }
        // Toasts must be created on a thread with a looper; a call from a worker thread is posted
        // to the main thread instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApp.getContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApp.getContext(), msg, duration).show();
                }
            });
        }
    }
}
