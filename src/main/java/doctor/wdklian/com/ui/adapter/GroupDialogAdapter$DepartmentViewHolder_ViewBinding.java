/*
 * Connects a DepartmentViewHolder to its row view. The constructor finds the name TextView and the
 * ck02 CheckBox by id and assigns them to the holder; unbind() nulls them again.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class GroupDialogAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private GroupDialogAdapter.DepartmentViewHolder target;

  @UiThread
  public GroupDialogAdapter$DepartmentViewHolder_ViewBinding(
      GroupDialogAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class)
    ;
    target.ck02 = Utils.findRequiredViewAsType(source, R.id.ck02, "field 'ck02'", CheckBox.class)
    ;
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDialogAdapter.DepartmentViewHolder target = this.target;
    // A second unbind fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ck02 = null;
  }
}
