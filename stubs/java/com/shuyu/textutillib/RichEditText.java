// Stand-in for textutillib (com.shuyu.textutillib), written from this app's calls.
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The editor of a post; RichEditBuilder adds the @ / # handling to it.
 */
public class RichEditText extends EditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
