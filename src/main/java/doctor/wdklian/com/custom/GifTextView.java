/*
 * TextView subclass with no added behaviour: its three constructors only forward to TextView, so
 * emoji characters display through normal text rendering.
 */
package doctor.wdklian.com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 类描述：聊天文字内容；表情是 Unicode 字符（见 ListFaceView），TextView 直接显示
 */

public class GifTextView extends TextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
