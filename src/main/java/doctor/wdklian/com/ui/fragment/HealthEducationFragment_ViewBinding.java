/*
 * Fills the healthList and swipeLayout fields of a HealthEducationFragment by id from its layout,
 * throwing if either is missing or has the wrong type. unbind nulls them, and a second call throws
 * because target is cleared first.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class HealthEducationFragment_ViewBinding implements Unbinder {
    private HealthEducationFragment target;

    @UiThread
    public HealthEducationFragment_ViewBinding(HealthEducationFragment target, View source) {
        this.target = target;

        target.healthList = Utils.findRequiredViewAsType(source, R.id.health_list, "field 'healthList'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthEducationFragment target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.healthList = null;
        target.swipeLayout = null;
    }
}
