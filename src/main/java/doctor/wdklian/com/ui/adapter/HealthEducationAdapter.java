/*
 * Binds health education articles into list rows showing an avatar, category name, title, summary
 * and creation date. Tapping a row opens WebViewActivity on the article's detail page with a fixed
 * heading.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.HealthEducationBean;
import doctor.wdklian.com.ui.activity.WebViewActivity;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class HealthEducationAdapter extends BaseQuickAdapter<HealthEducationBean.HealthEducationBeanChildBean, BaseViewHolder> {
    public HealthEducationAdapter(int layoutResId, @Nullable List<HealthEducationBean.HealthEducationBeanChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthEducationBean.HealthEducationBeanChildBean item) {

        // A final copy, so the click listener reads this row's item.
        final HealthEducationBean.HealthEducationBeanChildBean entity = item;

        CircleImageView ivHead = (CircleImageView) helper.getView(R.id.iv_head);
        TextView tvBigTitle = (TextView) helper.getView(R.id.tv_big_title);
        TextView tvSmallTitle = (TextView) helper.getView(R.id.tv_small_title);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        TextView tvDate = (TextView) helper.getView(R.id.tv_date);


        // Rows without a face URL load the bundled default icon, so a recycled row never keeps
        // another item's picture.
        if (StringUtils.notEmpty(entity.getFace())) {
            Glide.with(mContext).load(entity.getFace()).into(ivHead);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default).into(ivHead);
        }
        tvBigTitle.setText(entity.getCare_health_advert_path_name());
        tvSmallTitle.setText(entity.getTitle());
        tvContent.setText(entity.getSummary());
        // The timestamp is shown with this pattern: a four-digit year, month and day, each
        // followed by its Chinese marker, then 24-hour hours and minutes.
        tvDate.setText(DateUtil.stampToDate(entity.getCreate_time(), "yyyy年MM月dd日 HH:mm"));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail URL is the prefix (the api.host server when it is set) with the item
                // id appended, e.g. id 42 ends the path in /42.
                String url = AppUtils.apiHost("http://m.app.example/") + "care/health/" + entity.getId();

                // The built address is sent under "url" and a fixed heading under "title".
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "健康宣教详情");
                mContext.startActivity(intent);
            }
        });

    }
}
