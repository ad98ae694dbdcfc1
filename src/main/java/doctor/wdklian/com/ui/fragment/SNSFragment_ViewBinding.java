/*
 * Connects SNSFragment's annotated fields to views in its layout and routes clicks on both tabs
 * and the floating button to SNSFragment.onClick. The constructor looks up each view by id, casts
 * it to the field type, stores it on the fragment and keeps its own reference so unbind can later
 * remove the click listener. A call to unbind clears the fragment's fields and listeners and may
 * be made only once.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.MyViewPager;

public class SNSFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private SNSFragment target;

    /**
     * Views that received click listeners, kept only so unbind can detach them.
     */
    private View view2131296877;
    private View view2131296876;
    private View view2131296514;

    @UiThread
    public SNSFragment_ViewBinding(final SNSFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type makes the lookup fail, naming the field in
        // the message.
        target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", MyViewPager.class);
        view = Utils.findRequiredView(source, R.id.rb_message, "field 'rb_message' and method 'onClick'");
        target.rb_message = Utils.castView(view, R.id.rb_message, "field 'rb_message'", RadioButton.class);
        view2131296877 = view;
        // The debouncing listener ignores clicks that follow too quickly after one already
        // handled, so a double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_friends, "field 'rb_friends' and method 'onClick'");
        target.rb_friends = Utils.castView(view, R.id.rb_friends, "field 'rb_friends'", RadioButton.class);
        view2131296876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
        target.floaButton = Utils.castView(view, R.id.floa_button, "field 'floaButton'", FloatingActionButton.class);
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind call hits the null check and throws
        // instead of touching released fields.
        SNSFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpMessage = null;
        target.rb_message = null;
        target.rb_friends = null;
        target.floaButton = null;

        // Detaching listeners stops the views from calling back into a fragment whose fields are
        // now null.
        view2131296877.setOnClickListener(null);
        view2131296877 = null;
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
    }
}
