/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout in the inflated layout for Butter
 * Knife, and clears both fields again on unbind.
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

public class SNSShareFragment_ViewBinding implements Unbinder {
  private SNSShareFragment target;

  @UiThread
  public SNSShareFragment_ViewBinding(SNSShareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is absent from the source view or the view has a
    // different type.
    target.postList = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'postList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SNSShareFragment target = this.target;
    // A second unbind call throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postList = null;
    target.swipeLayout = null;
  }
}
