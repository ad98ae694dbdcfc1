/*
 * Fills the protocol activity's title field and attaches debounced click listeners to its back and
 * again views. Both listeners forward to the activity's onClick. Lookups fail with an exception
 * naming the field or method if an id is missing from the searched root. unbind nulls the
 * activity's field, detaches both listeners and clears the stored views. It may run only once.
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

public class AuthenticationProtocolActivity_ViewBinding implements Unbinder {
  private AuthenticationProtocolActivity target;

  private View view2131297314;

  private View view2131297340;

  @UiThread
  public AuthenticationProtocolActivity_ViewBinding(AuthenticationProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationProtocolActivity_ViewBinding(final AuthenticationProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a layout that puts another widget
    // type under titlebar_title fails here, not at setText.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'onClick'");
    view2131297340 = view;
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
    // The target is copied locally so that this.target can be cleared first while the activity's
    // fields are still reachable for nulling.
    AuthenticationProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;

    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
  }
}
