/*
 * Single static helper that hides the soft keyboard for the window the given view belongs to.
 */
package doctor.wdklian.com.custom;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 类描述：软键盘工具
 */

public class KeyboardUtils {

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup can return null, and then nothing is done. Flag 0 asks for no special
        // hide behaviour.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
