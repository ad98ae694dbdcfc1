/*
 * Wires ChanelDetailActivity to its layout. The constructor looks up the post list, the swipe
 * layout and the title text and stores them in the activity's fields. It then attaches debounced
 * click listeners to the title-bar left view and the floating button, and both forward the clicked
 * view to the activity's onClick. The two click views are kept in fields so unbind can detach
 * their listeners, and a second unbind throws because target is already null.
 */
package doctor.wdklian.com.ui.activity.sns;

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

public class ChanelDetailActivity_ViewBinding implements Unbinder {
  private ChanelDetailActivity target;

  /**
   * Kept only so unbind can clear the listener it set on the title-bar left view.
   */
  private View view7f090422;

  /**
   * Kept only so unbind can clear the listener it set on the floating button.
   */
  private View view7f090102;

  @UiThread
  public ChanelDetailActivity_ViewBinding(ChanelDetailActivity target) {
    // Binds against the whole window's decor view, so every id is searched in the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChanelDetailActivity_ViewBinding(final ChanelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.postList = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'postList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floa_button, "method 'onClick'");
    view7f090102 = view;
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
    ChanelDetailActivity target = this.target;
    // Because target is cleared right after this check, a repeated unbind throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postList = null;
    target.swipeLayout = null;
    target.titlebarTitle = null;

    view7f090422.setOnClickListener(null);
    view7f090422 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
