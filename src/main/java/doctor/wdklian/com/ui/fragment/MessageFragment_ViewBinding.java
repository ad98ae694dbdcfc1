/*
 * Wires MessageFragment's two radio buttons, radio group, title layout and view pager from a
 * source view into its fields, and sends clicks on both radio buttons to the fragment's onClick.
 * The constructor does every lookup at once. unbind undoes it by clearing the fields and detaching
 * the two listeners; the two saved views exist only for that purpose.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View rbMessageView;

  private View rbFriendsView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_message, "field 'rbMessage' and method 'onClick'");
    target.rbMessage = Utils.castView(view, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    rbMessageView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. The anonymous
    // class captures target, so it keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_friends, "field 'rbFriends' and method 'onClick'");
    target.rbFriends = Utils.castView(view, R.id.rb_friends, "field 'rbFriends'", RadioButton.class);
    rbFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMessage = null;
    target.rbFriends = null;
    target.rg = null;
    target.rlTitle = null;
    target.vpMessage = null;

    // Removing each listener drops the fragment reference it captured.
    rbMessageView.setOnClickListener(null);
    rbMessageView = null;
    rbFriendsView.setOnClickListener(null);
    rbFriendsView = null;
  }
}
