/*
 * Finds FoundTieFragment's nine views by id in its layout, assigns them to the fragment's fields,
 * and routes clicks on tv_all to the fragment's onClick. Each lookup throws if its view is
 * missing, with a message naming the field. tv_all is fetched as a plain view, cast for the field,
 * and kept in tvAllView so unbind can detach the listener later. unbind works once: it nulls
 * target, every field and the stored view, and removes the click listener.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class FoundTieFragment_ViewBinding implements Unbinder {
  private FoundTieFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's tvAll field has been nulled.
   */
  private View tvAllView;

  @UiThread
  public FoundTieFragment_ViewBinding(final FoundTieFragment target, View source) {
    this.target = target;

    View view;
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    // Fetched uncast first because the same view both fills the tvAll field and takes the click
    // listener, which is why the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // ButterKnife's debouncing listener ignores a click that follows another before its reset has
    // run on the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this listener can call the fragment that was bound in the
        // constructor.
        target.onClick();
      }
    });
    target.rvFocus = Utils.findRequiredViewAsType(source, R.id.rv_focus, "field 'rvFocus'", RecyclerView.class);
    target.refrensh = Utils.findRequiredViewAsType(source, R.id.refrensh, "field 'refrensh'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundTieFragment target = this.target;
    // A repeat unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHot = null;
    target.tvAll = null;
    target.rvFocus = null;
    target.refrensh = null;
    target.etSearch = null;
    target.llHint = null;
    target.flSearch = null;
    target.rvSearch = null;
    target.llAll = null;

    // Removing the listener drops the view's reference to the fragment captured by the click
    // callback.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
