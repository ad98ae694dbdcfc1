/*
 * Looks up the fragment's MyWebView and SwipeRefreshLayout in the inflated view by id, assigns
 * them to its fields, and unbind sets both back to null.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.MyWebView;

public class DoctorPatientCircleFragment_ViewBinding implements Unbinder {
  private DoctorPatientCircleFragment target;

  @UiThread
  public DoctorPatientCircleFragment_ViewBinding(DoctorPatientCircleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type.
    target.showWebView = Utils.findRequiredViewAsType(source, R.id.show_webView, "field 'showWebView'", MyWebView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorPatientCircleFragment target = this.target;
    // A second unbind call throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showWebView = null;
    target.swipeLayout = null;
  }
}
