/*
 * Shows each searched topic by name in a single text view. Rows get no click handling from this
 * adapter.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.SearchTopicBean;

import java.util.List;

/**
 *
 * 搜索话题列表
 */

public class RecommendTopicAdapter extends BaseQuickAdapter<SearchTopicBean, BaseViewHolder> {

    public RecommendTopicAdapter(int layoutResId, @Nullable List<SearchTopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTopicBean item) {
        TextView textView =helper.getView(R.id.tv_topic_name);
        // Only the topic name is displayed; no other field of the item is read.
        textView.setText(item.getTopic_name());
    }

}
