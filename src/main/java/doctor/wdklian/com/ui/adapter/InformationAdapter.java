/*
 * Lists information articles as rows with a cover picture and a subject line. Tapping a row opens
 * InformationWebViewActivity with the article's URL, subject and id as extras.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.FoundBean;
import doctor.wdklian.com.ui.activity.sns.InformationWebViewActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<FoundBean.InformationBean, BaseViewHolder> {
    public InformationAdapter(int layoutResId, @Nullable List<FoundBean.InformationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundBean.InformationBean item) {

        // A final copy captured by the click listener below.
        final FoundBean.InformationBean entity = item;

        NiceImageView imgHeadBack = (NiceImageView) helper.getView(R.id.img_head_back);
        TextView tvCenter = (TextView) helper.getView(R.id.tv_center);

        // With an empty pic any earlier request is cancelled and the image view is cleared.
        if (StringUtils.notEmpty(entity.getPic())) {
            Glide.with(mContext).load(entity.getPic()).into(imgHeadBack);
        } else {
            Glide.with(mContext).load((String) null).into(imgHeadBack);
        }
        // The subject serves both as the row text and as the page title passed on tap.
        tvCenter.setText(entity.getSubject());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URL and title are read when the row is tapped, from the item bound to this row.
                String url = entity.getUrl();
                String title = entity.getSubject();

                Intent intent = new Intent(mContext, InformationWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                // The id is sent with the URL, so the opened page receives both.
                intent.putExtra("id", entity.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
