/*
 * Binds ModifyRemarkActivity's views from a root view and sends their clicks back to the activity.
 * The constructor stores the remark field, title and right-hand text view on the activity. It then
 * attaches debounced listeners on tv_right and titlebar_left, and both listeners call the same
 * onClick. unbind reverses all of this and may run only once.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class ModifyRemarkActivity_ViewBinding implements Unbinder {
  private ModifyRemarkActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's own tvRight field holds the same
   * view.
   */
  private View tvRightView;

  private View titlebarLeftView;

  @UiThread
  public ModifyRemarkActivity_ViewBinding(ModifyRemarkActivity target) {
    // Uses the window's decor view as the root, so every id below must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyRemarkActivity_ViewBinding(final ModifyRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // One lookup serves both the tvRight field and the click listener, so both refer to the same
    // view instance.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyRemarkActivity target = this.target;
    // target is nulled on the next line, so a second unbind call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.titlebarTitle = null;
    target.tvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
  }
}
