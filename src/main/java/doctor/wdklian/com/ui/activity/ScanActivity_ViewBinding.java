/*
 * Connects ScanActivity's annotated view fields and its click handler to the inflated layout, and
 * later clears them. The one-argument constructor uses the activity's decor view as the root. The
 * two-argument constructor looks up each required view by id and fails with the quoted field
 * description if a view is missing or has the wrong type. Both clickable views route to
 * target.onClick through a debouncing listener. Those two views are kept in fields so unbind can
 * remove their listeners.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    /**
     * Held only so unbind can detach the click listeners; the first holds img_right2 and the
     * second holds titlebar_left.
     */
    private View view2131296581;
    private View view2131297314;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        // img_right2 is both a field and a click source, so it is looked up once and then cast,
        // instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.img_right2, "field 'imgRight2' and method 'onClick'");
        target.imgRight2 = Utils.castView(view, R.id.img_right2, "field 'imgRight2'", ImageView.class);
        view2131296581 = view;
        // DebouncingOnClickListener drops rapid repeat taps before it forwards the click to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.llAgeSex = Utils.findRequiredViewAsType(source, R.id.ll_age_sex, "field 'llAgeSex'", LinearLayout.class);
        target.tvFanse = Utils.findRequiredViewAsType(source, R.id.tv_fanse, "field 'tvFanse'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        // titlebar_left has no field on the activity and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
        view2131297314 = view;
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
        ScanActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarTitle = null;
        target.imgRight2 = null;
        target.tvName = null;
        target.tvId = null;
        target.tvSex = null;
        target.tvAge = null;
        target.llAgeSex = null;
        target.tvFanse = null;
        target.imgHead = null;
        target.ivCode = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        view2131296581.setOnClickListener(null);
        view2131296581 = null;
        view2131297314.setOnClickListener(null);
        view2131297314 = null;
    }
}
