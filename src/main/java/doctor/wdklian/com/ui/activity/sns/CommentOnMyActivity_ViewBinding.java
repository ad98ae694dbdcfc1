/*
 * Binds CommentOnMyActivity's title-bar pieces, its list and its swipe layout into the activity's
 * fields. Debounced clicks on the title-bar left view go to onClick along with the clicked view.
 * That view is both a field and a click target, so it is looked up once, cast for the field and
 * also stored for unbind. unbind nulls every bound field and removes the listener, and calling it
 * twice throws.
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

public class CommentOnMyActivity_ViewBinding implements Unbinder {
  private CommentOnMyActivity target;

  /**
   * Held so unbind can remove the listener from the title-bar left view.
   */
  private View view7f090422;

  @UiThread
  public CommentOnMyActivity_ViewBinding(CommentOnMyActivity target) {
    // Searches the whole window's decor view for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentOnMyActivity_ViewBinding(final CommentOnMyActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both uses in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    // castView throws if the found view is not an ImageView, and its message names the field.
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed through so the activity's onClick can switch on its id.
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
    CommentOnMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails on the check
    // above.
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

    view7f090422.setOnClickListener(null);
    view7f090422 = null;
  }
}
