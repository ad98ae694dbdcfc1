/*
 * Binds MyPatientsFragment's list and swipe layout from the inflated view and sends clicks on the
 * add icon and the recent-patients row to its onClick through debouncing listeners. The
 * constructor needs the fragment's layout already inflated. unbind clears the fields and listeners
 * and works only once.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class MyPatientsFragment_ViewBinding implements Unbinder {
  private MyPatientsFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View view2131296603;

  private View view2131297197;

  @UiThread
  public MyPatientsFragment_ViewBinding(final MyPatientsFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks the id or the view has another type.
    target.listviewMenuList = Utils.findRequiredViewAsType(source, R.id.listview_menu_list, "field 'listviewMenuList'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recent_patients, "method 'onClick'");
    view2131297197 = view;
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
    MyPatientsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewMenuList = null;
    target.swipeLayout = null;

    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
  }
}
