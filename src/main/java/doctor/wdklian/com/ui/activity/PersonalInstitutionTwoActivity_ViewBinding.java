/*
 * Connects PersonalInstitutionTwoActivity to its layout. Each required view is looked up under a
 * root view and stored in the activity's @BindView fields. Every clickable view gets a listener
 * that forwards to the activity's single onClick method. The clickable views are also kept in this
 * object's own fields, so that unbind can later detach their listeners and drop every reference to
 * the activity.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;

public class PersonalInstitutionTwoActivity_ViewBinding implements Unbinder {
  private PersonalInstitutionTwoActivity target;

  private View rl01View;
  private View ivShow01View;
  private View ivClose01View;
  private View titlebarLeftView;
  private View llFzrqView;
  private View tvSubmitView;

  @UiThread
  public PersonalInstitutionTwoActivity_ViewBinding(PersonalInstitutionTwoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInstitutionTwoActivity_ViewBinding(final PersonalInstitutionTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view has the wrong type.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.tvFzrq = Utils.findRequiredViewAsType(source, R.id.tv_fzrq, "field 'tvFzrq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl01, "field 'rl01' and method 'onClick'");
    target.rl01 = Utils.castView(view, R.id.rl01, "field 'rl01'", RelativeLayout.class);
    // Kept here so unbind can remove the listener; the activity field alone is cleared without
    // touching listeners.
    rl01View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show01, "field 'ivShow01' and method 'onClick'");
    target.ivShow01 = Utils.castView(view, R.id.iv_show01, "field 'ivShow01'", ImageView.class);
    ivShow01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close01, "field 'ivClose01' and method 'onClick'");
    target.ivClose01 = Utils.castView(view, R.id.iv_close01, "field 'ivClose01'", ImageView.class);
    ivClose01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl01 = Utils.findRequiredViewAsType(source, R.id.fl01, "field 'fl01'", FrameLayout.class);
    // titlebar_left, ll_fzrq and tv_submit have no activity field; they are bound only for their
    // click listener.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fzrq, "method 'onClick'");
    llFzrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    PersonalInstitutionTwoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.etCode = null;
    target.tvFzrq = null;
    target.rl01 = null;
    target.ivShow01 = null;
    target.ivClose01 = null;
    target.fl01 = null;

    // Detaching the listeners stops the views from holding the anonymous classes that reference
    // the activity after unbinding.
    rl01View.setOnClickListener(null);
    rl01View = null;
    ivShow01View.setOnClickListener(null);
    ivShow01View = null;
    ivClose01View.setOnClickListener(null);
    ivClose01View = null;
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    llFzrqView.setOnClickListener(null);
    llFzrqView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
