/*
 * Binds the views of an AccreditedInstitutionTwoActivity layout by resource id into the activity's
 * fields and routes clicks from fifteen views to the activity's single onClick method. Most
 * clickable views are both stored on the activity and given a listener; titlebar_left and ll_szd
 * only get a listener, and some views such as rl02, fl01 and iv_cam4 are fields only. Private
 * copies of each clickable view let unbind detach the listeners after the twenty-six activity
 * fields have been nulled. The constructor runs once to bind, and unbind may be called only once
 * afterward.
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

public class AccreditedInstitutionTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to reject a
   * repeated call.
   */
  private AccreditedInstitutionTwoActivity target;

  /**
   * One private reference per click listener, fifteen in all, kept here because the activity has
   * no field for titlebar_left or ll_szd, and its other fields are nulled before the listeners are
   * removed.
   */
  private View llClrqView;
  private View tvStartDateView;
  private View tvEndDateView;
  private View rl01View;
  private View ivShow01View;
  private View ivClose01View;
  private View rl03View;
  private View ivShow03View;
  private View ivClose03View;
  private View rl04View;
  private View ivShow04View;
  private View ivClose04View;
  private View tvSubmitView;
  private View titlebarLeftView;
  private View llSzdView;

  @UiThread
  public AccreditedInstitutionTwoActivity_ViewBinding(AccreditedInstitutionTwoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccreditedInstitutionTwoActivity_ViewBinding(final AccreditedInstitutionTwoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, quoting the description, if the id
    // is missing or the view is not of the given class, so every view listed here must be present
    // in the layout.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tvSzd = Utils.findRequiredViewAsType(source, R.id.tv_szd, "field 'tvSzd'", TextView.class);
    target.etYyzz = Utils.findRequiredViewAsType(source, R.id.et_yyzz, "field 'etYyzz'", ClearEditText.class);
    target.etJyfw = Utils.findRequiredViewAsType(source, R.id.et_jyfw, "field 'etJyfw'", ClearEditText.class);
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", ClearEditText.class);
    target.tvClrq = Utils.findRequiredViewAsType(source, R.id.tv_clrq, "field 'tvClrq'", TextView.class);
    // Click-bound views are looked up untyped, cast into the activity field, remembered privately,
    // then given a listener, in that order for each.
    view = Utils.findRequiredView(source, R.id.ll_clrq, "field 'llClrq' and method 'onClick'");
    target.llClrq = Utils.castView(view, R.id.ll_clrq, "field 'llClrq'", LinearLayout.class);
    llClrqView = view;
    // The shared DebouncingOnClickListener flag means one accepted click blocks clicks on every
    // debounced view until the re-enable posted to the main thread runs, so a double tap on
    // tv_submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick, so that method must branch on which view p0
        // is.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl01, "field 'rl01' and method 'onClick'");
    target.rl01 = Utils.castView(view, R.id.rl01, "field 'rl01'", RelativeLayout.class);
    rl01View = view;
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
    // rl02 gets a field but no listener, so taps on it reach onClick only through the child views
    // that have their own.
    target.rl02 = Utils.findRequiredViewAsType(source, R.id.rl02, "field 'rl02'", RelativeLayout.class);
    target.etFrxm = Utils.findRequiredViewAsType(source, R.id.et_frxm, "field 'etFrxm'", ClearEditText.class);
    target.etSfzh = Utils.findRequiredViewAsType(source, R.id.et_sfzh, "field 'etSfzh'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.rl03, "field 'rl03' and method 'onClick'");
    target.rl03 = Utils.castView(view, R.id.rl03, "field 'rl03'", RelativeLayout.class);
    rl03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show03, "field 'ivShow03' and method 'onClick'");
    target.ivShow03 = Utils.castView(view, R.id.iv_show03, "field 'ivShow03'", ImageView.class);
    ivShow03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close03, "field 'ivClose03' and method 'onClick'");
    target.ivClose03 = Utils.castView(view, R.id.iv_close03, "field 'ivClose03'", ImageView.class);
    ivClose03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl03 = Utils.findRequiredViewAsType(source, R.id.fl03, "field 'fl03'", FrameLayout.class);
    // iv_cam4 is stored only as an ImageView field; it has no click handler of its own here.
    target.ivCam4 = Utils.findRequiredViewAsType(source, R.id.iv_cam4, "field 'ivCam4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl04, "field 'rl04' and method 'onClick'");
    target.rl04 = Utils.castView(view, R.id.rl04, "field 'rl04'", RelativeLayout.class);
    rl04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show04, "field 'ivShow04' and method 'onClick'");
    target.ivShow04 = Utils.castView(view, R.id.iv_show04, "field 'ivShow04'", ImageView.class);
    ivShow04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close04, "field 'ivClose04' and method 'onClick'");
    target.ivClose04 = Utils.castView(view, R.id.iv_close04, "field 'ivClose04'", ImageView.class);
    ivClose04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl04 = Utils.findRequiredViewAsType(source, R.id.fl04, "field 'fl04'", FrameLayout.class);
    // tv_submit is both a field and a click source, like the date and image views above.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for the click: the description says "method 'onClick'" and the activity receives
    // no field, so the view is reachable only through titlebarLeftView.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same click-only binding for ll_szd; the tv_szd field bound earlier is a separate view.
    view = Utils.findRequiredView(source, R.id.ll_szd, "method 'onClick'");
    llSzdView = view;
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
    AccreditedInstitutionTwoActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the instance is marked unbound before the rest of the cleanup runs.
    this.target = null;

    // Nulls all twenty-six activity fields; activity code that reads one of them after unbinding
    // gets a NullPointerException.
    target.titlebarTitle = null;
    target.tvSzd = null;
    target.etYyzz = null;
    target.etJyfw = null;
    target.etXxdz = null;
    target.tvClrq = null;
    target.llClrq = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.rl01 = null;
    target.ivShow01 = null;
    target.ivClose01 = null;
    target.fl01 = null;
    target.rl02 = null;
    target.etFrxm = null;
    target.etSfzh = null;
    target.rl03 = null;
    target.ivShow03 = null;
    target.ivClose03 = null;
    target.fl03 = null;
    target.ivCam4 = null;
    target.rl04 = null;
    target.ivShow04 = null;
    target.ivClose04 = null;
    target.fl04 = null;
    target.tvSubmit = null;

    // The listeners capture the activity, so each one is detached through the private copy before
    // that copy is dropped.
    llClrqView.setOnClickListener(null);
    llClrqView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    rl01View.setOnClickListener(null);
    rl01View = null;
    ivShow01View.setOnClickListener(null);
    ivShow01View = null;
    ivClose01View.setOnClickListener(null);
    ivClose01View = null;
    rl03View.setOnClickListener(null);
    rl03View = null;
    ivShow03View.setOnClickListener(null);
    ivShow03View = null;
    ivClose03View.setOnClickListener(null);
    ivClose03View = null;
    rl04View.setOnClickListener(null);
    rl04View = null;
    ivShow04View.setOnClickListener(null);
    ivShow04View = null;
    ivClose04View.setOnClickListener(null);
    ivClose04View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    // The two click-only views have no activity field to null, so detaching the listener here is
    // the only cleanup they get.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    llSzdView.setOnClickListener(null);
    llSzdView = null;
  }
}
