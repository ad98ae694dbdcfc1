/*
 * Connects SwitchingMechanismActivity to its layout. It looks up the title text and the
 * RecyclerView, binds img_right2 both as a field and as a click source, and sets a click listener
 * on titlebar_left. Both listeners forward the tapped view to onClick. unbind nulls the three
 * fields and removes both listeners, and it throws if called a second time.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class SwitchingMechanismActivity_ViewBinding implements Unbinder {
  private SwitchingMechanismActivity target;

  private View view2131296581;

  private View view2131297314;

  @UiThread
  public SwitchingMechanismActivity_ViewBinding(SwitchingMechanismActivity target) {
    // Binds against the whole window through the decor view, so the activity's content must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchingMechanismActivity_ViewBinding(final SwitchingMechanismActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the imgRight2 field and its listener; castView throws
    // IllegalStateException if the view under that ID is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_right2, "field 'imgRight2' and method 'onClick'");
    target.imgRight2 = Utils.castView(view, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view2131297314 = view;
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
    SwitchingMechanismActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.recyclerView = null;
    target.imgRight2 = null;

    // Removing the listeners drops their references to the activity.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
