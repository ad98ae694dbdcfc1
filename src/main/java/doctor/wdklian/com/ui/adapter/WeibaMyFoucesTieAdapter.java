/*
 * Binds each WeibaReTieBean.MyBean post to a row showing the avatar, author name, date, title,
 * body, reply and read counts, and a grid of up to three thumbnails. BaseQuickAdapter calls
 * convert once per bound row. Each call makes a new thumbnail list and grid adapter, so no data is
 * shared between rows. A thumbnail tap opens a preview of that row's thumbnails at the tapped one.
 * A tap elsewhere on the row opens PostDetailActivity for the post.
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
import doctor.wdklian.com.bean.WeibaReTieBean;
import doctor.wdklian.com.custom.MyGridView;
import doctor.wdklian.com.ui.activity.PostDetailActivity;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WeibaMyFoucesTieAdapter extends BaseQuickAdapter<WeibaReTieBean.MyBean, BaseViewHolder> {

    public WeibaMyFoucesTieAdapter(int layoutResId, @Nullable List<WeibaReTieBean.MyBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WeibaReTieBean.MyBean entity) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.head);
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
        TextView tv_phone = (TextView) viewHolder.getView(R.id.tv_phone);
        TextView tv_time = (TextView) viewHolder.getView(R.id.tv_time);
        TextView tv_reply_count = (TextView) viewHolder.getView(R.id.tv_reply_count);
        TextView tv_see_count = (TextView) viewHolder.getView(R.id.tv_see_count);
        final MyGridView grid_view = (MyGridView) viewHolder.getView(R.id.grid_view);
        WeibaReTieBean.MyBean.UserInfoBean user_info = entity.getUser_info();
        // A missing user info leaves both the avatar and the name unchanged.
        if (user_info != null) {
            // A load is made only when the avatar object exists and its middle URL is non-empty.
            // Otherwise nothing is loaded, but the name is still set.
            if (user_info.getAvatar() != null && StringUtils.notEmpty(user_info.getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(user_info.getAvatar().getAvatar_middle())
                        .into(imageView);
            }
            tv_phone.setText(user_info.getUname());
        }
        // The post time is reduced to a date in the yyyy-MM-dd pattern.
        tv_time.setText(DateUtil.stampToDate(entity.getPost_time(),"yyyy-MM-dd"));
        tv_title.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
        // "" makes the count a String, so setText shows the number instead of resolving a resource
        // id.
        tv_reply_count.setText(entity.getReply_count()+"");
        tv_see_count.setText(entity.getRead_count()+"");
        final List<String> smallImgUrl = new ArrayList<>();
        final ChildImageAdapter imageAdapter = new ChildImageAdapter(mContext, smallImgUrl);
        grid_view.setAdapter(imageAdapter);

        smallImgUrl.clear();
        // The loop runs while i is below both the image count and 3. Two images give indexes 0 and
        // 1, and ten images give 0 to 2.
        for (int i = 0; i < entity.getImg().size() & i < 3; i++) {
            smallImgUrl.add(entity.getImg().get(i).getSmall());
        }
        // The URLs were added after setAdapter, so the grid must be refreshed.
        imageAdapter.notifyDataSetChanged();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview starts at the tapped position in the list of small URLs.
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
                // The post id is sent under the extra key "post_id".
                Intent intent=new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("post_id",entity.getPost_id());
                mContext.startActivity(intent);
            }
        });

    }

}
