/*
 * Binds the activity's title bar left image for Butter Knife and routes its clicks to the
 * activity's onClick; unbind detaches both the field and the listener.
 */
package doctor.wdklian.com.ui.ry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class ConversationListActivity_ViewBinding implements Unbinder {
  private ConversationListActivity target;

  private View titlebarLeftView;

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target) {
    // Without an explicit view, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationListActivity_ViewBinding(final ConversationListActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is also kept in titlebarLeftView so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    titlebarLeftView = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeat clicks before
    // calling target.onClick().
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
    ConversationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeft = null;

    // Removing the listener drops its reference to the activity; calling unbind a second time
    // throws instead.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
  }
}
