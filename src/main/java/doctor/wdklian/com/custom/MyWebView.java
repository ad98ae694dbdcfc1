/*
 * WebView that passes each vertical scroll offset to one optional listener after the WebView's own
 * scroll handling.
 */
package doctor.wdklian.com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 类描述：可监听纵向滚动位置的 WebView（用于只在顶部时允许下拉刷新）
 */

public class MyWebView extends WebView {
    private IScrollListener mScrollListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only t, the new vertical offset, is passed; the horizontal and old values are dropped.
        // With no listener, nothing is called.
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(t);
        }
    }

    /**
     * Replaces any earlier listener, and null turns reporting off.
     */
    public void setOnScrollListener(IScrollListener listener) {
        this.mScrollListener = listener;
    }

    public interface IScrollListener {
        /**
         * @param scrollY 当前纵向滚动距离，0 表示在顶部
         */
        void onScrollChanged(int scrollY);
    }
}
