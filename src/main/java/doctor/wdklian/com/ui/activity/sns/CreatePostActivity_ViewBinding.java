/*
 * Connects CreatePostActivity's view fields to views found under a root view and sends clicks on
 * the four clickable views to target.onClick. The constructor looks up each view by id and fails
 * if a view is missing or has the wrong type. It keeps the clickable views in fields so that
 * unbind can detach their listeners later. unbind clears the activity's view fields and those
 * listeners, and it can succeed only once.
 */
package doctor.wdklian.com.ui.activity.sns;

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

import com.shuyu.textutillib.RichEditText;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.custom.ListFaceView;

public class CreatePostActivity_ViewBinding implements Unbinder {
    private CreatePostActivity target;

    /**
     * These hold the clickable views so that unbind can remove their listeners. The img_camera
     * view has no field in the activity, so this is its only reference.
     */
    private View view2131297314;
    private View view2131297456;
    private View view2131296573;
    private View view2131296570;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * before this constructor runs.
     */
    @UiThread
    public CreatePostActivity_ViewBinding(CreatePostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreatePostActivity_ViewBinding(final CreatePostActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
        target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
        view2131297314 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so a fast double
        // tap on send reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131297456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'etSendContent'", RichEditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
        target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
        view2131296573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
        target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", ListFaceView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ClearEditText.class);
        // img_camera is looked up only for its click listener; no field receives this view.
        view = Utils.findRequiredView(source, R.id.img_camera, "method 'onClick'");
        view2131296570 = view;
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
        CreatePostActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarLeft = null;
        target.titlebarTitle = null;
        target.tvRight = null;
        target.etSendContent = null;
        target.recycler = null;
        target.imgFace = null;
        target.btnLayout = null;
        target.faceView = null;
        target.etTitle = null;

        // The listeners are removed so that the views no longer reference the activity after
        // unbinding.
        view2131297314.setOnClickListener(null);
        view2131297314 = null;
        view2131297456.setOnClickListener(null);
        view2131297456 = null;
        view2131296573.setOnClickListener(null);
        view2131296573 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
    }
}
