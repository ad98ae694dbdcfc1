/*
 * Connects BodyTemperatureDataActivity's annotated fields and its click handler to the views in
 * its layout. The constructor looks up eight views by id and assigns them to the activity's
 * fields. It then attaches debounced click listeners to the back button and the ll02 row, and both
 * forward to the activity's onClick. unbind reverses all of this and may run only once.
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

public class BodyTemperatureDataActivity_ViewBinding implements Unbinder {
  private BodyTemperatureDataActivity target;

  private View titlebarLeftView;

  private View ll02View;

  @UiThread
  public BodyTemperatureDataActivity_ViewBinding(BodyTemperatureDataActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyTemperatureDataActivity_ViewBinding(final BodyTemperatureDataActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or the view has another type; the
    // quoted text names the field in that error.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tvDateNow = Utils.findRequiredViewAsType(source, R.id.tv_date_now, "field 'tvDateNow'", TextView.class);
    target.tvDateSearch = Utils.findRequiredViewAsType(source, R.id.tv_date_search, "field 'tvDateSearch'", TextView.class);
    target.tvXtMin = Utils.findRequiredViewAsType(source, R.id.tv_xt_min, "field 'tvXtMin'", TextView.class);
    target.tvXtNomal = Utils.findRequiredViewAsType(source, R.id.tv_xt_nomal, "field 'tvXtNomal'", TextView.class);
    target.tvXtMax = Utils.findRequiredViewAsType(source, R.id.tv_xt_max, "field 'tvXtMax'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll02, "method 'onClick'");
    ll02View = view;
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
    BodyTemperatureDataActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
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

    // Listeners are removed from the held views so that these views no longer call into the
    // activity.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    ll02View.setOnClickListener(null);
    ll02View = null;
  }
}
