/*
 * Looks up the views of an AccreditedInstitutionActivity layout by resource id, stores them in the
 * activity's fields, and sends clicks from eleven of them to the activity's single onClick method.
 * The constructor does every lookup at once and stops with an exception if a required view is
 * missing or has the wrong type. unbind reverses this by nulling the twenty-one activity fields
 * and detaching the eleven listeners, and it may run only once per instance.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;

public class AccreditedInstitutionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, then becomes null; that null value is the only record
   * that bindings were already cleared.
   */
  private AccreditedInstitutionActivity target;

  /**
   * Private copies of each clickable view, kept because unbind nulls the activity's fields first
   * and still needs these references to detach the listeners.
   */
  private View ivShow01View;
  private View ivClose01View;
  private View ivShow02View;
  private View ivClose02View;
  private View rl01View;
  private View rl02View;
  private View startDateView;
  private View endDateView;
  private View titlebarLeftView;
  private View tvDateView;
  private View tvNextView;

  @UiThread
  public AccreditedInstitutionActivity_ViewBinding(AccreditedInstitutionActivity target) {
    // Searches the whole window from its decor view, so it must run after the activity has set its
    // content view, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccreditedInstitutionActivity_ViewBinding(final AccreditedInstitutionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted description, when the
    // id is absent or the view is not a TextView; a layout edit that drops this view fails here
    // rather than later.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // Each clickable view follows the same steps: untyped lookup, typed cast into the activity
    // field, a private copy for unbind, then the listener; the local view is reused for each one.
    view = Utils.findRequiredView(source, R.id.iv_show01, "field 'ivShow01' and method 'onClick'");
    target.ivShow01 = Utils.castView(view, R.id.iv_show01, "field 'ivShow01'", ImageView.class);
    ivShow01View = view;
    // ButterKnife's DebouncingOnClickListener instances share one enabled flag, so after a click
    // on any of these views, further clicks are ignored until the re-enable posted to the main
    // thread runs; a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners forward to the same method, so onClick has to tell the sources
        // apart itself, typically by p0.getId().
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
    // Bound only as a field with no listener, so no private copy is kept and unbind only nulls it.
    target.fl01 = Utils.findRequiredViewAsType(source, R.id.fl01, "field 'fl01'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show02, "field 'ivShow02' and method 'onClick'");
    target.ivShow02 = Utils.castView(view, R.id.iv_show02, "field 'ivShow02'", ImageView.class);
    ivShow02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close02, "field 'ivClose02' and method 'onClick'");
    target.ivClose02 = Utils.castView(view, R.id.iv_close02, "field 'ivClose02'", ImageView.class);
    ivClose02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl02 = Utils.findRequiredViewAsType(source, R.id.fl02, "field 'fl02'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl01, "field 'rl01' and method 'onClick'");
    target.rl01 = Utils.castView(view, R.id.rl01, "field 'rl01'", RelativeLayout.class);
    rl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl02, "field 'rl02' and method 'onClick'");
    target.rl02 = Utils.castView(view, R.id.rl02, "field 'rl02'", RelativeLayout.class);
    rl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from tv_date_show through et_address are plain fields read by the activity; only
    // the click-bound ones get listeners.
    target.tvDateShow = Utils.findRequiredViewAsType(source, R.id.tv_date_show, "field 'tvDateShow'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
    target.etJyxz = Utils.findRequiredViewAsType(source, R.id.et_jyxz, "field 'etJyxz'", ClearEditText.class);
    target.etDjh = Utils.findRequiredViewAsType(source, R.id.et_djh, "field 'etDjh'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    // The view with id tv_date is cast to LinearLayout; if the layout declares any other type
    // there, castView throws.
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", LinearLayout.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    AccreditedInstitutionActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound even if a later step throws.
    this.target = null;

    // After this, activity code that touches these fields gets a NullPointerException, so nothing
    // should use them once unbinding is done.
    target.titlebarTitle = null;
    target.ivShow01 = null;
    target.ivClose01 = null;
    target.fl01 = null;
    target.ivShow02 = null;
    target.ivClose02 = null;
    target.fl02 = null;
    target.rl01 = null;
    target.rl02 = null;
    target.tvDateShow = null;
    target.etAddress = null;
    target.startDate = null;
    target.endDate = null;
    target.titlebarLeft = null;
    target.etCode = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etJyxz = null;
    target.etDjh = null;
    target.tvDate = null;
    target.tvNext = null;

    // Each anonymous listener captures target, so removing it stops these views from calling into
    // the activity and drops their reference to it.
    ivShow01View.setOnClickListener(null);
    ivShow01View = null;
    ivClose01View.setOnClickListener(null);
    ivClose01View = null;
    ivShow02View.setOnClickListener(null);
    ivShow02View = null;
    ivClose02View.setOnClickListener(null);
    ivClose02View = null;
    rl01View.setOnClickListener(null);
    rl01View = null;
    rl02View.setOnClickListener(null);
    rl02View = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
