/*
 * Shows a two-page pager (a post list and a found list) with two radio buttons acting as tabs,
 * plus a floating button that opens CreateWeiboActivity. The pages and their adapter are built
 * lazily the first time the fragment becomes visible, and setSelected and the pager's page-change
 * listener keep currentIndex, currentFragment and the tab states in step, whether the user taps a
 * tab or swipes. openSelect shows a MoreWindow popup whose items launch PictureSelector for images
 * or video under a request code. onActivityResult maps that code to an uploadType and forwards the
 * selection to CreateWeiboActivity. Click and view fields are wired by SNSFragment_ViewBinding.
 */
package doctor.wdklian.com.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.custom.MoreWindow;
import doctor.wdklian.com.custom.MyViewPager;
import doctor.wdklian.com.ui.activity.sns.CreateWeiboActivity;
import doctor.wdklian.com.ui.adapter.AdapterViewPagerSNS;
import doctor.wdklian.com.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no presenter or view contract; all state lives in the fields below and is driven by
 * visibility changes, clicks and page swipes.
 */
public class SNSFragment extends BaseFragment {
    /**
     * Filled by SNSFragment_ViewBinding; the adapter is attached to it only in initFragments.
     */
    @BindView(R.id.vp_message)
    MyViewPager vpMessage;

    @BindView(R.id.rb_message)
    RadioButton rb_message;

    @BindView(R.id.rb_friends)
    RadioButton rb_friends;

    @BindView(R.id.floa_button)
    FloatingActionButton floaButton;

    /**
     * Page 0 of the pager, created in initFragments.
     */
    PostFragment postFragment;

    /**
     * Page 1 of the pager, created in initFragments.
     */
    FoundFragment foundFragment;

    /**
     * 是否可见
     */
    protected boolean isVisible;

    private static SNSFragment instance;

    /**
     * Index order must match SELECTED_POST and SELECTED_FOUND; stays null until initFragments
     * runs.
     */
    public ArrayList<Fragment> frag_list;

    AdapterViewPagerSNS adapterViewPagerSNS;

    private MoreWindow mMoreWindow;

    /**
     * Pager positions; they hold only because initFragments adds postFragment first and
     * foundFragment second.
     */
    private static final int SELECTED_POST = 0;
    private static final int SELECTED_FOUND = 1;

    /**
     * Remembered tab, reapplied by setSelected each time the fragment becomes visible again.
     */
    private int currentIndex = 0;

    /**
     * Request codes passed to forResult and matched in onActivityResult: 1 for image picks, 2 for
     * video picks.
     */
    public static final int REQUEST_01 = 1;
    public static final int REQUEST_02 = 2;


    /**
     * Page currently shown; stays null while frag_list is null or empty.
     */
    public Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sns;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * The adapter null check means initFragments runs only on the first visible call; every
     * visible call then restores the remembered tab, for example currentIndex 1 reselects the
     * found page and highlights rb_friends.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;

