/*
 * Binds each WeibaAllBean post to a row showing the avatar, author name, date, title, body, reply
 * and read counts, and a grid of at most three thumbnails. BaseQuickAdapter calls convert once for
 * every row it binds. Each call builds its own thumbnail list and grid adapter, so rows share no
 * state. Tapping a thumbnail opens a full-screen preview of that row's thumbnails at the tapped
 * one. Tapping anywhere else on the row opens PostDetailActivity for the post.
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
import doctor.wdklian.com.bean.WeibaAllBean;
import doctor.wdklian.com.custom.MyGridView;
import doctor.wdklian.com.ui.activity.PostDetailActivity;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WeibaAllAdapter extends BaseQuickAdapter<WeibaAllBean, BaseViewHolder> {

    public WeibaAllAdapter(int layoutResId, @Nullable List<WeibaAllBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WeibaAllBean entity) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.head);
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
        TextView tv_phone = (TextView) viewHolder.getView(R.id.tv_phone);
        TextView tv_time = (TextView) viewHolder.getView(R.id.tv_time);
        TextView tv_reply_count = (TextView) viewHolder.getView(R.id.tv_reply_count);
        TextView tv_see_count = (TextView) viewHolder.getView(R.id.tv_see_count);
        final MyGridView grid_view = (MyGridView) viewHolder.getView(R.id.grid_view);
        WeibaAllBean.UserInfoBean user_info = entity.getUser_info();
        // With no user info, the avatar and name are cleared so that a reused row view does not
        // keep the previous post's author.
        if (user_info != null) {
            if (StringUtils.notEmpty(user_info.getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(user_info.getAvatar().getAvatar_middle())
                        .into(imageView);
            } else {
                // Glide treats a null model as an empty load and clears the view, so an empty
                // avatar URL leaves no stale picture.
                Glide.with(mContext).load((String) null).into(imageView);
            }
            tv_phone.setText(user_info.getUname());
        } else {
            Glide.with(mContext).load((String) null).into(imageView);
            tv_phone.setText("");
        }
        // Only the calendar date of the post time is shown, in the yyyy-MM-dd pattern.
        tv_time.setText(DateUtil.stampToDate(entity.getPost_time(),"yyyy-MM-dd"));
        tv_title.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
        // Appending "" hands setText a String. An int passed directly would be read as a string
        // resource id.
        tv_reply_count.setText(entity.getReply_count()+"");
        tv_see_count.setText(entity.getRead_count()+"");

        final List<String> smallImgUrl = new ArrayList<>();
        final ChildImageAdapter imageAdapter = new ChildImageAdapter(mContext, smallImgUrl);
        grid_view.setAdapter(imageAdapter);

        smallImgUrl.clear();
        // Both bounds are checked on each pass, so i stops at the smaller of the image count and
        // 3. Five images give indexes 0 to 2, and none leaves the grid empty.
        for (int i = 0; i < entity.getImg().size() & i < 3; i++) {
            smallImgUrl.add(entity.getImg().get(i).getSmall());
        }
        // The list is filled after setAdapter, so the grid is told to redraw.
        imageAdapter.notifyDataSetChanged();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview gets the same small URLs, so tapping the second thumbnail passes
                // position 1 and opens on that image.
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
