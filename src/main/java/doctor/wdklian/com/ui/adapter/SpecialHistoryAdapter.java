/*
 * Shows each consultation history entry with its creation date and template name, and opens its
 * detail page in WebViewActivity when the row is tapped.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.SpecialHistoryBean;
import doctor.wdklian.com.ui.activity.WebViewActivity;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SpecialHistoryAdapter extends BaseQuickAdapter<SpecialHistoryBean.DataBean,BaseViewHolder> {
    public SpecialHistoryAdapter(int layoutResId,@Nullable List<SpecialHistoryBean.DataBean> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final SpecialHistoryBean.DataBean item){
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Only the row at layout position 0 shows the state label and every other row hides it, so
        // a recycled view always gets one of the two states.
        if (helper.getLayoutPosition() == 0) {
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
        }
        // The creation time is formatted with year, month, day, hour and minute.
        tvDate.setText(DateUtil.stampToDate(item.getCreate_time(), "yyyy年MM月dd日 HH:mm"));
        tvContent.setText(item.getTemplate_name());
        // The listener captures this row's item, so each tap builds the URL from the id of the row
        // it was bound to; the page title is a fixed string.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page is addressed by the item's id, on the api.host server when it is set.
                String url = AppUtils.apiHost("http://m.careapp.example/") + "care/diagnosisdetail/" + item.getId();
                Intent intent = new Intent(mContext,WebViewActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title","咨询单详情");
                mContext.startActivity(intent);
            }
        });
    }
}
