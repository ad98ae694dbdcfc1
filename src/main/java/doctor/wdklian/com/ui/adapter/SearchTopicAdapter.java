/*
 * Shows each searched topic by name and opens its detail screen on tap, passing only the topic
 * name as the "title" extra.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.SearchTopicBean;
import doctor.wdklian.com.ui.activity.sns.TopicDetailActivity;

import java.util.List;

/**
 *
 * 话题搜索列表
 */

public class SearchTopicAdapter extends BaseQuickAdapter<SearchTopicBean, BaseViewHolder> {

    public SearchTopicAdapter(int layoutResId, @Nullable List<SearchTopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchTopicBean entity) {
        TextView textView =helper.getView(R.id.tv_topic_name);

        textView.setText(entity.getTopic_name());

        // The listener is set on every bind, replacing the one from the row's previous item, so a
        // recycled row opens the topic it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", entity.getTopic_name());
                mContext.startActivity(intent);
            }
        });

    }

}
