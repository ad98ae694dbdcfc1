/*
 * Connects JoinedFragment's annotated fields to views found in the inflated layout and sends
 * clicks on R.id.tv_all to its onClick. unbind later clears those references and the listener, and
 * it may run only once per binding.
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

public class JoinedFragment_ViewBinding implements Unbinder {
  private JoinedFragment target;

  /**
   * Keeps the tv_all view so that unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view2131297343;

  @UiThread
  public JoinedFragment_ViewBinding(final JoinedFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup throws with the quoted field description when the id is
    // absent from source or has another type.
    target.tvWjrd = Utils.findRequiredViewAsType(source, R.id.tv_wjrd, "field 'tvWjrd'", TextView.class);
    target.rvMyJoin = Utils.findRequiredViewAsType(source, R.id.rv_my_join, "field 'rvMyJoin'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.refrensh = Utils.findRequiredViewAsType(source, R.id.refrensh, "field 'refrensh'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    view2131297343 = view;
    // A DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinedFragment target = this.target;
    // target is set to null before the fields are cleared, so a second call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWjrd = null;
    target.rvMyJoin = null;
    target.rvRecommend = null;
    target.refrensh = null;
    target.tvNoData = null;

    view2131297343.setOnClickListener(null);
    view2131297343 = null;
  }
}
