/*
 * Binds the four text views of a recent-patient row holder by id at construction and clears them
 * on unbind. Unbind may run only once; a second call throws IllegalStateException.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class RecentPatientsAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private RecentPatientsAdapter.DepartmentViewHolder target;

  @UiThread
  public RecentPatientsAdapter$DepartmentViewHolder_ViewBinding(
      RecentPatientsAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or the view is not a TextView,
    // naming the field in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentPatientsAdapter.DepartmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so a repeated unbind sees null and
    // throws.
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvState = null;
    target.tvContent = null;
  }
}
