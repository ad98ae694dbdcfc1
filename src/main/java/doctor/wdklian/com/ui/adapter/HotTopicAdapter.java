/*
 * Shows hot topics as rows with the topic name and a discussion count, and opens
 * TopicDetailActivity for the tapped topic.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.AllTopicBean;
import doctor.wdklian.com.ui.activity.sns.TopicDetailActivity;

import java.util.List;

public class HotTopicAdapter extends BaseQuickAdapter<AllTopicBean.CommendsBean, BaseViewHolder> {
    public HotTopicAdapter(int layoutResId, @Nullable List<AllTopicBean.CommendsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTopicBean.CommendsBean item) {

        final AllTopicBean.CommendsBean entity = item;

        TextView tvTopicName = (TextView) helper.getView(R.id.tv_topic_name);
        TextView tvTopicDes = (TextView) helper.getView(R.id.tv_topic_des);

        tvTopicName.setText(entity.getTopic_name());
        // The count is followed by the discussion label, e.g. a count of 12 reads "12条讨论".
        tvTopicDes.setText(entity.getCount() + "条讨论");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                // Only the topic name is passed, under "title"; no id goes with it, so the name is
                // all the detail screen receives.
                intent.putExtra("title", entity.getTopic_name());
                mContext.startActivity(intent);
            }
        });

    }
}
