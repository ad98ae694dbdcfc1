/*
 * Binds MainActivity's layout views. The constructor finds each required view by id under a root
 * view, casts it to its field type and assigns it to the activity. unbind clears every one of
 * those fields. The target reference is nulled first, so a second unbind throws instead of running
 * again.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with the quoted field name when the id is absent
    // from the layout or has another view type.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.todayTab = Utils.findRequiredViewAsType(source, R.id.today_tab, "field 'todayTab'", RadioButton.class);
    target.recordTab = Utils.findRequiredViewAsType(source, R.id.record_tab, "field 'recordTab'", RadioButton.class);
    target.contactTab = Utils.findRequiredViewAsType(source, R.id.contact_tab, "field 'contactTab'", RadioButton.class);
    target.settingsTab = Utils.findRequiredViewAsType(source, R.id.settings_tab, "field 'settingsTab'", RadioButton.class);
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
    target.signIv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields drops the activity's references to its views after unbinding.
    this.target = null;

    target.fragmentContainer = null;
    target.todayTab = null;
    target.recordTab = null;
    target.contactTab = null;
    target.settingsTab = null;
    target.tabsRg = null;
    target.signIv = null;
  }
}
