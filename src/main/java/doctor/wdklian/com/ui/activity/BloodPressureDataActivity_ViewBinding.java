/*
 * Binds twelve views into BloodPressureDataActivity's fields and attaches debounced click
 * listeners to the date search text and the title bar's left button. Both listeners forward to the
 * activity's onClick, which tells them apart by view id. Every lookup is required, so a layout
 * missing any of these ids, or holding one as the wrong widget class, throws with a message naming
 * the field. The date search view is looked up once and used both as a field and as a click
 * target. unbind nulls all twelve fields, detaches both listeners and clears the two stored views.
 * It may run only once.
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

public class BloodPressureDataActivity_ViewBinding implements Unbinder {
  private BloodPressureDataActivity target;

  /**
   * The view2131297376 and view2131297314 fields keep the two clickable views so that unbind can
   * detach their listeners later.
   */
  private View view2131297376;

  private View view2131297314;

  @UiThread
  public BloodPressureDataActivity_ViewBinding(BloodPressureDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureDataActivity_ViewBinding(final BloodPressureDataActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // Both charts are required to be LineChart instances, since the activity configures them
    // through LineChart-specific calls.
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart1'", LineChart.class);
    target.lineChart2 = Utils.findRequiredViewAsType(source, R.id.line_chart2, "field 'lineChart2'", LineChart.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvDateNow = Utils.findRequiredViewAsType(source, R.id.tv_date_now, "field 'tvDateNow'", TextView.class);
    // A single lookup serves both roles: castView checks that the view found is a TextView for the
    // field, and the same object then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_date_search, "field 'tvDateSearch' and method 'onClick'");
    target.tvDateSearch = Utils.castView(view, R.id.tv_date_search, "field 'tvDateSearch'", TextView.class);
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSsyMin = Utils.findRequiredViewAsType(source, R.id.tv_ssy_min, "field 'tvSsyMin'", TextView.class);
    target.tvSsyNomal = Utils.findRequiredViewAsType(source, R.id.tv_ssy_nomal, "field 'tvSsyNomal'", TextView.class);
    target.tvSsyMax = Utils.findRequiredViewAsType(source, R.id.tv_ssy_max, "field 'tvSsyMax'", TextView.class);
    target.tvSzyMin = Utils.findRequiredViewAsType(source, R.id.tv_szy_min, "field 'tvSzyMin'", TextView.class);
    target.tvSzyNomal = Utils.findRequiredViewAsType(source, R.id.tv_szy_nomal, "field 'tvSzyNomal'", TextView.class);
    target.tvSzyMax = Utils.findRequiredViewAsType(source, R.id.tv_szy_max, "field 'tvSzyMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view2131297314 = view;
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
    // The local copy lets this.target be cleared first while the activity's fields are still
    // reachable for nulling below.
    BloodPressureDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.lineChart1 = null;
    target.lineChart2 = null;
    target.tvData = null;
    target.tvDateNow = null;
    target.tvDateSearch = null;
    target.tvSsyMin = null;
    target.tvSsyNomal = null;
    target.tvSsyMax = null;
    target.tvSzyMin = null;
    target.tvSzyNomal = null;
    target.tvSzyMax = null;

    // Detaching the listeners stops the two views from reaching the activity through the captured
    // target after unbinding.
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
