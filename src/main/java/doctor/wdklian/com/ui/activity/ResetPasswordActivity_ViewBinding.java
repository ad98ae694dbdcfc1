/*
 * Binds four views of the reset-password screen to ResetPasswordActivity fields and sends clicks
 * on iv_psw, titlebar_left and tv_ok to its onClick(View); unbind reverses both. Only iv_psw is
 * both a field and a click source. The other two clickable views are kept solely in private View
 * fields so their listeners can be removed.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View view2131296648;

  private View view2131297314;

  private View view2131297438;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    // If any listed id is missing from the layout, or a view has a different type, Utils throws an
    // IllegalStateException naming the field or method.
    this.target = target;

    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", ClearEditText.class);

    view = Utils.findRequiredView(source, R.id.iv_psw, "field 'ivPsw' and method 'onClick'");
    target.ivPsw = Utils.castView(view, R.id.iv_psw, "field 'ivPsw'", ImageView.class);

    view2131296648=view;

    // The debouncing listener ignores repeat clicks until it re-enables on the main thread, so a
    // quick double tap on any of these views calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.etTwoPsw = Utils.findRequiredViewAsType(source, R.id.et_two_psw, "field 'etTwoPsw'", ClearEditText.class);

    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131297438 = view;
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
    ResetPasswordActivity target = this.target;
    // A second unbind finds target null and throws. Otherwise the method nulls the four fields and
    // detaches the three listeners, releasing the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.etPsw = null;
    target.ivPsw = null;
    target.etTwoPsw = null;

    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
  }
}
