/*
 * Connects SignsDataDetailsActivity to its layout. The constructor looks up nine views by ID under
 * the source view and stores them in the activity's fields. It then sets click listeners on two
 * views, and both forward to the activity's onClick. unbind reverses this by nulling the fields
 * and removing the listeners, and it works only once per binding.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import doctor.wdklian.com.R;

public class SignsDataDetailsActivity_ViewBinding implements Unbinder {
  private SignsDataDetailsActivity target;

  /**
   * Kept so that unbind can remove the listener set on the titlebar_left view.
   */
  private View view2131297314;

  /**
   * Kept so that unbind can remove the listener set on the ll02 view.
   */
  private View view2131296699;

  @UiThread
  public SignsDataDetailsActivity_ViewBinding(SignsDataDetailsActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the whole activity
    // window and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignsDataDetailsActivity_ViewBinding(final SignsDataDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the ID is
    // absent or the view is of another class, so a layout without any of these IDs fails at bind
    // time.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tvDateNow = Utils.findRequiredViewAsType(source, R.id.tv_date_now, "field 'tvDateNow'", TextView.class);
    target.tvDateSearch = Utils.findRequiredViewAsType(source, R.id.tv_date_search, "field 'tvDateSearch'", TextView.class);
    target.tvXtMin = Utils.findRequiredViewAsType(source, R.id.tv_xt_min, "field 'tvXtMin'", TextView.class);
    target.tvXtNomal = Utils.findRequiredViewAsType(source, R.id.tv_xt_nomal, "field 'tvXtNomal'", TextView.class);
    target.tvXtMax = Utils.findRequiredViewAsType(source, R.id.tv_xt_max, "field 'tvXtMax'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view2131297314 = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous click has been
    // handled. Both listeners pass the tapped view, so onClick has to tell them apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll02, "method 'onClick'");
    view2131296699 = view;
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
    SignsDataDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.mLineChart = null;
    target.tvDateNow = null;
    target.tvDateSearch = null;
    target.tvXtMin = null;
    target.tvXtNomal = null;
    target.tvXtMax = null;
    target.tvData = null;
    target.tvUnit = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
