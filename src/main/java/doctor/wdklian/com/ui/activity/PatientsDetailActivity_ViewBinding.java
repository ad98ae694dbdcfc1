/*
 * Binds PatientsDetailActivity's views from a root view and routes its clicks. The constructor
 * finds the tab bar, pager, avatar and three text views and stores them on the activity. Four
 * clickable views get debounced listeners that all call the activity's onclick, which tells them
 * apart by id. unbind clears the fields, detaches the listeners and may run only once.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.MyViewPager;

public class PatientsDetailActivity_ViewBinding implements Unbinder {
  private PatientsDetailActivity target;

  /**
   * These four views are kept here, not on the activity, so unbind can remove their listeners.
   */
  private View titlebarLeftView;

  private View llSignsDataView;

  private View llShiPView;

  private View llShiYyView;

  @UiThread
  public PatientsDetailActivity_ViewBinding(PatientsDetailActivity target) {
    // The decor view is the lookup root, so the ids must come from the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientsDetailActivity_ViewBinding(final PatientsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description if the id is missing or the view
    // is of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    // The clickable layouts have no activity field; only their listener is bound.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onclick'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signs_data, "method 'onclick'");
    llSignsDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shi_p, "method 'onclick'");
    llShiPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shi_yy, "method 'onclick'");
    llShiYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientsDetailActivity target = this.target;
    // target is cleared next, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvNote = null;
    target.tvSexAge = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    llSignsDataView.setOnClickListener(null);
    llSignsDataView = null;
    llShiPView.setOnClickListener(null);
    llShiPView = null;
    llShiYyView.setOnClickListener(null);
    llShiYyView = null;
  }
}
