/*
 * Holds the views of one grouping row for a DepartmentViewHolder. The constructor looks up six
 * required child views by id and assigns them to the holder's fields, and unbind sets them back to
 * null. The target reference is kept only between those two calls.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class GroupingAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private GroupingAdapter.DepartmentViewHolder target;

  @UiThread
  public GroupingAdapter$DepartmentViewHolder_ViewBinding(
      GroupingAdapter.DepartmentViewHolder target, View source) {
    // Kept so unbind can reach the same holder; it is null once the binding is released.
    this.target = target;

    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.llCmm = Utils.findRequiredViewAsType(source, R.id.ll_cmm, "field 'llCmm'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.rlDo = Utils.findRequiredViewAsType(source, R.id.rl_do, "field 'rlDo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupingAdapter.DepartmentViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv01 = null;
    target.tv01 = null;
    target.iv02 = null;
    target.llCmm = null;
    target.llDelete = null;
    target.rlDo = null;
  }
}
