/*
 * Binds FollowedChannelFragment's list and refresh layout fields to views found by id in its
 * layout, and unbind sets both back to null.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class FollowedChannelFragment_ViewBinding implements Unbinder {
  private FollowedChannelFragment target;

  @UiThread
  public FollowedChannelFragment_ViewBinding(FollowedChannelFragment target, View source) {
    this.target = target;

    target.rlRt = Utils.findRequiredViewAsType(source, R.id.rl_rt, "field 'rlRt'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedChannelFragment target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRt = null;
    target.swipeLayout = null;
  }
}
