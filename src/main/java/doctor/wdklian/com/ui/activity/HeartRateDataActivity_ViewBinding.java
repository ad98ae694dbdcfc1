/*
 * Connects HeartRateDataActivity to its layout. It finds each bound view in the source view, casts
 * it to the field's type and fails with the quoted field name if the view is missing. It also
 * routes clicks on the two clickable views to target.onClick. unbind reverses all of this,
 * clearing the fields and the listeners.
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

public class HeartRateDataActivity_ViewBinding implements Unbinder {
  private HeartRateDataActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297314;

  private View view2131296699;

  @UiThread
  public HeartRateDataActivity_ViewBinding(HeartRateDataActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateDataActivity_ViewBinding(final HeartRateDataActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tvDateNow = Utils.findRequiredViewAsType(source, R.id.tv_date_now, "field 'tvDateNow'", TextView.class);
    target.tvDateSearch = Utils.findRequiredViewAsType(source, R.id.tv_date_search, "field 'tvDateSearch'", TextView.class);
    target.tvXtMin = Utils.findRequiredViewAsType(source, R.id.tv_xt_min, "field 'tvXtMin'", TextView.class);
    target.tvXtNomal = Utils.findRequiredViewAsType(source, R.id.tv_xt_nomal, "field 'tvXtNomal'", TextView.class);
    target.tvXtMax = Utils.findRequiredViewAsType(source, R.id.tv_xt_max, "field 'tvXtMax'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view2131297314 = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before passing one on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll02, "method 'onClick'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateDataActivity target = this.target;
    // A second call throws, because the first call sets target to null.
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

    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
