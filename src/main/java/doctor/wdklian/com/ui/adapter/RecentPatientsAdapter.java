/*
 * Lists recently seen patients with name, visit time and template name. The holder's fields are
 * bound by annotation from the listview_recent_patients layout, and only the first row shows the
 * state label.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.RecentVisitsBean;
import doctor.wdklian.com.custom.CommonAdapter;
import doctor.wdklian.com.util.DateUtil;

import java.util.List;

/**
 * 最近就诊的患者
 */

public class RecentPatientsAdapter extends CommonAdapter<RecentVisitsBean, RecentPatientsAdapter.DepartmentViewHolder> {
    /**
     * Extra references to the context and list passed to the base class; the methods shown here do
     * not read them.
     */
    private Context context;
    private List<RecentVisitsBean> list;

    public RecentPatientsAdapter(Context context, List<RecentVisitsBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected DepartmentViewHolder createHolder() {
        return new DepartmentViewHolder();
    }

    @Override
    protected void bindHolder(DepartmentViewHolder holder, int posiation, RecentVisitsBean bean) {
        // Only position 0 shows the state view. Every other position hides it, which also resets
        // recycled rows.
        if (posiation == 0) {
            holder.tvState.setVisibility(View.VISIBLE);
        } else {
            holder.tvState.setVisibility(View.GONE);
        }
        holder.tvName.setText(bean.getMember_nickname());
        // The creation time shows year, month and day, each followed by its Chinese unit
        // character, then the time in 24-hour hours and minutes.
        holder.tvDate.setText(DateUtil.stampToDate(bean.getCreate_time(), "yyyy年MM月dd日 HH:mm"));
        holder.tvContent.setText(bean.getTemplate_name());
    }


    @Override
    protected int layoutId() {
        return R.layout.listview_recent_patients;
    }

    static class DepartmentViewHolder extends CommonAdapter.Holder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_content)
        TextView tvContent;
    }
}
