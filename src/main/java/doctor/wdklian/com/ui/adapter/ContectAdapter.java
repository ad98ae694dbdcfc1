/*
 * Binds each contact row by writing the contact's uname into tv_name.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.ContectBean;

import java.util.List;

/**
 * Friends to @ in a post (item_contact rows). The caller handles the row tap.
 */
public class ContectAdapter extends BaseQuickAdapter<ContectBean, BaseViewHolder> {

    /**
     * layoutResId is passed straight through, so the caller chooses the row layout, and it must
     * contain tv_name.
     */
    public ContectAdapter(int layoutResId, @Nullable List<ContectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContectBean item) {
        helper.setText(R.id.tv_name, item.getUname());
    }
}
