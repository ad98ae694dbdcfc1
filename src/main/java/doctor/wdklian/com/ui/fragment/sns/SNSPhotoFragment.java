/*
 * Shows a user's photos and videos as two horizontal strips, each with a count and an empty-state
 * hint. Tapping either header row opens a full list screen for that kind. init reads the user bean
 * from the fragment arguments, fills the two lists the adapters were built on, and sets which
 * strip or hint is visible. onClick then hands those same lists to the next screen. The views come
 * from Butter Knife bindings, so init has to run after binding.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ModelUserBean;
import doctor.wdklian.com.ui.activity.sns.MyPictureActivity;
import doctor.wdklian.com.ui.activity.sns.MyVideoActivity;
import doctor.wdklian.com.ui.adapter.PhotoListAdapter;
import doctor.wdklian.com.ui.adapter.VideoListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片视频
 */
public class SNSPhotoFragment extends BaseFragment {


    @BindView(R.id.TextView12)
    TextView TextView12;
    @BindView(R.id.tv_picture_count)
    TextView tvPictureCount;
    @BindView(R.id.iv_following_next)
    ImageView ivFollowingNext;
    @BindView(R.id.rl_mycenter_home_following)
    LinearLayout rlMycenterHomeFollowing;
    @BindView(R.id.rv_picture_list)
    RecyclerView rvPictureList;
    @BindView(R.id.tv_tips_no_picture)
    TextView tvTipsNoPicture;
    @BindView(R.id.ll_picture_info)
    LinearLayout llPictureInfo;
    @BindView(R.id.TextView13)
    TextView TextView13;
    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R.id.iv_video_next)
    ImageView ivVideoNext;
    @BindView(R.id.rl_mycenter_home_video)
    LinearLayout rlMycenterHomeVideo;
    @BindView(R.id.rv_video_list)
    RecyclerView rvVideoList;
    @BindView(R.id.tv_tips_no_video)
    TextView tvTipsNoVideo;
    @BindView(R.id.ll_video_info)
    LinearLayout llVideoInfo;
    private ModelUserBean modelUserBean;
    /**
     * Created once and refilled in place, so the instances given to the adapters and later put
     * into intents stay the same objects.
     */
    private List<ModelUserBean.PhotoBean> photoBeans = new ArrayList<>();
    private List<ModelUserBean.VideoBean> videoBeans = new ArrayList<>();

    @Override
    public void init() {
        // getArguments() must return a bundle. A missing entry gives null, which skips the whole
        // visibility block below, so both lists stay empty and the layout's default visibility
        // remains.
        modelUserBean = (ModelUserBean) getArguments().getSerializable("modelUserBean");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排布
        PhotoListAdapter adapter = new PhotoListAdapter(R.layout.item_photo_list, photoBeans);
        rvPictureList.setAdapter(adapter);
        rvPictureList.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排布
        VideoListAdapter adapter1 = new VideoListAdapter(R.layout.item_video_list, videoBeans);
        rvVideoList.setAdapter(adapter1);
        rvVideoList.setLayoutManager(manager1);


        // Clearing first keeps a repeated init from appending the same items a second time.
        photoBeans.clear();
        videoBeans.clear();
        if (modelUserBean != null){
            // An empty list is treated like null: the strip is hidden, the hint is shown and the
            // count text is left as the layout set it.
            if (modelUserBean.getPhoto() != null && modelUserBean.getPhoto().size()>0){
                rvPictureList.setVisibility(View.VISIBLE);
                tvTipsNoPicture.setVisibility(View.GONE);
                // Concatenation makes a String, so 4 photos shows "4"; passing the int alone would
                // select the setText overload that takes a string resource id.
                tvPictureCount.setText(""+modelUserBean.getPhoto().size());
                photoBeans.addAll(modelUserBean.getPhoto());
            }else{
                rvPictureList.setVisibility(View.GONE);
                tvTipsNoPicture.setVisibility(View.VISIBLE);
            }

            if (modelUserBean.getVideo() != null && modelUserBean.getVideo().size()>0){
                tvTipsNoVideo.setVisibility(View.GONE);
                rvVideoList.setVisibility(View.VISIBLE);
                tvVideoCount.setText(""+modelUserBean.getVideo().size());
                videoBeans.addAll(modelUserBean.getVideo());
            }else{
                tvTipsNoVideo.setVisibility(View.VISIBLE);
                rvVideoList.setVisibility(View.GONE);

            }
        }
        // Called once both lists are filled so each strip redraws with its new contents.
        adapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
    }

    /**
     * Returns null because the fragment does all its work in init and onClick without a presenter
     * or view contract.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * The layout whose ids the generated binding looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_sns_photo;
    }


    /**
     * The generated binding routes both header rows here, and the view id decides which screen
     * opens.
     */
    @OnClick({R.id.rl_mycenter_home_following, R.id.rl_mycenter_home_video})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_mycenter_home_following:
                //跳转到全部图片
                intent = new Intent(getActivity(), MyPictureActivity.class);
                // photoBeans is an ArrayList, which implements Serializable, so the cast succeeds;
                // the list travels under the key "photoBeans", and videoBeans likewise below.
                intent.putExtra("photoBeans", (Serializable) photoBeans);
                startActivity(intent);
                break;
            case R.id.rl_mycenter_home_video:
                //跳转到全部视频
                intent = new Intent(getActivity(), MyVideoActivity.class);
                intent.putExtra("videoBeans", (Serializable) videoBeans);
                startActivity(intent);
                break;
        }
    }
}
