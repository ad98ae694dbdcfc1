/*
 * Fills the view fields of a FoundFragment from its inflated layout and sends clicks on four row
 * containers to the fragment's onClick, then undoes both on unbind. The constructor looks up every
 * view by id under source and throws if one is missing or has the wrong type. The four clickable
 * views are also kept in this object, so unbind can detach their listeners after it nulls the
 * fragment's fields. unbind works once: it clears target before anything else, so a second call
 * throws.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import doctor.wdklian.com.R;

public class FoundFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind; null here means the bindings are
     * already cleared.
     */
    private FoundFragment target;

    /**
     * These four references exist only so unbind can remove the click listeners; the fragment's
     * own fields are nulled separately.
     */
    private View llWeibaView;
    private View llHuatiView;
    private View llPindaoView;
    private View llInformationView;

    @UiThread
    public FoundFragment_ViewBinding(final FoundFragment target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.banner is absent or is not a Banner; the quoted field name goes into that
        // error message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvUnreadWeiba = Utils.findRequiredViewAsType(source, R.id.tv_unread_weiba, "field 'tvUnreadWeiba'", TextView.class);
        // One lookup serves both the field and the click handler: the same view is cast into
        // target.llWeiba and kept in llWeibaView.
        view = Utils.findRequiredView(source, R.id.ll_weiba, "field 'llWeiba' and method 'onClick'");
        target.llWeiba = Utils.castView(view, R.id.ll_weiba, "field 'llWeiba'", LinearLayout.class);
        llWeibaView = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so a rapid
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four rows call the same target.onClick, so the fragment must tell them apart
                // by the id of v.
                target.onClick(v);
            }
        });
        target.rlWeiba = Utils.findRequiredViewAsType(source, R.id.rl_weiba, "field 'rlWeiba'", RecyclerView.class);
        target.tvUnreadHuati = Utils.findRequiredViewAsType(source, R.id.tv_unread_huati, "field 'tvUnreadHuati'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_huati, "field 'llHuati' and method 'onClick'");
        target.llHuati = Utils.castView(view, R.id.ll_huati, "field 'llHuati'", LinearLayout.class);
        llHuatiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlHuati = Utils.findRequiredViewAsType(source, R.id.rl_huati, "field 'rlHuati'", RecyclerView.class);
        target.tvUnreadPindao = Utils.findRequiredViewAsType(source, R.id.tv_unread_pindao, "field 'tvUnreadPindao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pindao, "field 'llPindao' and method 'onClick'");
        target.llPindao = Utils.castView(view, R.id.ll_pindao, "field 'llPindao'", LinearLayout.class);
        llPindaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlPindao = Utils.findRequiredViewAsType(source, R.id.rl_pindao, "field 'rlPindao'", RecyclerView.class);
        target.tvUnreadInformation = Utils.findRequiredViewAsType(source, R.id.tv_unread_information, "field 'tvUnreadInformation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_information, "field 'llInformation' and method 'onClick'");
        target.llInformation = Utils.castView(view, R.id.ll_information, "field 'llInformation'", LinearLayout.class);
        llInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rlInformation'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoundFragment target = this.target;
        // Guards against a second unbind, which would otherwise null fields that may already
        // belong to a new binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvUnreadWeiba = null;
        target.llWeiba = null;
        target.rlWeiba = null;
        target.tvUnreadHuati = null;
        target.llHuati = null;
        target.rlHuati = null;
        target.tvUnreadPindao = null;
        target.llPindao = null;
        target.rlPindao = null;
        target.tvUnreadInformation = null;
        target.llInformation = null;
        target.rlInformation = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold a reference to the fragment.
        llWeibaView.setOnClickListener(null);
        llWeibaView = null;
        llHuatiView.setOnClickListener(null);
        llHuatiView = null;
        llPindaoView.setOnClickListener(null);
        llPindaoView = null;
        llInformationView.setOnClickListener(null);
        llInformationView = null;
    }
}
