/*
 * Fills each row of a vital-signs list from a SignsLogBean, using only the first entry of its log
 * list. The base adapter inflates the layout from layoutId, makes holders with createHolder and
 * calls bindHolder for each row. The holder's views are injected through the bindings generated
 * for ViewHolder.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.SignsLogBean;
import doctor.wdklian.com.custom.CommonAdapter;
import doctor.wdklian.com.util.DateUtil;

import java.util.List;

public class SignsDataAdapter extends CommonAdapter<SignsLogBean, SignsDataAdapter.ViewHolder> {

    private Context context;
    private List<SignsLogBean> list;

    public SignsDataAdapter(Context context, List<SignsLogBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected int layoutId() {
        return R.layout.listview_signs_data;
    }

    @Override
    protected ViewHolder createHolder() {
        return new ViewHolder();
    }

    @Override
    protected void bindHolder(final ViewHolder holder, final int position, SignsLogBean data) {
        // A null or empty log list goes to the else branch, where only the name is written; the
        // state, value and time views keep whatever they held before.
        if (data.getLog_list() != null && data.getLog_list().size() > 0) {
            // The alarm flag of that first entry picks the red or the green state label.
            if (data.getLog_list().get(0).isAlarm()) {
                holder.tvState.setText("异常");
                holder.tvState.setTextColor(Color.parseColor("#E51C23"));
            } else {
                holder.tvState.setText("正常");
                holder.tvState.setTextColor(Color.parseColor("#259B24"));
            }
            // Times above ten digits are divided by 1000 before formatting, so 1600000000000
            // becomes 1600000000 and formats as a ten-digit value would.
            if (data.getLog_list().get(0).getLog_time() > 9999999999L) {
                holder.tvTime.setText(DateUtil.stampToDate(data.getLog_list().get(0).getLog_time() / 1000L, "yyyy-MM-dd HH:mm"));
            } else {
                holder.tvTime.setText(DateUtil.stampToDate(data.getLog_list().get(0).getLog_time(), "yyyy-MM-dd HH:mm"));
            }
            holder.tvName.setText(data.getVital_signs_name());
            // The unit suffix depends on the sign's name, and a name outside these five cases
            // leaves the value view unchanged.
            switch (data.getVital_signs_name()) {
                case "血糖":
                    holder.tvSignValue.setText(String.valueOf(data.getLog_list().get(0).getVs_value() + "mmol/L"));
                    break;
                case "体温":
                    holder.tvSignValue.setText(String.valueOf(data.getLog_list().get(0).getVs_value()) + "℃");
                    break;
                case "脉搏":
                    holder.tvSignValue.setText(String.valueOf(data.getLog_list().get(0).getVs_value()) + "次/分");
                    break;
                case "血氧":
                    holder.tvSignValue.setText(String.valueOf(data.getLog_list().get(0).getVs_value()) + "%");
                    break;
                case "血压":
                    holder.tvSignValue.setText(String.valueOf(data.getLog_list().get(0).getVs_value()) + "mmHg");
                    break;
            }
        } else {
            holder.tvName.setText(data.getVital_signs_name());
        }
    }

    /**
     * Its four fields are filled by SignsDataAdapter$ViewHolder_ViewBinding from the ids in their
     * annotations.
     */
    static class ViewHolder extends Holder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sign_value)
        TextView tvSignValue;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_time)
        TextView tvTime;

    }

}
