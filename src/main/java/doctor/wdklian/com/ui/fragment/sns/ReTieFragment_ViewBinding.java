/*
 * Connects ReTieFragment's annotated fields to views in the inflated layout and routes clicks on
 * tv_all to onClick. unbind clears the fields and the listener, and it may run once.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class ReTieFragment_ViewBinding implements Unbinder {
  private ReTieFragment target;

  /**
   * Holds the tv_all view so that its listener can be removed in unbind.
   */
  private View view2131297343;

  @UiThread
  public ReTieFragment_ViewBinding(final ReTieFragment target, View source) {
    this.target = target;

    View view;
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    // One lookup serves both the tvAll field and the click handler. castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvFocus = Utils.findRequiredViewAsType(source, R.id.rv_focus, "field 'rvFocus'", RecyclerView.class);
    target.refrensh = Utils.findRequiredViewAsType(source, R.id.refrensh, "field 'refrensh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReTieFragment target = this.target;
    // target is set to null first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHot = null;
    target.tvAll = null;
    target.rvFocus = null;
    target.refrensh = null;

    view2131297343.setOnClickListener(null);
    view2131297343 = null;
  }
}
