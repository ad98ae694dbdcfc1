/*
 * Connects AuditingFailActivity to its layout. It attaches one debouncing listener to tv_submit
 * that calls the activity's no-argument onClick. unbind removes that listener and can succeed only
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

public class AuditingFailActivity_ViewBinding implements Unbinder {
  private AuditingFailActivity target;

  private View view7f090295;

  @UiThread
  public AuditingFailActivity_ViewBinding(AuditingFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditingFailActivity_ViewBinding(final AuditingFailActivity target, View source) {
    this.target = target;

    View view;
    // tv_submit is bound only as a click target; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method has no parameter.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditingFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind call fail at the check above.
    this.target = null;

    // The listener is removed so the view stops holding the activity.
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
  }
}
