/*
 * Binds MyFragment's views. The constructor fills tvDoctorName and attaches one click listener per
 * row, each forwarding to target.onClick; unbind reverses both steps.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View[] rows;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    int[] ids = {R.id.tv_edit_information, R.id.tv_my_qr_code, R.id.tv_switch_mechanism, R.id.tv_certification,
        R.id.tv_user_agreement, R.id.tv_check_version, R.id.tv_login_out};
    rows = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      rows[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // ButterKnife's debouncing listener drops a further click that is posted before the previous
      // one has run, so a double tap opens only one screen.
      rows[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorName = null;
    for (View row : rows) {
      row.setOnClickListener(null);
    }
    rows = null;
  }
}
