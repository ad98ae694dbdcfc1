/*
 * Connects RecommendTopicActivity's annotated fields to views under a root view and sends clicks
 * on the back button, which has no field of its own, to the no-argument onClick. unbind clears
 * every field and the listener, and it throws if called a second time.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class RecommendTopicActivity_ViewBinding implements Unbinder {
    private RecommendTopicActivity target;

    /**
     * The only reference to the back button, since the activity binds no field for it; unbind
     * needs it to remove the listener.
     */
    private View view7f090422;

    @UiThread
    public RecommendTopicActivity_ViewBinding(RecommendTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendTopicActivity_ViewBinding(final RecommendTopicActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
        target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        // findRequiredView throws if the layout lacks titlebar_left, even though only the click
        // method uses that view.
        view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
        view7f090422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the target onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarTitle = null;
        target.etSearch = null;
        target.llHint = null;
        target.flSearch = null;
        target.rvSearch = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f090422.setOnClickListener(null);
        view7f090422 = null;

    }
}
