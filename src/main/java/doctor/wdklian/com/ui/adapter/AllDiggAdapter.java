/*
 * Shows the names of users who liked a post as a comma-joined run, one row per name.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.WeiBoBean;

import java.util.List;

public class AllDiggAdapter extends BaseQuickAdapter<WeiBoBean.DiggUsersBean, BaseViewHolder> {


    public AllDiggAdapter(int layoutResId, @Nullable List<WeiBoBean.DiggUsersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiBoBean.DiggUsersBean item) {
        TextView tv_digg_name = helper.getView(R.id.tv_digg_name);
        // Every row but the last gets a trailing comma: for A, B, C it shows "A,", "B,", "C"; a
        // single name gets none.
        if (getData().size() > 1 && helper.getPosition() != (getData().size() - 1)) {
            tv_digg_name.setText(item.getUname() + ",");
        } else {
            tv_digg_name.setText(item.getUname());
        }

    }

}
