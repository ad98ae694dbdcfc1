/*
 * Screen for composing and sending a post: a rich text editor that colours @user and #topic#
 * spans, an emoji panel, an image grid or a single video, and an optional geocoded location. init
 * reads the launch extras, builds the editor, starts location and storage permission checks, and
 * shows any media passed in. Picker and contact/topic results come back through onActivityResult,
 * which edits the text or replaces selectList and sets sendFlag. On send, a repost (sendType 3)
 * goes through snsBasePresenter; any other send goes through sendWeibo, where sendFlag picks a
 * text, image or video request. Replies return through the WeiboView and SNSBaseView callbacks,
 * which close the screen on success.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.BaseApp;
import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.CreateWeiboBean;
import doctor.wdklian.com.custom.ListFaceView;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.WeiboPresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.mvp.view.WeiboView;
import doctor.wdklian.com.ui.adapter.GridImageAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.FullyGridLayoutManager;
import doctor.wdklian.com.util.LocationUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateWeiboActivity extends BaseActivity implements WeiboView, SNSBaseView {

    /**
     * Request codes for the pickers: REQUEST_01 images, REQUEST_02 video, REQUEST_03 topic,
     * REQUEST_04 contact. The add-tile picker passes the literal 1, which equals REQUEST_01, so
     * its result is handled as an image pick.
     */
    public static final int REQUEST_01 = 1;
    public static final int REQUEST_02 = 2;
    public static final int REQUEST_03 = 3;
    public static final int REQUEST_04 = 4;
    /**
     * Code for the location permission request. It shares the value 1 with REQUEST_01, but
     * permission replies arrive in onRequestPermissionsResult and picker replies arrive in
     * onActivityResult, so the two are told apart by the callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_send_content)
    RichEditText etSendContent;
    @BindView(R.id.img_at)
    ImageView imgAt;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.img_topic)
    ImageView imgTopic;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.ll_main_content)
    LinearLayout llMainContent;
    @BindView(R.id.face_view)
    ListFaceView faceView;

    /**
     * Both presenters are built in createPresenter. weiboPresenter carries text, image and video
     * posts, and snsBasePresenter carries reposts.
     */
    WeiboPresenter weiboPresenter;
    SNSBasePresenter snsBasePresenter;


    @BindView(R.id.video_view)
    JCVideoPlayerStandard videoView;
    @BindView(R.id.overWordCount)
    TextView overWordCount;
    @BindView(R.id.tv_get_my_location)
    TextView tvGetMyLocation;


    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();

    /**
     * Media the user has picked. The grid adapter, the video player and sendWeibo all read it.
     * Picker results replace the list object rather than changing it, so each new list has to be
     * handed to the adapter again with setList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    List<String> imageBeans = new ArrayList<>();

    /**
     * Caps the number of images in both the add-tile picker and the grid adapter.
     */
    private int maxSelectNum = 1000;
    private int themeId;
    private int sendType;          //0原创   3 转发
    /**
     * Selects the branch in sendWeibo: 0 text only, 1 images, 2 video. It stays 0 unless the
     * "uploadType" extra or a picker result sets it.
     */
    private int sendFlag;
    /**
     * Read from the intent with its own starting value 0 as the default. It is added to a post
     * only when it is greater than 0.
     */
    private int channel_category_id;
    /**
     * Id of the post being reposted. Only the repost request sends it.
     */
    private int feed_id;
    /**
     * Text of the reposted post. It is appended to the user's text after "//".
     */
    private String forwarding;
    private String topicTitle;
    private GridImageAdapter adapter;
    /**
     * Latest fix from LocationUtil. It stays null until a callback arrives, and sendWeibo adds
     * latitude and longitude only when it is non-null.
     */
    Location mLocation;

    /**
     * Opens a multi-select image picker from the grid's add tile. It passes selectList to
     * selectionMedia so images already picked show as checked, and the returned list replaces the
     * whole selection.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(CreateWeiboActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .synOrAsy(false)
                    .glideOverride(160, 160)
                    .withAspectRatio(0, 0)
                    .hideBottomControls(false)
                    .freeStyleCropEnabled(true)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_weibo;
    }

    @Override
    public BasePresenter createPresenter() {
        // Only weiboPresenter is returned to the base class. snsBasePresenter is kept in the field
        // so the repost path can use it.
        snsBasePresenter = new SNSBasePresenter(this);
        weiboPresenter = new WeiboPresenter(this);
        return weiboPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * Steps in order: read extras, prefill the topic, apply repost mode, bind the emoji panel and
     * rich editor, ask for location, build the grid, load preselected media, then ask for storage.
     */
    @Override
    public void init() {
        titlebarTitle.setText("发布微博");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
        sendType = getIntent().getIntExtra("sendType", 0);
        feed_id = getIntent().getIntExtra("feed_id", 0);
        forwarding = getIntent().getStringExtra("forwarding");
        topicTitle = getIntent().getStringExtra("topicTitle");
        // The fallback is the field's current value, which is 0 on a new instance, so a missing
        // extra means no channel parameter is sent.
        channel_category_id = getIntent().getIntExtra("channel_category_id", channel_category_id);
        // Example: topicTitle "abc" puts "#abc#" in the editor with the cursor after its 5
        // characters. That text alone is enough to pass the empty check on send.
        if (StringUtils.notEmpty(topicTitle)) {
            String topic = "#" + topicTitle + "#";
            etSendContent.setText(topic);
            etSendContent.setSelection(topic.length());
        }

        // A repost sends text only, so the image and video buttons are hidden and the send button
        // is relabelled.
        if (sendType == 3) {
            imgCamera.setVisibility(View.GONE);
            imgVideo.setVisibility(View.GONE);
            tvRight.setText("转发");
        }
        faceView.initSmileView(etSendContent);
        // Colours @user and #topic# spans in the editor. Both jump callbacks are empty, so typing
        // @ or # opens nothing; only the img_at and img_topic buttons open the pickers.
        new RichEditBuilder()
                .setEditText(etSendContent)
                .setTopicModels(topicModelsEd)
                .setUserModels(nameListEd)
                .setColorAtUser("#FF00C0")
                .setColorTopic("#F0F0C0")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {

                    @Override
                    public void notifyTopic() {

                    }

                    @Override
                    public void notifyAt() {

                    }
                })
                .builder();


        // Any touch on the editor closes the emoji panel and restores its icon. Returning false
        // lets the EditText still handle the touch for focus, cursor and keyboard.
        etSendContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                faceView.setVisibility(View.GONE);
                imgFace.setImageResource(R.mipmap.face_bar);
                return false;
            }
        });

        requirePermission();

        //<--以下为相册功能  -->
        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        //首页“+”选好的图片（uploadType 1）或视频（uploadType 2），与本页选好后一样显示、发送
        List<LocalMedia> options = (List<LocalMedia>) getIntent().getSerializableExtra("options");
        if (options != null && options.size() > 0) {
            selectList = options;
            sendFlag = getIntent().getIntExtra("uploadType", 0);
            if (sendFlag == 2) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setUp(selectList.get(0).getPath(), 0, "");
            } else {
                adapter.setList(selectList);
                recycler.setVisibility(View.VISIBLE);
            }
        }
        // When storage access is granted, the picture selector's cache directory is cleared on
        // every open of this screen.
        initPermissions();

    }

    /**
     * Reply to the repost request. The screen closes whatever the data holds.
     */
    @Override
    public void getRequest(String data) {
        finish();
    }


    /**
     * 删除缓存
     */
    private void initPermissions() {
        // When the storage permission is granted, the picture selector's cache files are deleted.
        // When it is refused, a toast shows instead. Errors and completion are ignored.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(CreateWeiboActivity.this);
                        } else {
                            Toast.makeText(CreateWeiboActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 动态获取定位的权限
     */
    private void requirePermission() {
        // Location is looked up only on API level 21 and above. The permission request is made
        // only when both the fine and coarse checks fail; otherwise the lookup starts at once and
        // its result goes to setLocation.
        if (Build.VERSION.SDK_INT >= 21) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(BaseApp.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(CreateWeiboActivity.this, new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                LocationUtil.LocationResult locationResult = new LocationUtil.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        setLocation(location);

                    }
                };
                LocationUtil myLocation = new LocationUtil();
                myLocation.getLocation(this, locationResult);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each granted entry in the reply starts its own lookup. Each fix that arrives runs
        // setLocation, and a later fix overwrites mLocation and the label.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Shows a toast only when the system says a rationale should be shown for the
                    // refused permission.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        ToastUtil.showLongToast("权限未申请");
                    }
                } else {
                    LocationUtil.LocationResult locationResult = new LocationUtil.LocationResult() {
                        @Override
                        public void gotLocation(Location location) {
                            setLocation(location);
                        }
                    };
                    LocationUtil myLocation = new LocationUtil();
                    myLocation.getLocation(this, locationResult);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //取得位置信息
    private void setLocation(Location location) {
        // Stored before the null check, so a null callback clears any earlier fix and sendWeibo
        // then leaves out the coordinates.
        mLocation = location;
        if (location != null) {
            Geocoder geocoder = new Geocoder(this);
            List<Address> addressList = null;
            try {
                // Asks for at most one address. An IOException leaves the list null, and the label
                // keeps its previous text.
                addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addressList != null && addressList.size() > 0) {
                // With at most one result, the loop sets the label once to that address's feature
                // name. sendWeibo sends that label text as "address".
                for (int i = 0; i < addressList.size(); i++) {

                    String addressline = addressList.get(i).getFeatureName();

                    tvGetMyLocation.setText(addressline);
                }
            }
        }
    }

    @OnClick({R.id.img_at, R.id.img_camera, R.id.img_topic, R.id.img_video, R.id.titlebar_left, R.id.tv_right, R.id.img_face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_at:
                //选择@
                startActivityForResult(new Intent(this, ContactActivity.class), REQUEST_04);
                break;
            case R.id.img_camera:

                //启动选择图片
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//PictureMimeType.ofAll() 全部 PictureMimeType.ofImage()
                        .enableCrop(true)// 是否裁剪
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)//是否开启圆形裁剪
                        .showCropFrame(false)//是否显示裁剪群
                        .showCropGrid(false)//是否显示裁剪矩形网格
                        .previewEggs(false)/*预览图片时，是否增强左右滑动图片体验（图片滑动一半即可看到上一张是否
                                    选中）) 默认true*/
                        .isDragFrame(true)//是海允许拖动裁剪框
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(REQUEST_01);
                break;
            case R.id.img_face:
                // Toggles between the emoji panel and the soft keyboard, so only one of them is
                // open at a time. The face icon changes to match.
                if (faceView.getVisibility() == View.GONE) {
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);
                    AppUtils.hideSoftKeyboard(this, etSendContent);
                } else if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.drawable.selector_face_bar);
                    AppUtils.showSoftKeyborad(this, etSendContent);
                }
                break;
            case R.id.img_topic:
                startActivityForResult(new Intent(this, RecommendTopicActivity.class), REQUEST_03);
                break;
            case R.id.img_video:

                //启动选择视频
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .enableCrop(true)// 是否裁剪
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)//是否开启圆形裁剪
                        .showCropFrame(false)//是否显示裁剪群
                        .showCropGrid(false)//是否显示裁剪矩形网格
                        .previewEggs(false)/*预览图片时，是否增强左右滑动图片体验（图片滑动一半即可看到上一张是否
                                    选中）) 默认true*/
                        .isDragFrame(true)//是海允许拖动裁剪框
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(REQUEST_02);
                break;
            case R.id.titlebar_left:
                // Focus is cleared and the keyboard hidden before finish so the keyboard does not
                // stay open over the previous screen.
                etSendContent.clearFocus();
                AppUtils.hideSoftKeyboard(getApplicationContext(), etSendContent);
                finish();
                break;
            case R.id.tv_right:               //发布
                String content = etSendContent.getText().toString();
                // Only empty text is rejected here. Images or a video with no text are still
                // refused.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showLongToast("请输入微博内容");
                    return;
                }
                // Repost path. Example: text "nice" and forwarding "old" send "nice//old" with
                // feed_id. The return skips sendWeibo, so location, channel and media are not
                // sent.
                if (sendType == 3) {               //转发的内容
                    if (StringUtils.notEmpty(forwarding)) {
                        content = content + "//" + forwarding;
                    }
                    Map<String, Object> parms = AppUtils.getSNSTimeSign();
                    parms.put("mod", "Weibo");
                    parms.put("act", "repost_weibo");
                    parms.put("content", content);
                    parms.put("feed_id", feed_id);
                    parms.put("from", 2);
                    snsBasePresenter.getRequest("api.php?app=api", SpUtil
                            .getUUID(), parms);
                    return;
                }

                sendWeibo(content);

                break;


        }

    }

    /**
     * Builds the request on top of the signed map from AppUtils.getSNSTimeSign. All three branches
     * add content, optional coordinates, the address label, from=2 and mod; the act value differs
     * (post_weibo, upload_photo, upload_video). Text goes through sendTextWeibo; images and video
     * both go through sendImageWeibo with multipart parts.
     */
    private void sendWeibo(String content) {
        Map<String, Object> parms = AppUtils.getSNSTimeSign();
        switch (sendFlag) {

            case 0:                 //纯文本微博

                parms.put("content", content);
                if (mLocation != null) {
                    parms.put("latitude", mLocation.getLatitude());
                    parms.put("longitude", mLocation.getLongitude());
                }
                // The address is sent even when no geocode succeeded, using whatever text the
                // label holds at that moment.
                parms.put("address", tvGetMyLocation.getText().toString());
                if (channel_category_id > 0) {
                    parms.put("channel_category_id", channel_category_id);
                }
                parms.put("from", 2);
                parms.put("mod", "Weibo");
                parms.put("act", "post_weibo");
                weiboPresenter.sendTextWeibo("api.php?app=api",
                        SpUtil.getUUID(), parms);
                break;

            case 1:                 //图片微博

                parms.put("content", content);
                if (mLocation != null) {
                    parms.put("latitude", mLocation.getLatitude());
                    parms.put("longitude", mLocation.getLongitude());
                }
                parms.put("address", tvGetMyLocation.getText().toString());
                parms.put("from", 2);
                parms.put("mod", "Weibo");
                parms.put("act", "upload_photo");
                if (channel_category_id > 0) {
                    parms.put("channel_category_id", channel_category_id);
                }

                // Each selected image becomes one part sent from its cropped path, or from its
                // original path when it was not cropped. The part name
                // and the file name are both the file's name.
                final List<MultipartBody.Part> pictures = new ArrayList<>();
                for (LocalMedia medias : selectList) {
                    File file = new File(medias.isCut() ? medias.getCutPath() : medias.getPath());
                    RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part part =
                            MultipartBody.Part.createFormData(file.getName(),
                                    file.getName(), filePart);
                    pictures.add(part);
                }
                weiboPresenter.sendImageWeibo("api.php?app=api",
                        SpUtil.getUUID(), pictures, parms);
                break;
            case 2:                 //视频微博

                parms.put("content", content);
                if (mLocation != null) {
                    parms.put("latitude", mLocation.getLatitude());
                    parms.put("longitude", mLocation.getLongitude());
                }
                parms.put("address", tvGetMyLocation.getText().toString());
                parms.put("from", 2);
                parms.put("mod", "Weibo");
                parms.put("act", "upload_video");
                if (channel_category_id > 0) {
                    parms.put("channel_category_id", channel_category_id);
                }

                final List<MultipartBody.Part> videos = new ArrayList<>();

                // The video is the first selected item. A 120x120 micro thumbnail is made from it,
                // saved to a file by AppUtils.savePic, and uploaded beside the video.
                String videoPathStr = selectList.get(0).getPath();
                String videoPicPath = AppUtils.savePic(AppUtils.getVideoThumbnail(videoPathStr,
                        120, 120, MediaStore.Video.Thumbnails.MICRO_KIND));
                File videoPicFile = new File(videoPicPath);
                File videoFile = new File(videoPathStr);
                RequestBody videoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
                RequestBody videoPicRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoPicFile);
                // The builder is used only to make two form-data parts named "video" and "pic".
                // Its parts list, not the built body, goes to the presenter, together with the
                // text fields in parms.
                MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                mbody.addFormDataPart("video", videoFile.getName(), videoRequestBody);
                mbody.addFormDataPart("pic", videoPicFile.getName(), videoPicRequestBody);
                List<MultipartBody.Part> videoParts = mbody.build().parts();
                weiboPresenter.sendImageWeibo("api.php?app=api",
                        SpUtil.getUUID(), videoParts, parms);
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        AppUtils.hideSoftKeyboard(this, etSendContent);
    }

    /**
     * 请求成功后进行的操作
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Nothing is handled when data is null, so a picker that returns without data leaves the
        // selection and text unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (resultCode) {
                case REQUEST_04:                 //有关userModel
                    // Appends the chosen name as a mention after the existing text. Example: "hi"
                    // plus "abc" becomes "hi@abc " with the cursor at the end. The trailing space
                    // ends the mention.
                    String contactContent = data.getStringExtra("contectContent");
                    StringBuffer contectSb = new StringBuffer();
                    String contwntEds = etSendContent.getText().toString();
                    if (StringUtils.notEmpty(contwntEds)) {
                        contectSb.append(contwntEds);
                    }
                    if (StringUtils.notEmpty(contactContent)) {
                        contactContent = "@" + contactContent + " ";
                        contectSb.append(contactContent);
                        etSendContent.setText(contectSb.toString());
                        etSendContent.setSelection(contectSb.toString().length());
                    }
                    break;
                case REQUEST_03:                //有关topic

                    // Same as the contact case, but wrapped as a topic. Example: "hi" plus "abc"
                    // becomes "hi#abc# ".
                    String topicContent = data.getStringExtra("topicContent");
                    StringBuffer topicSb = new StringBuffer();
                    String contwntEd = etSendContent.getText().toString();
                    if (StringUtils.notEmpty(contwntEd)) {
                        topicSb.append(contwntEd);
                    }
                    if (StringUtils.notEmpty(topicContent)) {
                        topicContent = "#" + topicContent + "# ";
                        topicSb.append(topicContent);
                        etSendContent.setText(topicSb.toString());
                        etSendContent.setSelection(topicSb.toString().length());
                    }
                    break;

            }

            // On success the picker's list replaces selectList. requestCode then decides whether
            // it is shown as a video or as images.
            if (resultCode == RESULT_OK) {

                selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                RequestOptions options = new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                String cutPath = selectList.get(0).getCutPath();       //裁剪后

                switch (requestCode) {
                    case REQUEST_02:                 //视频   接收

                        // Switches sending to the video branch and loads the first item into the
                        // player, with its thumbnail drawn through Glide.
                        sendFlag = 2;
                        // 视频路径
                        String videoPath = selectList.get(0).getPath();
                        videoView.setVisibility(View.VISIBLE);
                        videoView.setUp(videoPath, 0, "");
                        Bitmap videoBitmap = AppUtils.getVideoThumbnail(videoPath, 120, 120, MediaStore.Video.Thumbnails.MICRO_KIND);
                        Glide.with((Context) mContext)
                                .load(videoBitmap)
                                .into(videoView.thumbImageView);
                        break;
                    case REQUEST_01:  //图片   返回的数据

                        // Switches sending to the image branch. The grid shows the new list in
                        // place of the old one, so earlier images stay only if the picker returned
                        // them again.
                        sendFlag = 1;
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);

                        for (LocalMedia media : selectList) {
                            Log.i("图片-----》", media.getPath());
                        }
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        recycler.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Reply to a text post. The JSON becomes a CreateWeiboBean: status 1 closes the screen and
     * shows the message; any other status shows the message and keeps the draft open. An empty
     * reply or a null parse does nothing.
     */
    @Override
    public void sendTextWeibo(String string) {
        if (StringUtils.notEmpty(string)) {
            CreateWeiboBean createWeiboBean = JSON.parseObject(string, CreateWeiboBean.class);
            if (createWeiboBean != null) {
                if (createWeiboBean.getStatus() != 1) {
                    ToastUtil.showLongToast(createWeiboBean.getMsg());
                } else {
                    finish();
                    ToastUtil.showLongToast(createWeiboBean.getMsg());
                }
            }
        }
    }

    /**
     * Reply to an image or video upload, handled the same way as a text post: status 1 closes the
     * screen, and any other status only shows the message.
     */
    @Override
    public void sendImageWeibo(String string) {
        if (StringUtils.notEmpty(string)) {
            CreateWeiboBean createWeiboBean = JSON.parseObject(string, CreateWeiboBean.class);
            if (createWeiboBean != null) {
                if (createWeiboBean.getStatus() != 1) {
                    ToastUtil.showLongToast(createWeiboBean.getMsg());
                } else {
                    finish();
                    ToastUtil.showLongToast(createWeiboBean.getMsg());
                }
            }
        }
    }

    @Override
    public void postRequest(String data) {

    }

    /**
     * 显示加载框
     */
    @Override
    public void showProgressDialog() {
        // progressDialog is not declared in this class, so it is inherited from BaseActivity.
        progressDialog.show();
    }

    /**
     * 关闭加载框
     */
    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    /**
     * 加载出现错误的情况下进行的操作
     *
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {
        // Errors only show a toast, so the draft and selection stay in place for another try.
        ToastUtil.showLongToast(msg);
    }
}
