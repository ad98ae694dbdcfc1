/*
 * Connects three clickable views on the authentication choice screen to the activity's single
 * onClick handler, and removes those connections on unbind. The one-argument constructor searches
 * the activity's window decor view, while the two-argument constructor can search any root view.
 * Each bound view is kept in a field so that unbind can later detach its listener. Unbinding works
 * once only: a second call throws because target is already null.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class AuthenticationChooseActivity_ViewBinding implements Unbinder {
  private AuthenticationChooseActivity target;

  /**
   * The view2131297411, view2131297440 and view2131297422 fields are held only so unbind can reach
   * the same view objects again.
   */
  private View view2131297411;

  private View view2131297440;

  private View view2131297422;

  @UiThread
  public AuthenticationChooseActivity_ViewBinding(AuthenticationChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationChooseActivity_ViewBinding(final AuthenticationChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // binding in that error. The institutions, personal and login views all share one handler,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_institutions_registered, "method 'onClick'");
    view2131297411 = view;
    // DebouncingOnClickListener drops a click that follows too closely after another one. The
    // anonymous listener also captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_registered, "method 'onClick'");
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131297422 = view;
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
    // A second unbind fails loudly here, before it can touch any listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener stops the views from reaching the activity through the captured
    // target.
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
  }
}
