/*
 * Connects PersonalInstitutionActivity to its layout: the constructor looks up each required view
 * by id, stores it in the matching activity field, and gives eight clickable views a
 * DebouncingOnClickListener that forwards to the activity's onClick. References to those eight
 * views are kept so unbind can detach their listeners. unbind may run once; it nulls the
 * activity's view fields, the kept views and its own target.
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

public class PersonalInstitutionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already cleared.
   */
  private PersonalInstitutionActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; titlebar_left and tv_next have
   * no activity field, so these are the only references to them.
   */
  private View rl01Click;
  private View ivShow01Click;
  private View ivClose01Click;
  private View tvCsrqClick;
  private View tvFzrqClick;
  private View tvSexClick;
  private View titlebarLeftClick;
  private View tvNextClick;

  @UiThread
  public PersonalInstitutionActivity_ViewBinding(PersonalInstitutionActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInstitutionActivity_ViewBinding(final PersonalInstitutionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the id is absent
    // from the layout.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl01, "field 'rl01' and method 'onClick'");
    target.rl01 = Utils.castView(view, R.id.rl01, "field 'rl01'", RelativeLayout.class);
    rl01Click = view;
    // DebouncingOnClickListener passes a click to doClick only when it is not too soon after the
    // last one; each listener here hands the clicked view on, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show01, "field 'ivShow01' and method 'onClick'");
    target.ivShow01 = Utils.castView(view, R.id.iv_show01, "field 'ivShow01'", ImageView.class);
    ivShow01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close01, "field 'ivClose01' and method 'onClick'");
    target.ivClose01 = Utils.castView(view, R.id.iv_close01, "field 'ivClose01'", ImageView.class);
    ivClose01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fl01 = Utils.findRequiredViewAsType(source, R.id.fl01, "field 'fl01'", FrameLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_csrq, "field 'tvCsrq' and method 'onClick'");
    target.tvCsrq = Utils.castView(view, R.id.tv_csrq, "field 'tvCsrq'", TextView.class);
    tvCsrqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fzrq, "field 'tvFzrq' and method 'onClick'");
    target.tvFzrq = Utils.castView(view, R.id.tv_fzrq, "field 'tvFzrq'", TextView.class);
    tvFzrqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etFzjg = Utils.findRequiredViewAsType(source, R.id.et_fzjg, "field 'etFzjg'", ClearEditText.class);
    target.etZgzsbm = Utils.findRequiredViewAsType(source, R.id.et_zgzsbm, "field 'etZgzsbm'", ClearEditText.class);
    target.etZydd = Utils.findRequiredViewAsType(source, R.id.et_zydd, "field 'etZydd'", ClearEditText.class);
    target.etZylb = Utils.findRequiredViewAsType(source, R.id.et_zylb, "field 'etZylb'", ClearEditText.class);
    target.etZyfw = Utils.findRequiredViewAsType(source, R.id.et_zyfw, "field 'etZyfw'", ClearEditText.class);
    target.etYssfzh = Utils.findRequiredViewAsType(source, R.id.et_yssfzh, "field 'etYssfzh'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // titlebar_left and tv_next are bound only for the click method, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind throws instead of clearing again.
    PersonalInstitutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.rl01 = null;
    target.ivShow01 = null;
    target.ivClose01 = null;
    target.fl01 = null;
    target.etName = null;
    target.tvCsrq = null;
    target.tvFzrq = null;
    target.etFzjg = null;
    target.etZgzsbm = null;
    target.etZydd = null;
    target.etZylb = null;
    target.etZyfw = null;
    target.etYssfzh = null;
    target.tvSex = null;

    // Listeners are removed so the kept views no longer call back into the activity after
    // unbinding.
    rl01Click.setOnClickListener(null);
    rl01Click = null;
    ivShow01Click.setOnClickListener(null);
    ivShow01Click = null;
    ivClose01Click.setOnClickListener(null);
    ivClose01Click = null;
    tvCsrqClick.setOnClickListener(null);
    tvCsrqClick = null;
    tvFzrqClick.setOnClickListener(null);
    tvFzrqClick = null;
    tvSexClick.setOnClickListener(null);
    tvSexClick = null;
    titlebarLeftClick.setOnClickListener(null);
    titlebarLeftClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
  }
}
