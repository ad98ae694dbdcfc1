/*
 * Connects SNSModifyRemarkActivity to its layout. It finds the remark field, the title and the
 * done button by id, and routes clicks on the done button and the left title bar button to the
 * activity's onClick; unbind reverses this once.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class SNSModifyRemarkActivity_ViewBinding implements Unbinder {
  private SNSModifyRemarkActivity target;

  private View tvRightView;

  private View titlebarLeftView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public SNSModifyRemarkActivity_ViewBinding(SNSModifyRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SNSModifyRemarkActivity_ViewBinding(final SNSModifyRemarkActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has a different type.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left button has no field in the activity, so only its view is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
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
    SNSModifyRemarkActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.titlebarTitle = null;
    target.tvRight = null;

    // Removing the listeners drops their references to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
  }
}
