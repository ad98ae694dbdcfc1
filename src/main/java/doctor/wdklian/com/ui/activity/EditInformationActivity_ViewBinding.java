/*
 * Binds EditInformationActivity's views to its fields and routes clicks on seven views to its
 * onClick(View): the start and end time rows, both check boxes, the title bar's left icon, the
 * finish button and the sex row. The last three are looked up only to attach a listener and fill
 * no field in the activity. Each clickable view is also stored here so unbind can detach its
 * listener after nulling the activity's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;

public class EditInformationActivity_ViewBinding implements Unbinder {
  private EditInformationActivity target;

  /**
   * Each of these seven fields holds one clickable view, kept only so unbind can clear its
   * listener.
   */
  private View view2131296372;

  private View view2131296373;

  private View view2131296769;

  private View view2131297314;

  private View view2131296761;

  private View view2131297388;

  private View view2131296756;

  @UiThread
  public EditInformationActivity_ViewBinding(EditInformationActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInformationActivity_ViewBinding(final EditInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has the wrong type, so the layout must
    // contain every bound id.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", ClearEditText.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", ClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.startWorkTime = Utils.findRequiredViewAsType(source, R.id.start_work_time, "field 'startWorkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    view2131296761 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWorkEndTime = Utils.findRequiredViewAsType(source, R.id.tv_work_end_time, "field 'tvWorkEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_end_time, "field 'llWorkEndTime' and method 'onClick'");
    target.llWorkEndTime = Utils.castView(view, R.id.ll_work_end_time, "field 'llWorkEndTime'", LinearLayout.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A CheckBox toggles itself before its click listener runs, so the activity's onClick sees the
    // toggled state and then overrides it.
    view = Utils.findRequiredView(source, R.id.check01, "field 'check01' and method 'onClick'");
    target.check01 = Utils.castView(view, R.id.check01, "field 'check01'", CheckBox.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check02, "field 'check02' and method 'onClick'");
    target.check02 = Utils.castView(view, R.id.check02, "field 'check02'", CheckBox.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field in the activity; the description string only feeds the error message
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish button triggers the activity's submit path through the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view2131296756 = view;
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
    EditInformationActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners, and only views with a field in the activity are nulled
    // there.
    target.titlebarTitle = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.cardNo = null;
    target.phone = null;
    target.startWorkTime = null;
    target.llStartTime = null;
    target.tvWorkEndTime = null;
    target.llWorkEndTime = null;
    target.check01 = null;
    target.check02 = null;

    // Removing each listener drops the anonymous classes' reference to the activity.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
