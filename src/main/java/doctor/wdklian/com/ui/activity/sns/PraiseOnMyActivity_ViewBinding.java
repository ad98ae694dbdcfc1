/*
 * Connects PraiseOnMyActivity's annotated fields to views found under a root view and routes
 * clicks on the back button to its onClick, then undoes both in unbind. The one-argument
 * constructor uses the activity's decor view as the root. Each lookup throws, naming the field, if
 * the id is missing or the view has the wrong type. unbind works only once, because it nulls
 * target and throws on a second call.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class PraiseOnMyActivity_ViewBinding implements Unbinder {
    private PraiseOnMyActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back button.
     */
    private View view7f090422;

    @UiThread
    public PraiseOnMyActivity_ViewBinding(PraiseOnMyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PraiseOnMyActivity_ViewBinding(final PraiseOnMyActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the titlebarLeft field and the click handler, so it uses
        // findRequiredView followed by a separate cast.
        view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
        target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
        view7f090422 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'imgRight1'", ImageView.class);
        target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right2, "field 'imgRight2'", ImageView.class);
        target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
        target.rlRt = Utils.findRequiredViewAsType(source, R.id.rl_rt, "field 'rlRt'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseOnMyActivity target = this.target;
        // A second unbind fails loudly instead of nulling fields of an activity that has already
        // been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarLeft = null;
        target.titlebarTitle = null;
        target.tvRight = null;
        target.imgRight1 = null;
        target.imgRight2 = null;
        target.titleLine = null;
        target.titleBar = null;
        target.rlRt = null;
        target.swipeLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f090422.setOnClickListener(null);
        view7f090422 = null;

    }
}
