/*
 * Binds each WeibaReTieBean.CommendBean post to a row showing the avatar, author name, date,
 * title, body, reply and read counts, and at most three thumbnails. BaseQuickAdapter invokes
 * convert for every bound row. Each call wires up its own thumbnail list, grid adapter and two
 * click listeners, so rows share no state. Tapping a thumbnail starts a full-screen preview of
 * that row's thumbnails at the tapped position. Tapping the rest of the row opens
 * PostDetailActivity for the post.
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

public class WeibaHotTieAdapter extends BaseQuickAdapter<WeibaReTieBean.CommendBean, BaseViewHolder> {

    public WeibaHotTieAdapter(int layoutResId, @Nullable List<WeibaReTieBean.CommendBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WeibaReTieBean.CommendBean entity) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.head);
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
        TextView tv_phone = (TextView) viewHolder.getView(R.id.tv_phone);
        TextView tv_time = (TextView) viewHolder.getView(R.id.tv_time);
        TextView tv_reply_count = (TextView) viewHolder.getView(R.id.tv_reply_count);
        TextView tv_see_count = (TextView) viewHolder.getView(R.id.tv_see_count);
        final MyGridView grid_view = (MyGridView) viewHolder.getView(R.id.grid_view);
        WeibaReTieBean.CommendBean.UserInfoBean user_info = entity.getUser_info();
        // A null user info skips the avatar and name entirely, so both keep whatever the view held
        // before.
        if (user_info != null) {
            // This brace-less if guards only the avatar load. With a null avatar the image is
            // skipped, with an empty one it is cleared, and the user name is still set.
            if (user_info.getAvatar() != null)
                if (StringUtils.notEmpty(user_info.getAvatar().getAvatar_middle())) {
                    Glide.with(mContext).load(user_info.getAvatar().getAvatar_middle())
                            .into(imageView);
                } else {
                    Glide.with(mContext).load((String) null).into(imageView);
                }
            tv_phone.setText(user_info.getUname());
        }
        // Only the date part of the post time is shown, in the yyyy-MM-dd pattern.
        tv_time.setText(DateUtil.stampToDate(entity.getPost_time(),"yyyy-MM-dd"));
        tv_title.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
        // Adding "" gives setText a String, because an int argument would be looked up as a string
        // resource.
        tv_reply_count.setText(entity.getReply_count()+"");
        tv_see_count.setText(entity.getRead_count()+"");
        final List<String> smallImgUrl = new ArrayList<>();
        final ChildImageAdapter imageAdapter = new ChildImageAdapter(mContext, smallImgUrl);
        grid_view.setAdapter(imageAdapter);

        smallImgUrl.clear();
        // Loops while both tests hold, so at most three small URLs are taken. A post with four
        // images yields indexes 0, 1 and 2.
        for (int i = 0; i < entity.getImg().size() & i < 3; i++) {
            smallImgUrl.add(entity.getImg().get(i).getSmall());
        }
        // The adapter was attached before the list was filled, so the grid must be notified to
        // show the URLs.
        imageAdapter.notifyDataSetChanged();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped grid position becomes the preview's start index in this same list of
                // small URLs.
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
