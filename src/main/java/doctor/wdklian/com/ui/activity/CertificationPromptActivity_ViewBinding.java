/*
 * Attaches debounced click listeners from the back icon and the go-certification button to
 * CertificationPromptActivity's onClick. No fields are bound, so unbind only clears the listeners
 * and the target. The two views are kept in fields so that unbind can detach them.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class CertificationPromptActivity_ViewBinding implements Unbinder {
  private CertificationPromptActivity target;

  private View ivBackView;

  private View tvGoCertificationView;

  @UiThread
  public CertificationPromptActivity_ViewBinding(CertificationPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationPromptActivity_ViewBinding(final CertificationPromptActivity target,
      View source) {
    this.target = target;

    View view;
    // The view must exist in the layout, or findRequiredView throws with a message that names
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_certification, "method 'onClick'");
    tvGoCertificationView = view;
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
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoCertificationView.setOnClickListener(null);
    tvGoCertificationView = null;
  }
}
