/*
 * Connects SelectTemplateActivity's title and list views from the layout. It routes taps on
 * titlebar_left to target.onClick through a debouncing listener. unbind nulls the fields and
 * detaches the listener, and it throws if called twice.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class SelectTemplateActivity_ViewBinding implements Unbinder {
    private SelectTemplateActivity target;

    /**
     * Holds titlebar_left only so unbind can detach its click listener.
     */
    private View view2131297314;

    @UiThread
    public SelectTemplateActivity_ViewBinding(SelectTemplateActivity target) {
        // Uses the activity's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTemplateActivity_ViewBinding(final SelectTemplateActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        // findRequiredViewAsType throws, naming the field, if list_view is missing or is not a
        // ListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
        view2131297314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTemplateActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarTitle = null;
        target.listView = null;

        // Detaching the listener stops the back view from keeping a reference to the activity.
        view2131297314.setOnClickListener(null);
        view2131297314 = null;
    }
}
