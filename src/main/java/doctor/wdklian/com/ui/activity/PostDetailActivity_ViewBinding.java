/*
 * Finds PostDetailActivity's views in a root view, stores them in the activity's fields, and hooks
 * the clickable ones to the activity's onClick through debouncing listeners. unbind undoes both
 * steps. Each view that gets a listener is also kept in a field of this object, so unbind can
 * still detach its listener after the activity's fields are cleared. Both constructors run on the
 * UI thread after the layout is set, and unbind may run only once.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Binds PostDetailActivity's views by id and routes taps on its seven clickable views (six fields
 * and the weiba row rl_weiba_detail) to target.onClick(View).
 */
public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private PostDetailActivity target;

  /**
   * These seven are the views that carry listeners and are kept so unbind can remove each
   * listener. rl_weiba_detail has no activity field, so this is its only reference.
   */
  private View viewTitlebarLeft;
  private View viewImgRight2;
  private View viewTvWbFocus;
  private View viewLlZan;
  private View viewLlComment;
  private View viewLlDigg;
  private View viewRlWeibaDetail;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Binds against the window's decor view, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, then given the listener. The description names both uses, so a missing id reports
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    viewTitlebarLeft = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until the main looper has
    // handled the current one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which must tell the views apart by their ids.
        target.onClick(p0);
      }
    });
    // Plain fields are found and type-checked in one step and get no listener.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'imgRight1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_right2, "field 'imgRight2' and method 'onClick'");
    target.imgRight2 = Utils.castView(view, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    viewImgRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.ivWbHead = Utils.findRequiredViewAsType(source, R.id.iv_wb_head, "field 'ivWbHead'", CircleImageView.class);
    target.tvWbName = Utils.findRequiredViewAsType(source, R.id.tv_wb_name, "field 'tvWbName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wb_focus, "field 'tvWbFocus' and method 'onClick'");
    target.tvWbFocus = Utils.castView(view, R.id.tv_wb_focus, "field 'tvWbFocus'", TextView.class);
    viewTvWbFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWbCy = Utils.findRequiredViewAsType(source, R.id.tv_wb_cy, "field 'tvWbCy'", TextView.class);
    target.tvWbPost = Utils.findRequiredViewAsType(source, R.id.tv_wb_post, "field 'tvWbPost'", TextView.class);
    // The weiba row is only a click target, so there is no castView and no activity field, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_weiba_detail, "method 'onClick'");
    viewRlWeibaDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onClick'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    viewLlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvDiggCount = Utils.findRequiredViewAsType(source, R.id.tv_digg_count, "field 'tvDiggCount'", TextView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RecyclerView.class);
    // The digg row is bound like the zan and comment rows: it is a field and also a click target.
    view = Utils.findRequiredView(source, R.id.ll_digg, "field 'llDigg' and method 'onClick'");
    target.llDigg = Utils.castView(view, R.id.ll_digg, "field 'llDigg'", LinearLayout.class);
    viewLlDigg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCommand = Utils.findRequiredViewAsType(source, R.id.rl_command, "field 'rlCommand'", RecyclerView.class);
    target.llCommand = Utils.findRequiredViewAsType(source, R.id.ll_command, "field 'llCommand'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvClient = null;
    target.tvTime = null;
    target.tvContent = null;
    target.titleLine = null;
    target.ivWbHead = null;
    target.tvWbName = null;
    target.tvWbFocus = null;
    target.tvWbCy = null;
    target.tvWbPost = null;
    target.llZan = null;
    target.llComment = null;
    target.llBottom = null;
    target.tvLine2 = null;
    target.tvZanCount = null;
    target.ivZan = null;
    target.tvCommentCount = null;
    target.ivComment = null;
    target.tvDiggCount = null;
    target.rlLike = null;
    target.llDigg = null;
    target.rlCommand = null;
    target.llCommand = null;
    target.titleBar = null;
    target.tvHint = null;
    target.llLike = null;

    // Removing the listeners releases the anonymous classes, which hold the target activity. None
    // of these seven fields is null here: the constructor either set all of them or threw, and the
    // target check stops a second pass.
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewImgRight2.setOnClickListener(null);
    viewImgRight2 = null;
    viewTvWbFocus.setOnClickListener(null);
    viewTvWbFocus = null;
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlDigg.setOnClickListener(null);
    viewLlDigg = null;
    viewRlWeibaDetail.setOnClickListener(null);
    viewRlWeibaDetail = null;
  }
}
