/*
 * Binds DoctorAdviceFragment's list and refresh views by id and routes clicks on the send-advice
 * button to the fragment's onClick. DebouncingOnClickListener ignores clicks that arrive in quick
 * succession, so a double tap opens a single dialog. unbind clears both fields, removes the click
 * listener and drops the button reference; a second unbind throws.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class DoctorAdviceFragment_ViewBinding implements Unbinder {
  private DoctorAdviceFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewTvSendAdvice;

  @UiThread
  public DoctorAdviceFragment_ViewBinding(final DoctorAdviceFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_message, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Throws if the layout has no tv_send_advice view, naming the onClick method it was meant for.
    view = Utils.findRequiredView(source, R.id.tv_send_advice, "method 'onClick'");
    viewTvSendAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAdviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;

    // Removes the listener holding the fragment, so the button no longer calls into it.
    viewTvSendAdvice.setOnClickListener(null);
    viewTvSendAdvice = null;
  }
}
