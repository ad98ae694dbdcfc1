/*
 * Binds the views of a DefaultGroupActivity screen to its fields and routes clicks on the title
 * bar's left icon and right text to the activity's onClick(View). The constructor looks up each
 * required view under the given root and casts it to the field's type. The two clickable views are
 * also kept here so unbind can detach their listeners after nulling the activity's fields. unbind
 * works once; a second call throws because the target has already been cleared.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

/**
 * Holds the activity whose fields are filled; null after unbind, which is how a repeated unbind is
 * detected.
 */
public class DefaultGroupActivity_ViewBinding implements Unbinder {
  private DefaultGroupActivity target;

  /**
   * Keeps the titlebar_left view only so unbind can remove its click listener.
   */
  private View view2131297314;

  /**
   * Keeps the tv_right view only so unbind can remove its click listener.
   */
  private View view2131297456;

  @UiThread
  public DefaultGroupActivity_ViewBinding(DefaultGroupActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultGroupActivity_ViewBinding(final DefaultGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    view2131297314 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share one onClick, so the activity must tell them apart by the id
        // of p0.
        target.onClick(p0);
      }
    });
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultGroupActivity target = this.target;
    // target is nulled just below, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tv01 = null;
    target.tvRight = null;
    target.listView = null;
    target.swipeLayout = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
