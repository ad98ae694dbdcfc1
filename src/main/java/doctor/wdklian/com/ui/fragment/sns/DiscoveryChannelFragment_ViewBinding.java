/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in the inflated layout and
 * assigns them to its fields, and unbind clears them again.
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

public class DiscoveryChannelFragment_ViewBinding implements Unbinder {
  private DiscoveryChannelFragment target;

  @UiThread
  public DiscoveryChannelFragment_ViewBinding(DiscoveryChannelFragment target, View source) {
    this.target = target;

    target.rlRt = Utils.findRequiredViewAsType(source, R.id.rl_rt, "field 'rlRt'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryChannelFragment target = this.target;
    // Unbinding is allowed once; target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRt = null;
    target.swipeLayout = null;
  }
}
