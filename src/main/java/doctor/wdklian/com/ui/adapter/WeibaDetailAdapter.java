/*
 * Binds each WeibaPostBean to a row showing the avatar, author name, date, title, body, reply and
 * read counts, and up to three thumbnails in a grid. convert runs once for every bound row and
 * creates its own thumbnail list and grid adapter, so nothing carries over between rows. A
 * thumbnail tap previews that row's thumbnails from the tapped position. A tap on the row opens
 * PostDetailActivity with the post id.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.WeibaDetailBean;
import doctor.wdklian.com.custom.MyGridView;
import doctor.wdklian.com.ui.activity.PostDetailActivity;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WeibaDetailAdapter extends BaseQuickAdapter<WeibaDetailBean.WeibaPostBean, BaseViewHolder> {

    public WeibaDetailAdapter(int layoutResId, @Nullable List<WeibaDetailBean.WeibaPostBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WeibaDetailBean.WeibaPostBean entity) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.head);
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
        TextView tv_phone = (TextView) viewHolder.getView(R.id.tv_phone);
        TextView tv_time = (TextView) viewHolder.getView(R.id.tv_time);
        TextView tv_reply_count = (TextView) viewHolder.getView(R.id.tv_reply_count);
        TextView tv_see_count = (TextView) viewHolder.getView(R.id.tv_see_count);
        final MyGridView grid_view = (MyGridView) viewHolder.getView(R.id.grid_view);
        WeibaDetailBean.WeibaPostBean.UserInfoBean user_info = entity.getUser_info();
        // StringUtils.initEnjo receives the raw content before any text view is filled, and its
        // result is not used here.
        StringUtils.initEnjo(mContext, entity.getContent());
        // With no user info, neither the avatar nor the name is touched in this branch.
        if (user_info != null) {
            // Both the avatar object and its middle URL are checked. When either is missing, no
            // load is made and the name is still set.
            if (user_info.getAvatar() != null && StringUtils.notEmpty(user_info.getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(user_info.getAvatar().getAvatar_middle())
                        .into(imageView);
            }
            tv_phone.setText(user_info.getUname());
        }
        // The post time is shown as a date only, in the yyyy-MM-dd pattern.
        tv_time.setText(DateUtil.stampToDate(entity.getPost_time(),"yyyy-MM-dd"));
        tv_title.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
        // Concatenating "" turns the count into text, so setText does not treat an int as a
        // resource id.
        tv_reply_count.setText(entity.getReply_count()+"");
        tv_see_count.setText(entity.getRead_count()+"");
        final List<String> smallImgUrl = new ArrayList<>();
        final ChildImageAdapter imageAdapter = new ChildImageAdapter(mContext, smallImgUrl);
        grid_view.setAdapter(imageAdapter);

        smallImgUrl.clear();
        // Thumbnails are capped at three: a post with seven images fills indexes 0 to 2, and a
        // post with one image fills index 0 only.
        for (int i = 0; i < entity.getImg().size() & i < 3; i++) {
            smallImgUrl.add(entity.getImg().get(i).getSmall());
        }
        // The list is populated after the grid received its adapter, so a redraw is requested
        // here.
        imageAdapter.notifyDataSetChanged();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview opens on the tapped index within the same list of small URLs.
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setImageList(smallImgUrl)
                        .start();
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, PostDetailActivity.class);
                // The post id is sent under the extra key "post_id".
                intent.putExtra("post_id",entity.getPost_id());
                mContext.startActivity(intent);
            }
        });

    }

}
