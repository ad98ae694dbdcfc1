/*
 * Connects AuditResultActivity to its layout. The constructor finds tv_registered as both a field
 * and a click target, finds tv_login as a click target only, and forwards both clicks to the
 * activity's onClick. unbind clears the field and both listeners, and it can succeed only once.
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

public class AuditResultActivity_ViewBinding implements Unbinder {
  private AuditResultActivity target;

  private View view7f0901c6;

  private View view7f090196;

  @UiThread
  public AuditResultActivity_ViewBinding(AuditResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditResultActivity_ViewBinding(final AuditResultActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once because the same view fills the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onClick'");
    target.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view7f090196 = view;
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
    AuditResultActivity target = this.target;
    // The target is cleared before the other cleanup, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegistered = null;

    // Removing the listeners drops the views' references to the activity.
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
  }
}
