/*
 * Binds a TopicDetailActivity's views and click handling through ButterKnife's Unbinder. The
 * constructor looks up five views by id from a source view and stores them in the activity's
 * fields. It then puts debounced click listeners on the title-bar left view and the floating
 * button, and both listeners forward to target.onClick. Those two clicked views are kept in fields
 * so unbind can remove their listeners later, and unbind clears every field the constructor set.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View view2131297314;

  private View view2131296514;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is of another class, and
    // the quoted text names the field in that error.
    target.postList = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'postList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTopicHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_hint, "field 'tvTopicHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    // Keeps this view so unbind can detach its listener, because the local variable view is reused
    // for the floating button below.
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floa_button, "method 'onClick'");
    view2131296514 = view;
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
    TopicDetailActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postList = null;
    target.swipeLayout = null;
    target.titlebarTitle = null;
    target.ivImg = null;
    target.tvTopicHint = null;

    // Removing the listeners drops the views' hold on the anonymous classes, which capture the
    // activity.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
