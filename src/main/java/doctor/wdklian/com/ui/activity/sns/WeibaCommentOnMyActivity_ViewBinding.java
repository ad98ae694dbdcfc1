/*
 * Connects WeibaCommentOnMyActivity's title bar, list and refresh-layout fields to the views in
 * its layout, and sends clicks on titlebar_left to the activity's onClick. Each field is looked up
 * by id under the source view and cast to the field's type. The one-argument constructor searches
 * the activity's whole window. unbind nulls the fields and detaches the one listener; a second
 * call throws IllegalStateException.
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

public class WeibaCommentOnMyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then rejects any further unbind call.
   */
  private WeibaCommentOnMyActivity target;

  /**
   * Kept only so unbind can remove the click listener from titlebar_left.
   */
  private View view2131297314;

  @UiThread
  public WeibaCommentOnMyActivity_ViewBinding(WeibaCommentOnMyActivity target) {
    // The content view must already be set, since the lookups search the decor view and throw when
    // a required id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeibaCommentOnMyActivity_ViewBinding(final WeibaCommentOnMyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    view2131297314 = view;
    // The debounced listener drops a second click while one is still being handled, so a fast
    // double tap calls onClick, and so finish, once.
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
    WeibaCommentOnMyActivity target = this.target;
    // The null check is what makes unbind usable only once.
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

    // Removing the listener drops its captured reference to the activity.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
