/*
 * Connects InterrogationSingleActivity to its layout. The constructor looks up the title TextView
 * and the left title-bar view under a root view, stores the TextView on the activity and routes
 * clicks on the left view to onViewClicked. unbind reverses this by clearing the activity's field
 * and the listener, and the target field records whether bindings are still live.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class InterrogationSingleActivity_ViewBinding implements Unbinder {
  private InterrogationSingleActivity target;

  private View view2131297314;

  @UiThread
  public InterrogationSingleActivity_ViewBinding(InterrogationSingleActivity target) {
    // When no root is given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterrogationSingleActivity_ViewBinding(final InterrogationSingleActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onViewClicked'");
    view2131297314 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterrogationSingleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;

    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
