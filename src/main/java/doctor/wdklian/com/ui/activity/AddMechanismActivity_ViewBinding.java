/*
 * Connects AddMechanismActivity to its layout. The constructor looks up three views into the
 * activity's fields and attaches a debouncing click listener to each of three ids, each forwarding
 * the clicked view to the activity's onClick. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once.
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
import doctor.wdklian.com.custom.ClearEditText;

public class AddMechanismActivity_ViewBinding implements Unbinder {
  private AddMechanismActivity target;

  /**
   * The view references are kept only so unbind can remove their listeners.
   */
  private View view7f0901ea;

  private View view7f09010a;

  private View view7f090188;

  @UiThread
  public AddMechanismActivity_ViewBinding(AddMechanismActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMechanismActivity_ViewBinding(final AddMechanismActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.etJgName = Utils.findRequiredViewAsType(source, R.id.et_jg_name, "field 'etJgName'", ClearEditText.class);
    target.tvJgType = Utils.findRequiredViewAsType(source, R.id.tv_jg_type, "field 'tvJgType'", TextView.class);
    // tv_over is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    target.tvOver = Utils.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    view7f0901ea = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on the submit view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_options, "method 'onClick'");
    view7f090188 = view;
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
    AddMechanismActivity target = this.target;
    // target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.etJgName = null;
    target.tvJgType = null;
    target.tvOver = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
  }
}
