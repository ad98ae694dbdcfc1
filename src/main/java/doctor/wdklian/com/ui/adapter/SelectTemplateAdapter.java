/*
 * Lists diagnosis templates for a picker. CommonAdapter inflates the layout returned by layoutId
 * for each row, then calls bindHolder with that row's bean.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.SelectTemplateBean;
import doctor.wdklian.com.custom.CommonAdapter;

import java.util.List;

/**
 * Diagnosis templates, one name per listview_select_template row.
 */
public class SelectTemplateAdapter extends CommonAdapter<SelectTemplateBean.DataBean, CommonAdapter.Holder> {

    public SelectTemplateAdapter(Context context, List<SelectTemplateBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected int layoutId() {
        return R.layout.listview_select_template;
    }

    /**
     * Looks the name view up on each bind and writes the template name into it, so a null name
     * leaves the row blank.
     */
    @Override
    protected void bindHolder(Holder holder, int position, SelectTemplateBean.DataBean data) {
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(data.getTemplate_name());
    }
}
