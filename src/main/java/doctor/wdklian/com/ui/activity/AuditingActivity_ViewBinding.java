/*
 * Connects AuditingActivity to its layout. It attaches one debouncing listener to tv_submit that
 * calls the activity's no-argument onClick. unbind removes that listener and can succeed only
 * once.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class AuditingActivity_ViewBinding implements Unbinder {
  private AuditingActivity target;

  private View view7f090295;

  @UiThread
  public AuditingActivity_ViewBinding(AuditingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditingActivity_ViewBinding(final AuditingActivity target, View source) {
    this.target = target;

    View view;
    // tv_submit is bound only as a click target; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditingActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed so the view stops referring to the activity.
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
  }
}
