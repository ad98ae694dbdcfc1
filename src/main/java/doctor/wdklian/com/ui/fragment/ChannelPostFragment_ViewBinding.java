/*
 * Looks up the post list, refresh layout, empty-state layout, image and floating button by id and
 * assigns them to ChannelPostFragment's fields. Clicks on the floating button reach target.onClick
 * through DebouncingOnClickListener, which filters rapid repeat taps. Any id that is missing or of
 * the wrong view type makes the constructor throw.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class ChannelPostFragment_ViewBinding implements Unbinder {
  private ChannelPostFragment target;

  /**
   * Kept so unbind can later detach the button's click listener.
   */
  private View view2131296514;

  @UiThread
  public ChannelPostFragment_ViewBinding(final ChannelPostFragment target, View source) {
    this.target = target;

    View view;
    target.postList = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'postList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
    target.floaButton = Utils.castView(view, R.id.floa_button, "field 'floaButton'", ImageView.class);
    view2131296514 = view;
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
    ChannelPostFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postList = null;
    target.swipeLayout = null;
    target.noData = null;
    target.ivImg = null;
    target.floaButton = null;

    // Detaching the listener drops its reference to the fragment, so the button no longer calls
    // onClick after unbind.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
