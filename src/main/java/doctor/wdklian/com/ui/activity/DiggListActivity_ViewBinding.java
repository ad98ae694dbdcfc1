/*
 * Binds DiggListActivity's title bar icon, title text and RecyclerView to its fields and makes
 * clicks on the icon call the activity's no-argument onClick. unbind nulls those fields, detaches
 * the click listener and throws if it has already run.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class DiggListActivity_ViewBinding implements Unbinder {
  private DiggListActivity target;

  /**
   * Keeps the titlebar_left view so unbind can remove its listener.
   */
  private View view2131297314;

  @UiThread
  public DiggListActivity_ViewBinding(DiggListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiggListActivity_ViewBinding(final DiggListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    view2131297314 = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.rvDiggList = Utils.findRequiredViewAsType(source, R.id.rv_digg_list, "field 'rvDiggList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiggListActivity target = this.target;
    // target is nulled on the first call, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.rvDiggList = null;

    // Detaching the listener drops its reference to the activity.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
