/*
 * Assigns CloudServiceFragment's web view and refresh layout by id and throws if either is missing
 * or of another type. unbind nulls both, so the fragment keeps no views once its layout is gone.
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

public class CloudServiceFragment_ViewBinding implements Unbinder {
  private CloudServiceFragment target;

  @UiThread
  public CloudServiceFragment_ViewBinding(CloudServiceFragment target, View source) {
    this.target = target;

    target.show_webView = Utils.findRequiredViewAsType(source, R.id.show_webView, "field 'show_webView'", MyWebView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudServiceFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_webView = null;
    target.swipeLayout = null;
  }
}
