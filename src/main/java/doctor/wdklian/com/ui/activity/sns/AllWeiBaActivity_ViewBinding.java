/*
 * Binds AllWeiBaActivity's view fields to the views in its layout and sends taps on the left
 * title-bar icon to its onClick. The one-argument constructor uses the activity window's decor
 * view as the root for every lookup. unbind clears every field and the click listener, and works
 * only once; a second call throws IllegalStateException.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class AllWeiBaActivity_ViewBinding implements Unbinder {
  private AllWeiBaActivity target;

  /**
   * Held so unbind can detach the click listener from this view.
   */
  private View view2131297314;

  @UiThread
  public AllWeiBaActivity_ViewBinding(AllWeiBaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllWeiBaActivity_ViewBinding(final AllWeiBaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is not found
    // under source; the same view is then cast, stored for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    view2131297314 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing one on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'imgRight1'", ImageView.class);
    target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.rlRt = Utils.findRequiredViewAsType(source, R.id.rl_rt, "field 'rlRt'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWeiBaActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.rlRt = null;
    target.swipeLayout = null;

    // Removing the listener drops the view's reference back to the activity.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
