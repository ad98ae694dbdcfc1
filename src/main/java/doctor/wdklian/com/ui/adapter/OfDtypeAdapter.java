/*
 * Renders each type entry as a name beside a checkbox that mirrors the item's check flag, and
 * reports checkbox taps through the adapter's child-click listener.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.DTypeBean;

import java.util.List;

public class OfDtypeAdapter extends BaseQuickAdapter<DTypeBean, BaseViewHolder> {
    public OfDtypeAdapter(int layoutResId, @Nullable List<DTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DTypeBean item) {
        CheckBox checkBox=helper.getView(R.id.ck02);
        TextView name=helper.getView(R.id.name);
       // Only a flag of exactly 1 checks the box. Any other value, such as 0 or 2, clears it,
       // which also resets a recycled row.
       if(item.getCheck()==1){checkBox.setChecked(true);}
       else {checkBox.setChecked(false);}
        name.setText(item.getName());
        // Registers the checkbox for item-child clicks, so changing the stored flag is up to
        // whoever listens on the adapter.
        helper.addOnClickListener(R.id.ck02);


    }

}
