/*
 * Connects MessageListFragment to its layout. The constructor looks up nineteen views by id,
 * stores each in the matching fragment field, and gives the five row containers click listeners
 * that forward to the fragment's onClick. Each clickable view is kept in a private field so unbind
 * can later detach its listener. unbind reverses all of this in one pass and may be called only
 * once per binding.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks for null to reject a second call.
   */
  private MessageListFragment target;

  /**
   * Kept only so unbind can detach the comment row's listener; the four fields below do the same
   * for their rows.
   */
  private View rlCommentMeView;

  private View rlDiggView;

  private View rlAtMeView;

  private View llSystemMessageView;

  private View llRongMessageView;

  /**
   * Must run on the UI thread with source already holding the fragment's layout. Lookups go in
   * field order, and the first missing or mistyped view throws, leaving the remaining fields
   * unset.
   */
  @UiThread
  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and is used for views that need no
    // listener.
    target.ImageView01 = Utils.findRequiredViewAsType(source, R.id.ImageView01, "field 'ImageView01'", ImageView.class);
    target.TextView05 = Utils.findRequiredViewAsType(source, R.id.TextView05, "field 'TextView05'", TextView.class);
    target.ImageView06 = Utils.findRequiredViewAsType(source, R.id.ImageView06, "field 'ImageView06'", ImageView.class);
    target.tvRemindComment = Utils.findRequiredViewAsType(source, R.id.tv_remind_comment, "field 'tvRemindComment'", TextView.class);
    // Clickable views take two steps, find then cast, so the untyped View can be saved and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_comment_me, "field 'rlCommentMe' and method 'onClick'");
    target.rlCommentMe = Utils.castView(view, R.id.rl_comment_me, "field 'rlCommentMe'", RelativeLayout.class);
    rlCommentMeView = view;
    // Debouncing drops rapid repeat taps before doClick runs. doClick passes the tapped view on,
    // so the fragment's switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ImageView11 = Utils.findRequiredViewAsType(source, R.id.ImageView11, "field 'ImageView11'", ImageView.class);
    target.TextView06 = Utils.findRequiredViewAsType(source, R.id.TextView06, "field 'TextView06'", TextView.class);
    target.ImageView12 = Utils.findRequiredViewAsType(source, R.id.ImageView12, "field 'ImageView12'", ImageView.class);
    target.tvRemindDigg = Utils.findRequiredViewAsType(source, R.id.tv_remind_digg, "field 'tvRemindDigg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_digg, "field 'rlDigg' and method 'onClick'");
    target.rlDigg = Utils.castView(view, R.id.rl_digg, "field 'rlDigg'", RelativeLayout.class);
    rlDiggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ImageView13 = Utils.findRequiredViewAsType(source, R.id.ImageView13, "field 'ImageView13'", ImageView.class);
    target.TextView07 = Utils.findRequiredViewAsType(source, R.id.TextView07, "field 'TextView07'", TextView.class);
    target.ImageView14 = Utils.findRequiredViewAsType(source, R.id.ImageView14, "field 'ImageView14'", ImageView.class);
    target.tvRemindAt = Utils.findRequiredViewAsType(source, R.id.tv_remind_at, "field 'tvRemindAt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_at_me, "field 'rlAtMe' and method 'onClick'");
    target.rlAtMe = Utils.castView(view, R.id.rl_at_me, "field 'rlAtMe'", RelativeLayout.class);
    rlAtMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDotSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_dot_system_message, "field 'tvDotSystemMessage'", TextView.class);
    // The same find, cast, save and listen sequence repeats for the system and chat rows. Any
    // added clickable row needs its own saved field and a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.ll_system_message, "field 'llSystemMessage' and method 'onClick'");
    target.llSystemMessage = Utils.castView(view, R.id.ll_system_message, "field 'llSystemMessage'", LinearLayout.class);
    llSystemMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRongMessage = Utils.findRequiredViewAsType(source, R.id.tv_rong_message, "field 'tvRongMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rong_message, "field 'llRongMessage' and method 'onClick'");
    target.llRongMessage = Utils.castView(view, R.id.ll_rong_message, "field 'llRongMessage'", LinearLayout.class);
    llRongMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its views be collected after teardown, and any later use
    // of them fails at once with a null reference.
    target.ImageView01 = null;
    target.TextView05 = null;
    target.ImageView06 = null;
    target.tvRemindComment = null;
    target.rlCommentMe = null;
    target.ImageView11 = null;
    target.TextView06 = null;
    target.ImageView12 = null;
    target.tvRemindDigg = null;
    target.rlDigg = null;
    target.ImageView13 = null;
    target.TextView07 = null;
    target.ImageView14 = null;
    target.tvRemindAt = null;
    target.rlAtMe = null;
    target.tvDotSystemMessage = null;
    target.llSystemMessage = null;
    target.tvRongMessage = null;
    target.llRongMessage = null;

    // Each listener's anonymous class holds the fragment, so removing it breaks that reference
    // before the saved view field is cleared.
    rlCommentMeView.setOnClickListener(null);
    rlCommentMeView = null;
    rlDiggView.setOnClickListener(null);
    rlDiggView = null;
    rlAtMeView.setOnClickListener(null);
    rlAtMeView = null;
    llSystemMessageView.setOnClickListener(null);
    llSystemMessageView = null;
    llRongMessageView.setOnClickListener(null);
    llRongMessageView = null;
  }
}
