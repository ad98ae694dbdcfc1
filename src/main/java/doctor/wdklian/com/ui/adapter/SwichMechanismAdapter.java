/*
 * Lists shops by name so one can be switched to. A tap on a row's ll_child view is reported
 * through the adapter's child-click listener.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.ShopDetailBean;

import java.util.List;

public class SwichMechanismAdapter extends BaseQuickAdapter<ShopDetailBean , BaseViewHolder> {
    public SwichMechanismAdapter(int layoutResId, @Nullable List<ShopDetailBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopDetailBean item) {
        ((TextView) helper.getView(R.id.name)).setText(item.getShop_name());
        // Registering the id here is what makes the host's child-click listener receive taps on
        // that view.
        helper.addOnClickListener(R.id.ll_child);
    }
}
