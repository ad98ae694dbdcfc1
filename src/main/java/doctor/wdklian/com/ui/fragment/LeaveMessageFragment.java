/*
 * Shows a paged message thread with one member, whose id and name come from the fragment
 * arguments, and sends text, voice and image messages to that member. Every load goes through
 * detailPresenter.getDoctorMessage and comes back in the getDoctorMessage callback. The bool flag,
 * set before each request, tells that callback whether to replace the list or append the next
 * page. Voice and image files are first uploaded through uploadPresenter; uploadResult then posts
 * a message with the returned URL and the scene recorded by uploadFile, and addDoctorMessage
 * reloads page one. Tapping a voice item plays its URL in one shared MediaPlayer while animating
 * the tapped icon.
 */
package doctor.wdklian.com.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.heng.chatinput.ChatEditor;
import com.heng.chatinput.ChatInputListener;
import com.heng.chatinput.ChatInputView;
import com.heng.chatinput.InputModel;
import com.heng.chatinput.MoreModuleBean;
import com.heng.chatinput.RecorderManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.LeaveMessageBean;
import doctor.wdklian.com.bean.UploadBean;
import doctor.wdklian.com.mvp.presenter.BasePresenter.UploadPresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.PatientsDetailPresenter;
import doctor.wdklian.com.mvp.view.PatientsDetailView;
import doctor.wdklian.com.mvp.view.UploadView;
import doctor.wdklian.com.ui.adapter.DoctorMessageAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LeaveMessageFragment extends BaseFragment implements PatientsDetailView, UploadView, ChatInputListener {
    @BindView(R.id.recycler_view_message)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.input_view)
    ChatInputView inputView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * The same list instance is handed to DoctorMessageAdapter in init, so getDoctorMessage
     * changes it in place and then notifies the adapter instead of passing a new list.
     */
    private List<LeaveMessageBean.DataBean> recyBeans = new ArrayList<>();
    DoctorMessageAdapter adapter;
    PatientsDetailPresenter detailPresenter;
    /**
     * True means the next message response replaces the list (first load, pull-to-refresh, after a
     * send); false means it is appended as a further page.
     */
    private boolean bool;
    int memberId;
    private String memberName;
    private ChatEditor chatEditor;
    public static final int REQUEST_01 = 1;
    protected static final int REQUEST_CODE_READ = 2;
    UploadPresenter uploadPresenter;
    /**
     * Scene of the latest uploadFile call, read by uploadResult to choose IMAGE or VOICE; it holds
     * one value, so it reflects whichever upload was started last.
     */
    private String upload_type;

    @Override
    public BasePresenter createPresenter() {
        // Both presenters are built here, but only detailPresenter is returned to the base class;
        // uploadPresenter lives only in this field.
        uploadPresenter = new UploadPresenter(this);
        detailPresenter = new PatientsDetailPresenter(this);
        return detailPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    public void init() {
        // Bundle.getInt returns 0 when the key is absent, so a missing memberId would request and
        // send with member 0.
        memberId = getArguments().getInt("memberId");
        memberName = getArguments().getString("memberName");
        adapter = new DoctorMessageAdapter(recyBeans);
        recyclerViewMessage.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps the list anchored to the bottom, so the newest messages are
        // in view, as in a chat.
        manager.setStackFromEnd(true);
        recyclerViewMessage.setLayoutManager(manager);
        // First-page request built inline with the same keys as searchData; pageNo is still 1
        // here, and bool is set to true just after so the callback treats it as a replacing load.
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("page_no", pageNo);
        map.put("page_size", pageSize);
        map.put("memberid", memberId);
        detailPresenter.getDoctorMessage(SpUtil.getUUID(), map);
        bool = true;
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the end-of-data flag and asks for page 1 as a replacing
                // load.
                notmore = false;
                bool = true;
                searchData(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A list shorter than one page means the server had no more, e.g. 7 items with
                // pageSize 10 ends paging at once; otherwise the next page is fetched as an append
                // unless notmore is already set.
                if (recyBeans.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        adapter.loadMoreEnd();
                    } else {
                        bool = false;
                        searchData(false);
                    }
                }
            }
        }, recyclerViewMessage);
        // Only one more-module entry is bound, and onMoreModule opens the gallery whatever entry
        // it receives.
        List<MoreModuleBean> list = new ArrayList<>();
        list.add(new MoreModuleBean("发送图片", R.mipmap.icon_add));
        // The editor ties the input view to the message list; bindListener(this) routes its events
        // to sendText, sendAudio, onMoreModule, toAtMember and onChangeModel below.
        chatEditor = new ChatEditor.Build(inputView, recyclerViewMessage)
                .canAt(true)
                .bindMoreModules(list)
                .customRecorderManager(new RecorderManager(getActivity()))
                .disableEmoji()
                .bindListener(this)
                .builder();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView chat_item_voice = (ImageView) view.findViewById(R.id.chat_item_voice);
                if (view.getId() == R.id.chat_item_voice) {
                    // Before a new clip starts, the icon of the previous tap is set back to its
                    // static image; res still holds the value chosen on that previous tap.
                    if (animView != null) {
                        animView.setImageResource(res);
                        animView = null;
                    }
                    // Item type 1 picks the left-side animation and icon, type 2 the right-side
                    // ones; any other type keeps the values from the previous tap.
                    int type = recyBeans.get(position).getItemType();
                    switch (type) {
                        case 1:
                            animationRes = R.drawable.voice_left;
                            res = R.drawable.icon_voice_left3;
                            break;
                        case 2:
                            animationRes = R.drawable.voice_right;
                            res = R.mipmap.icon_voice_right3;
                            break;
                    }
                    animView = (ImageView) view;
                    animView.setImageResource(animationRes);
                    // The cast assumes the animation resource chosen above is an
                    // AnimationDrawable.
                    animationDrawable = (AnimationDrawable) animView.getDrawable();
                    animationDrawable.start();
                    String src = recyBeans.get(position).getMsg_voice_src();
                    if (StringUtils.notEmpty(src)) {
                        play(src);
                    } else {
                        ToastUtil.showLongToast("留言播放失败");
                    }
                }
            }
        });
    }

    /**
     * One player serves every tap; it is created on first play and released in onDestroy or
     * release.
     */
    private MediaPlayer mPlayer;
    /**
     * True only between onPrepared and completion, error, a new play call or release; start,
     * playerPause and seekTo check it because those calls are invalid on an unprepared
     * MediaPlayer.
     */
    private boolean hasPrepared;

    public void play(String url) { //开始播放音频
        hasPrepared = false;
        initIfNecessary();

        try {
            // reset returns the player to the idle state so setDataSource can be called again
            // after an earlier clip; prepareAsync buffers in the background and onPrepared then
            // starts playback.
            mPlayer.reset();
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();//进行缓冲
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//监听缓冲完毕
                @Override
                public void onPrepared(MediaPlayer mp) {
                    hasPrepared = true;
                    start();
                }
            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//监听音频播放完毕
                @Override
                public void onCompletion(MediaPlayer mp) {
                    hasPrepared = false;
                    // When the clip ends, the tapped icon returns to its static image, which stops
                    // the animation shown while playing.
                    animView.setImageResource(res);
                }
            });

            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {//监听播放音频中的错误
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    hasPrepared = false;
                    ToastUtil.showLongToast("留言播放失败");
                    // Returning false makes MediaPlayer call the completion listener next, so the
                    // icon is also restored after an error.
                    return false;
                }
            });
        } catch (IOException e) {
            // Reached when setDataSource fails; the icon is restored here because no listener will
            // fire for this clip.
            e.printStackTrace();
            hasPrepared = false;
            ToastUtil.showLongToast("留言播放失败");
            if (animView != null) {
                animView.setImageResource(res);
            }
        }
    }

    private void initIfNecessary() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
    }

    @Override
    public void onDestroy() {
        if (mPlayer != null) {
            hasPrepared = false;
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    public void start() {
        if (mPlayer != null && hasPrepared) {
            mPlayer.start();
        }
    }

    public void playerPause() {
        if (mPlayer != null && hasPrepared) {
            mPlayer.pause();
        }
    }

    public void seekTo(int pos) {//可以拖动音轨功能
        if (mPlayer != null && hasPrepared) {
            mPlayer.seekTo(pos);
        }
    }

    /**
     * Has no effect before the first play call, since the player is created there.
     */
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * After release the field is null, so the next play call creates a fresh player through
     * initIfNecessary.
     */
    public void release() {//播放完毕要释放资源
        hasPrepared = false;
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
    }

    /**
     * One-based page of the latest request; pageSize stays 10 and is also used to compute
     * remaining items.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * A refresh restarts at page 1, while a further page increments the counter, e.g. after two
     * load-more requests pageNo is 3.
     */
    private void searchData(boolean refresh) {
        if (refresh) {
            swipeLayout.setRefreshing(true);
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }
        swipeLayout.setRefreshing(false);
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("page_no", pageNo);
        map.put("page_size", pageSize);
        map.put("memberid", memberId);
        detailPresenter.getDoctorMessage(SpUtil.getUUID(), map);
    }

    @Override
    public void getDoctorMessage(String response) {
        // An empty response or an empty JSON array clears the list on a replacing load and ends
        // paging on a further page.
        if (!StringUtils.notEmpty(response) || "[]".equals(response)) {
            if (bool) {
                recyBeans.clear();
                adapter.notifyDataSetChanged();
            } else {
                notmore = true;
                adapter.loadMoreEnd();
            }
            swipeLayout.setRefreshing(false);
        } else {
            // fastjson maps the response onto LeaveMessageBean; a null bean leaves the list and
            // paging state untouched.
            LeaveMessageBean bean = JSON.parseObject(response, LeaveMessageBean.class);
            if (bean != null) {
                if (bean.getData() != null) {
                    if (bool) {
                        recyBeans.clear();
                        recyBeans.addAll(bean.getData());
                        // setNewData hands the adapter the refilled list; an empty result only
                        // needs a notify.
                        if (recyBeans.size() > 0) {
                            adapter.setNewData(recyBeans);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        recyBeans.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        // Items still on the server after this page, e.g. data_total 25 with
                        // pageNo 3 and pageSize 10 gives -5 and ends paging, while pageNo 2 gives
                        // 5 and keeps it open.
                        int remaining = bean.getData_total() - (pageNo * pageSize);
                        if (remaining <= 0) {
                            notmore = true;
                            adapter.loadMoreEnd();
                        } else {
                            notmore = false;
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A bean without data clears the whole list, on a replacing load and on a
                    // load-more alike.
                    recyBeans.clear();
                    adapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void addDoctorMessage(String response) {
        bool = true;
        searchData(true);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * Set once the server has no further pages; the load-more listener checks it and
     * pull-to-refresh clears it.
     */
    private boolean notmore = false;

    @Override
    public void getHealthAdvert(String response) {

    }

    @Override
    public void getDoctorAdvice(String response) {

    }

    @Override
    public void addDoctorAdvice(String response) {

    }

    @Override
    public void uploadResult(String response) {
        UploadBean bean = null;
        if (StringUtils.notEmpty(response)) {
            bean = JSON.parseObject(response, UploadBean.class);
        }
        if (bean != null) {
            Map<String, Object> map = AppUtils.setTimeSign();
            map.put("toId", memberId);
            map.put("toName", memberName);
            // The upload scene decides the message type and which URL field carries the uploaded
            // file; any other scene posts without msgType.
            switch (upload_type) {
                case "user_image":
                    map.put("msgType", "IMAGE");
                    map.put("msgImageSrc", bean.getUrl());
                    break;
                case "voice":
                    map.put("msgType", "VOICE");
                    map.put("msgVoiceSrc", bean.getUrl());
                    break;
            }
            map.put("fromId", SpUtil.getUID());
            map.put("fromNickname", SpUtil.getNICKNAME());
            detailPresenter.addDoctorMessage(SpUtil.getUUID(), map);
        } else {
            ToastUtil.showLongToast("图片上传失败！");
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }


    @Override
    public void toAtMember() {

    }

    @Override
    public void onMoreModule(MoreModuleBean baseModel) {
        //打开相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false).showCropGrid(false)
                .previewEggs(false)
                .isDragFrame(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .selectionMode(1)
                .maxSelectNum(9).forResult(REQUEST_01);
    }


    @Override
    public void onChangeModel(InputModel inputModel) {

    }

    AnimationDrawable animationDrawable = null;
    private ImageView animView;
    int res = 0;
    int animationRes = 0;

    @Override
    public void sendAudio(File file, long audioTimeLen) {
        String src = file.getAbsolutePath();
        uploadFile(new File(src), "voice");
    }

    @Override
    public void sendText(String text, List<String> list) {
        // Text needs no upload, so the message is posted directly; addDoctorMessage then reloads
        // the list.
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("toId", memberId);
        map.put("toName", memberName);
        map.put("msgType", "TEXT");
        map.put("msgText", text);
        map.put("fromId", SpUtil.getUID());
        map.put("fromNickname", SpUtil.getNICKNAME());
        detailPresenter.addDoctorMessage(SpUtil.getUUID(), map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick does nothing.
        switch (resultCode) {
            // onResult Callback
            case Activity.RESULT_OK:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (requestCode == REQUEST_01) {
                    for (LocalMedia media : selectList) {
                        // Each picked image is uploaded from its cropped path only when storage
                        // read permission is already granted; otherwise permission is requested
                        // and that image is not uploaded.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ);
                        } else {
                            uploadFile(new File(media.getCutPath()), "user_image");
                        }
                    }
                }
                break;
        }
    }

    private void uploadFile(File file, String scene) {
        // The scene is stored before the request so uploadResult can map the response to IMAGE or
        // VOICE; the multipart field is named file.
        upload_type = scene;
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("scene", scene);
        uploadPresenter.uploadFile(SpUtil.getUUID(), part, map);
    }
}
