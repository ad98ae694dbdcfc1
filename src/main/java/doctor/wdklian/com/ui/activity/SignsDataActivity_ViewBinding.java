/*
 * Looks up the activity's views by id, stores them in its fields and routes the back image's
 * clicks to the activity's onClick; unbind reverses this. The one-argument constructor searches
 * the window's decor view, the other any given root. A missing or wrongly typed view throws, with
 * the quoted field name in its message.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;

public class SignsDataActivity_ViewBinding implements Unbinder {
  private SignsDataActivity target;

  private View titlebarLeftView;

  @UiThread
  public SignsDataActivity_ViewBinding(SignsDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignsDataActivity_ViewBinding(final SignsDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    titlebarLeftView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // processed, so finish is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.signsListView = Utils.findRequiredViewAsType(source, R.id.signs_list_view, "field 'signsListView'", ListView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.m_img, "field 'mImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignsDataActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.signsListView = null;
    target.mImg = null;
    target.tvName = null;

    // The listener is removed so the view no longer holds this binding.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
  }
}
