/*
 * Binds SpecialHistoryFragment's list and refresh layout fields to views in its layout by id,
 * failing if a view is missing or of the wrong type. unbind nulls both fields and clears its
 * target first, so calling it a second time throws IllegalStateException.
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

public class SpecialHistoryFragment_ViewBinding implements Unbinder {
    private SpecialHistoryFragment target;

    @UiThread
    public SpecialHistoryFragment_ViewBinding(SpecialHistoryFragment target, View source) {
        this.target = target;

        target.healthList = Utils.findRequiredViewAsType(source, R.id.health_list, "field 'healthList'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.healthList = null;
        target.swipeLayout = null;
    }
}
