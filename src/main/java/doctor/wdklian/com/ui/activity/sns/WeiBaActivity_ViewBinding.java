/*
 * Binds WeiBaActivity's bgRemind, tablayout and viewpager fields from a source view. It attaches
 * debounced click listeners to the back, search and message views, and all three call
 * target.onClick, which switches on the view id. The three clicked views are stored so unbind can
 * detach their listeners. unbind also nulls the three fields and may be called only once.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.MyViewPager;

/**
 * 微社区
 */
public class WeiBaActivity_ViewBinding implements Unbinder {
  private WeiBaActivity target;

  private View view2131296604;

  private View view2131296664;

  private View view2131296663;

  @UiThread
  public WeiBaActivity_ViewBinding(WeiBaActivity target) {
    // Uses the window's decor view, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiBaActivity_ViewBinding(final WeiBaActivity target, View source) {
    this.target = target;

    View view;
    target.bgRemind = Utils.findRequiredViewAsType(source, R.id.bg_remind, "field 'bgRemind'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The view must be a MyViewPager, or the lookup throws with the quoted field name.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    // The error text mentions only the method, because this view is a click source and not a bound
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weiba_search, "method 'onClick'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weiba_msg, "method 'onClick'");
    view2131296663 = view;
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
    WeiBaActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgRemind = null;
    target.tablayout = null;
    target.viewpager = null;

    // Removing each listener drops the views' reference to the anonymous classes that hold the
    // activity.
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
