/*
 * Wires WeiBaDetailActivity to its layout in the ButterKnife style. The constructor looks up each
 * view by id in the source view, casts it and stores it in the activity's package-visible fields.
 * Five clickable views get a DebouncingOnClickListener that forwards to target.onClick, and those
 * five are also kept in this object's own fields. unbind clears target first, then nulls every
 * activity field and removes the five listeners through the kept references, so a second unbind
 * throws IllegalStateException.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;

public class WeiBaDetailActivity_ViewBinding implements Unbinder {
  private WeiBaDetailActivity target;

  private View viewTitlebarLeft;
  private View viewTvFlow;
  private View viewTvRun;
  private View viewTvFocus;
  private View viewFloaButton;

  @UiThread
  public WeiBaDetailActivity_ViewBinding(WeiBaDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiBaDetailActivity_ViewBinding(final WeiBaDetailActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view so the same view can be cast, kept and given a
    // listener.
    View view;
    // The description string is used in the exception message if the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    viewTitlebarLeft = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then passes the view to the shared
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step and are not kept here.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'imgRight1'", ImageView.class);
    target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll01, "field 'll01'", LinearLayout.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
    target.rlRt = Utils.findRequiredViewAsType(source, R.id.rl_rt, "field 'rlRt'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_flow, "field 'tvFlow' and method 'onClick'");
    target.tvFlow = Utils.castView(view, R.id.tv_flow, "field 'tvFlow'", TextView.class);
    viewTvFlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_run, "field 'tvRun' and method 'onClick'");
    target.tvRun = Utils.castView(view, R.id.tv_run, "field 'tvRun'", TextView.class);
    viewTvRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onClick'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    viewTvFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJj = Utils.findRequiredViewAsType(source, R.id.ll_jj, "field 'llJj'", LinearLayout.class);
    target.llHearder = Utils.findRequiredViewAsType(source, R.id.ll_hearder, "field 'llHearder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
    target.floaButton = Utils.castView(view, R.id.floa_button, "field 'floaButton'", FloatingActionButton.class);
    viewFloaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This one is bound as a plain View, with no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBaDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated call fail at the guard.
    this.target = null;

    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvClient = null;
    target.ll01 = null;
    target.tvJj = null;
    target.rlRt = null;
    target.tvFlow = null;
    target.tvRun = null;
    target.llBottom = null;
    target.swipeLayout = null;
    target.tvFocus = null;
    target.llJj = null;
    target.llHearder = null;
    target.floaButton = null;
    target.view = null;

    // The listeners are removed through this object's own references, because the activity's
    // fields were already set to null above.
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewTvFlow.setOnClickListener(null);
    viewTvFlow = null;
    viewTvRun.setOnClickListener(null);
    viewTvRun = null;
    viewTvFocus.setOnClickListener(null);
    viewTvFocus = null;
    viewFloaButton.setOnClickListener(null);
    viewFloaButton = null;
  }
}
