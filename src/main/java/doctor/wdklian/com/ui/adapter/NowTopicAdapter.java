/*
 * Binds each topic entry to a row showing its name and discussion count, and opens the topic's
 * detail screen when the row is tapped.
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

public class NowTopicAdapter extends BaseQuickAdapter<AllTopicBean.ListsBean, BaseViewHolder> {

    public NowTopicAdapter(int layoutResId, @Nullable List<AllTopicBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllTopicBean.ListsBean entity) {
        TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
        TextView tv_topic_des = helper.getView(R.id.tv_topic_des);


        tv_topic_name.setText(entity.getTopic_name());
        // The count is joined to a fixed suffix, so a count of 12 shows as "12条讨论". The joined
        // result is a String, so setText shows text rather than looking up a resource id.
        tv_topic_des.setText(entity.getCount() + "条讨论");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the topic name goes out, as the "title" extra. The detail screen gets no
                // topic id from this adapter.
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", entity.getTopic_name());
                mContext.startActivity(intent);
            }
        });

    }
}
