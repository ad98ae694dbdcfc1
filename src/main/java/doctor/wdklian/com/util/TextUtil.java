/*
 * Toggles a TextView between an enabled look (clickable, in blue2) and a disabled look
 * (unclickable, in border_text_color), reading both colours through BaseApp's resources.
 */
package doctor.wdklian.com.util;

import android.widget.TextView;

import doctor.wdklian.com.BaseApp;
import doctor.wdklian.com.R;

/**
 * 类描述：文字工具类<p>
 */

public class TextUtil {


    /**
     * 改变TextView可用和不可用状态
     */
    public static void changeNoteCodeBtnState(TextView btn,boolean flag) {
        btn.setClickable(flag);
        if (flag) {
            btn.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.blue2));
        } else {
            btn.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.border_text_color));
        }
    }

}
