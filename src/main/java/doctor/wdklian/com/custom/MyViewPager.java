/*
 * A ViewPager whose swiping can be turned off at runtime through one flag.
 */
package doctor.wdklian.com.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 类描述：可关闭左右滑动的 ViewPager，setSlide(false) 后只能通过 setCurrentItem / Tab 切换页面
 */

public class MyViewPager extends ViewPager {
    private boolean isSlide = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许手势滑动，默认允许
     */
    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With sliding off, both methods return false without calling super, so touches reach the
        // child pages and the pager never starts a drag; setCurrentItem still changes pages.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }
}
