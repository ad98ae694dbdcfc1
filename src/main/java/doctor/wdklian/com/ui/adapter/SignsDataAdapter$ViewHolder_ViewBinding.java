/*
 * Wires the four text views of a SignsDataAdapter row holder to the views with matching ids under
 * the given source view, and releases them on unbind. The constructor fails if any view is missing
 * or of another type. unbind clears the target first, so a second call throws instead of running
 * twice.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class SignsDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignsDataAdapter.ViewHolder target;

  @UiThread
  public SignsDataAdapter$ViewHolder_ViewBinding(SignsDataAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignValue = Utils.findRequiredViewAsType(source, R.id.tv_sign_value, "field 'tvSignValue'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignsDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSignValue = null;
    target.tvState = null;
    target.tvTime = null;
  }
}