            if (adapterViewPagerSNS == null) {
                initFragments();
            }
            setSelected(currentIndex);
        } else {
            isVisible = false;
        }

    }


    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Single entry point for tab changes: stores the index, moves the pager, then highlights the
     * matching button. Shown callers pass only 0 or 1; any other index still reaches showFragment
     * but leaves the buttons untouched.
     */
    public void setSelected(int index) {
        currentIndex = index;
        showFragment(index);
        switch (index) {
            case SELECTED_POST:
                setTitleBgUi(rb_message);
                break;
            case SELECTED_FOUND:
                setTitleBgUi(rb_friends);
                break;
            default:
                break;
        }
    }

    /**
     * Compares by view id and marks exactly one of the two buttons checked with white text; the
     * other is unchecked with blue2 text. Needs an attached activity to read colors.
     */
    public void setTitleBgUi(RadioButton v) {
        RadioButton[] items = {rb_message, rb_friends};
        for (int i = 0; i < items.length; i++) {
            if (items[i].getId() == v.getId()) {
                items[i].setChecked(true);
                items[i].setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                items[i].setChecked(false);
                items[i].setTextColor(getActivity().getResources().getColor(R.color.blue2));
            }
        }
    }


    /**
     * Before initFragments the list is null, so only the pager is moved. Once the list exists,
     * position must be 0 or 1 or get throws.
     */
    public void showFragment(int position) {
        if (frag_list != null && frag_list.size() != 0) {
            currentFragment = frag_list.get(position);
        }
        if (vpMessage != null) {
            // If this changes the page, the page-change listener repeats the same updates for the
            // same index.
            vpMessage.setCurrentItem(position);
        }
    }


    /**
     * Order matters: the list is filled before bindData, and the listener is set before
     * setAdapter, so the pager's first selection reaches the tab logic.
     */
    private void initFragments() {
        adapterViewPagerSNS = new AdapterViewPagerSNS(getChildFragmentManager());
        frag_list = new ArrayList<>();

        postFragment = new PostFragment();
        foundFragment = new FoundFragment();

        frag_list.add(postFragment);
        frag_list.add(foundFragment);

        // A limit of 2 keeps both pages alive off-screen, so switching tabs does not recreate
        // them.
        vpMessage.setOffscreenPageLimit(frag_list.size());

        adapterViewPagerSNS.bindData(frag_list);
        initMsgViewPagerListener();
        vpMessage.setAdapter(adapterViewPagerSNS);
    }


    /**
     * Mirrors setSelected for swipes, so swiping and tapping leave the same state.
     */
    protected void initMsgViewPagerListener() {
        vpMessage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float red, int m) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes update currentIndex, currentFragment and the buttons.
                currentIndex = i;
                showFragment(i);
                switch (i) {
                    case SELECTED_POST:
                        setTitleBgUi(rb_message);
                        break;
                    case SELECTED_FOUND:
                        setTitleBgUi(rb_friends);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Tabs go through setSelected. The floating button opens CreateWeiboActivity with no extras,
     * unlike the path in onActivityResult, which adds uploadType and the selection.
     */
    @OnClick({R.id.rb_message, R.id.rb_friends, R.id.floa_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_message:
                setSelected(SELECTED_POST);
                break;
            case R.id.rb_friends:
                setSelected(SELECTED_FOUND);
                break;
            case R.id.floa_button:
                startActivity(new Intent(getActivity(), CreateWeiboActivity.class));
                break;
        }
    }


    /**
     * The popup is created once and reused. Each call shows it at the given view and replaces its
     * item listener.
     */
    public void openSelect(View view) {
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(getActivity());
        }
        mMoreWindow.showMoreWindow(view);
        mMoreWindow.setOnItemClick(new MoreWindow.IMoreWindowListener() {
            @Override
            public void OnItemClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_create_weibo_pic://相册
                        ToastUtil.showLongToast("相册");
                        // Creating the selector from this fragment sends the result back to this
                        // fragment's onActivityResult with REQUEST_01.
                        PictureSelector.create(SNSFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(true)// 是否裁剪
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框
                                .showCropGrid(false)// 是否显示裁剪矩边框网格
                                .previewEggs(false)//预览的时候，要不要底部的裁剪/编辑部分。 默认true
                                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                .selectionMode(1)// 单选
                                .forResult(REQUEST_01);
                        break;
                    // Uses the same gallery image configuration and request code as the album
                    // item, so its result is handled as an image pick.
                    case R.id.tv_create_weibo_camera://拍摄图片
                        PictureSelector.create(SNSFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(true)// 是否裁剪
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框
                                .showCropGrid(false)// 是否显示裁剪矩边框网格
                                .previewEggs(false)//预览的时候，要不要底部的裁剪/编辑部分。 默认true
                                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                .selectionMode(1)// 单选
                                .forResult(REQUEST_01);
                        break;
                    case R.id.tv_create_weibo_video://拍摄视频
                        ToastUtil.showLongToast("拍摄视频");
                        // Video pick with REQUEST_02, so onActivityResult sends uploadType 2.
                        PictureSelector.create(SNSFragment.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .enableCrop(true)// 是否裁剪
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框
                                .showCropGrid(false)// 是否显示裁剪矩边框网格
                                .previewEggs(false)//预览的时候，要不要底部的裁剪/编辑部分。 默认true
                                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                .selectionMode(1)// 单选
                                .forResult(REQUEST_02);
                        break;
                    // Shows a toast only; no screen is opened.
                    case R.id.tv_create_weibo_sign://签到
                        ToastUtil.showLongToast("签到");
                        break;
                }
            }
        });
    }


    /**
     * Only RESULT_OK is handled, so a cancelled pick does nothing. The selected list is passed with
     * uploadType 1 for images and 2 for video.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reads the chosen media list that PictureSelector placed in the result intent.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            LocalMedia media = selectList.get(0);
            String path = media.getCutPath();
            Intent intent=new Intent(getActivity(), CreateWeiboActivity.class);
            // Request codes other than the two above are ignored.
            switch (requestCode) {
                case REQUEST_01:// 图片选择结果回调
                    intent.putExtra("uploadType",1);
                    // The cast requires the returned list to be Serializable at runtime;
                    // CreateWeiboActivity reads it back under the key options.
                    intent.putExtra("options", (Serializable) selectList);
                    startActivity(intent);
                    break;
                case REQUEST_02:// 视频选择结果回调
                    intent.putExtra("uploadType",2);
                    intent.putExtra("options", (Serializable) selectList);
                    startActivity(intent);
                    break;
            }
        }
    }
}
