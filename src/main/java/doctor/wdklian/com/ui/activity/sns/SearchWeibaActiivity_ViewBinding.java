/*
 * Connects SearchWeibaActiivity's annotated fields to views found under a root view, and sends
 * clicks on the back button to its onClick. unbind undoes all of it and may be called once.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.MyViewPager;

public class SearchWeibaActiivity_ViewBinding implements Unbinder {
  private SearchWeibaActiivity target;

  private View titlebarLeftView;

  /**
   * Uses the activity window's decor view as the root, so every looked-up id must be in the
   * activity's layout.
   */
  @UiThread
  public SearchWeibaActiivity_ViewBinding(SearchWeibaActiivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWeibaActiivity_ViewBinding(final SearchWeibaActiivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // The view is kept in a field so unbind can remove its listener. DebouncingOnClickListener
    // drops clicks that arrive in quick succession before passing one on to onClick.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWeibaActiivity target = this.target;
    // A second call fails here because target is already null. Clearing the fields and the
    // listener lets the views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.titlebarTitle = null;

    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
  }
}
