/*
 * Screen for writing a forum post with a title, rich text content, an emoji panel and an optional
 * grid of picked images, which it then submits through WeiboPresenter. init sets up the editor,
 * emoji panel, image grid and focus listeners, and asks for storage permission. The grid's add
 * tile and the camera button both open PictureSelector with request code REQUEST_01.
 * onActivityResult stores the picked images in selectList and sets sendFlag to 1, which makes
 * sendWeibo choose the multipart upload instead of the text-only request. The presenter reports
 * back through sendTextWeibo or sendImageWeibo, which parse the JSON reply and close the screen
 * when the status is 1.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.support.annotation.Nullable;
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

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.CreateWeiboBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.custom.ListFaceView;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.WeiboPresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.mvp.view.WeiboView;
import doctor.wdklian.com.ui.adapter.GridImageAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.FullyGridLayoutManager;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements both WeiboView and SNSBaseView, so either presenter built in createPresenter can call
 * back into this activity.
 */
public class CreatePostActivity extends BaseActivity implements WeiboView, SNSBaseView {

    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_send_content)
    RichEditText etSendContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.face_view)
    ListFaceView faceView;
    @BindView(R.id.et_title)
    ClearEditText etTitle;

    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();
    private GridImageAdapter adapter;
    private int themeId;
    /**
     * Images currently chosen. The grid adapter shows them, the grid picker receives them as its
     * starting selection, and sendWeibo uploads them. onActivityResult replaces this list object,
     * so the adapter has to be given the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request code for both picker launches; onActivityResult checks it before it refreshes the
     * grid.
     */
    public static final int REQUEST_01 = 1;
    public static final int REQUEST_02 = 2;

    List<String> imageBeans = new ArrayList<>();
    /**
     * Upper limit on images, shared by the gallery picker and the grid adapter so that both
     * enforce the same count.
     */
    private int maxSelectNum = 1000;                                                //最大选择图片张数
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Starts at 0; onActivityResult sets it to 1 after an image pick, and from then on sendWeibo
     * takes the upload branch.
     */
    private int sendFlag;                                //选择图片：0  1上传图片

    /**
     * Board id read from the launching Intent's "weiba_id" extra, 0 when the extra is absent; it
     * is sent with both kinds of request.
     */
    private int weiba_id;

    Location mLocation;

    WeiboPresenter weiboPresenter;    //微博发送
    SNSBasePresenter snsBasePresenter;

    /**
     * Both presenters are created here, but only weiboPresenter is returned to the base class.
     * weiboPresenter carries both send requests.
     */
    @Override
    public BasePresenter createPresenter() {
        snsBasePresenter = new SNSBasePresenter(this);
        weiboPresenter = new WeiboPresenter(this);
        return weiboPresenter;
    }


    @Override
    public void init() {

        titlebarTitle.setText("发布帖子");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");

        //获取版块id;
        Intent intent = getIntent();
        weiba_id = intent.getIntExtra("weiba_id", 0);

        // Hands the content editor to the emoji panel.
        faceView.initSmileView(etSendContent);

        // Sets up highlighted topic and @user spans in the content editor, backed by the two lists
        // above. Both jump callbacks are left empty.
        RichEditBuilder builder = new RichEditBuilder()
                .setEditText(etSendContent)
                .setTopicModels(topicModelsEd)
                .setUserModels(nameListEd)
                .setColorAtUser("#FF00C0")
                .setColorTopic("#F0F0C0")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                    }

                    @Override
                    public void notifyTopic() {
                    }
                });
        builder.builder();

        // Touching the editor hides the emoji panel and resets the face icon. Returning false
        // leaves the touch unconsumed, so the editor still gets it for cursor placement and the
        // keyboard.
        etSendContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                faceView.setVisibility(View.GONE);
                imgFace.setImageResource(R.mipmap.face_bar);
                return false;
            }
        });

        // 初始化
        themeId = R.style.picture_default_style;

        int mode = FullyGridLayoutManager.VERTICAL;

        // Four-column vertical grid for the picked images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, mode, false);
        // onAddPicClickListener is set by a field initializer, so it is already non-null when init
        // runs.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);

        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        // If storage access is denied, only a toast is shown and the screen stays usable.
        initPermissions();
        // The button row follows focus: it is hidden when the title gains focus and shown again
        // when the content editor gains focus.
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (btnLayout.getVisibility() == View.VISIBLE) {
                        btnLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        etSendContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (btnLayout.getVisibility() == View.GONE) {
                        btnLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * RxPermissions delivers the single grant result to onNext. Errors and completion are ignored,
     * so a failed request leaves the cache uncleared and shows no message.
     */
    private void initPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isGranted) {
                        if (isGranted) {
                            // 删除压缩和裁剪的缓存图片
                            PictureFileUtils.deleteCacheDirFile(CreatePostActivity.this);
                        } else {
                            Toast.makeText(CreatePostActivity.this,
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
     * Runs when the grid's add tile is tapped. It opens the gallery for several images, with
     * camera entry, no cropping and no compression, and it passes selectList as the preselection
     * so the picker starts from the current choices. The result comes back to onActivityResult as
     * REQUEST_01.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(CreatePostActivity.this)
                    .openGallery(PictureConfig.TYPE_IMAGE)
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
                    .forResult(REQUEST_01);
        }
    };


    /**
     * One handler for the four clickable views bound in CreatePostActivity_ViewBinding, chosen by
     * view id.
     */
    @OnClick({R.id.titlebar_left, R.id.tv_right, R.id.img_face, R.id.img_camera})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_camera:

                // Opens the image gallery with free-style cropping. No preselection is passed
                // here, and the result also uses REQUEST_01, so it lands in the same branch as the
                // grid picker and replaces the whole selection.
                PictureSelector.create(CreatePostActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .enableCrop(true)// 是否裁剪
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .previewEggs(false)//预览的时候拖动，绘制框外的阴影背景、三分格
                        .isDragFrame(true)//是否可拖动裁剪框(固定)
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .forResult(REQUEST_01);
                break;

            case R.id.titlebar_left:

                etSendContent.clearFocus();
                AppUtils.hideSoftKeyboard(getApplicationContext(), etSendContent);
                finish();
                break;

            case R.id.tv_right:
                String content = etSendContent.getText().toString();      //获取输入文字内容;
                String subject = etTitle.getText().toString();
                // Only the content is required; an empty title is still sent as "title".
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showLongToast("请输入微博内容");
                    return;
                }
                sendWeibo(content, subject);
                break;
            //选择表情
            case R.id.img_face:
                // Each tap swaps between the emoji panel and the soft keyboard and changes the
                // icon with them. If the panel is INVISIBLE, neither branch matches and nothing
                // happens.
                if (faceView.getVisibility() == View.GONE) {
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);
                    //此处应该隐藏系统软键盘
                    AppUtils.hideSoftKeyboard(CreatePostActivity.this, etSendContent);
                } else if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.drawable.selector_face_bar);
                    //此处应该打开手机软键盘
                    AppUtils.showSoftKeyborad(CreatePostActivity.this, etSendContent);
                }
                break;
        }
    }

    /**
     * 发送微博
     *
     * @param content
     */
    private void sendWeibo(String content, String subject) {

        // Starts from the map returned by AppUtils.getSNSTimeSign and adds the post fields to it.
        // The two branches differ only in "act" and in whether photo parts are sent.
        Map<String, Object> map = AppUtils.getSNSTimeSign();

        if (sendFlag != 1) {                         //只发送文字
            map.put("content", content);
            map.put("from", 2);
            map.put("mod", "Weiba");
            map.put("act", "add_post");
            map.put("title", subject);
            map.put("weiba_id", weiba_id);
            // Text-only path: act add_post, sent with the UUID from SpUtil.
            weiboPresenter.sendTextWeibo("api.php?app=api", SpUtil.getUUID(), map);
        } else {                                   //发送图片和文字
            map.put("content", content);
            map.put("from", 2);
            map.put("mod", "Weiba");
            map.put("act", "upload_photo");
            map.put("title", subject);
            map.put("weiba_id", weiba_id);

            List<MultipartBody.Part> photo = new ArrayList<>();
            for (LocalMedia file : selectList) {
                //有裁剪则取裁剪后图片，否则取原图
                String path = StringUtils.notEmpty(file.getCutPath()) ? file.getCutPath() : file.getPath();
                File file1 = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file1);
                photo.add(MultipartBody.Part.createFormData(file1.getName(), file1.getName(), requestBody));
            }
            // Upload path: act upload_photo, with the photo parts sent alongside the same fields.
            weiboPresenter.sendImageWeibo("api.php?app=api", SpUtil.getUUID(), photo, map);
        }
    }

    /**
     * Hides the keyboard whenever the screen is paused, for example when a picker opens over it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideSoftKeyboard(CreatePostActivity.this, etSendContent);
    }

    /***
     * 点选择@时回调,及相册返回的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // Results that carry no Intent are ignored, whatever their result code.
        if (null == data) {
            return;
        }

        // RESULT_OK is treated as a picker result. Any other code goes to the topic (3) and @user
        // (4) cases below.
        if (resultCode == RESULT_OK) {                          //RESULT_OK = -1;

            selectList = PictureSelector.obtainMultipleResult(data);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                /*
                    结果回调
                    LocalMedia 里面返回三种path
                    1.media.getPath(); 为原图path
                    2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    */
            String cutPath = selectList.get(0).getCutPath();
            // selectList was already replaced above for any OK result. Only REQUEST_01 also sets
            // sendFlag and refreshes the grid.
            if (requestCode == REQUEST_01) {
                sendFlag = 1;
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.i("图片-----》", media.getPath());
                }
                // selectList now points to the picker's list, so the adapter is given it again
                // before redrawing.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                recycler.setVisibility(View.VISIBLE);
            }
        } else {

            // Other result codes append text to the content. Code 3 adds "#topic# " and code 4
            // adds "@name "; for example, existing "hi" with topic "news" becomes "hi#news# ". If
            // the extra is empty, the text is left unchanged.
            switch (resultCode) {
                case 3:
                    String topicContent = data.getStringExtra("topicContent");

                    StringBuffer stringBuffer = new StringBuffer();
                    String inputStr = etSendContent.getText().toString();

                    if (StringUtils.notEmpty(inputStr)) {
                        stringBuffer.append(inputStr);
                    }

                    if (StringUtils.notEmpty(topicContent)) {
                        //点中话题
                        stringBuffer.append("#" + topicContent + "# ");
                        etSendContent.setText(stringBuffer.toString());
                        // Moves the cursor to the end, after the inserted text.
                        etSendContent.setSelection(stringBuffer.toString().length());
                    }
                    break;
                case 4:
                    String nameString = data.getStringExtra("contectContent");

                    StringBuffer stringBuffer1 = new StringBuffer();
                    String inputStr1 = etSendContent.getText().toString();

                    if (StringUtils.notEmpty(inputStr1)) {
                        stringBuffer1.append(inputStr1);
                    }

                    if (StringUtils.notEmpty(nameString)) {

                        stringBuffer1.append("@" + nameString + " ");
                        etSendContent.setText(stringBuffer1.toString());
                        // Same as the topic case: the cursor ends after the appended mention.
                        etSendContent.setSelection(stringBuffer1.toString().length());
                    }
                    break;
            }

        }
    }

    /**
     * Gives presenters the RxLifecycle transformer tied to this activity, so their subscriptions
     * end along with it.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * Layout id given to BaseActivity; it must contain every view id that
     * CreatePostActivity_ViewBinding requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_post;
    }

    /**
     * Handles the text request's reply. An empty reply or a null bean is ignored. Status 1 closes
     * the screen and shows the server message; any other status shows the message and keeps the
     * draft open.
     */
    @Override
    public void sendTextWeibo(String s) {
        if (StringUtils.notEmpty(s)) {
            CreateWeiboBean bean = JSON.parseObject(s, CreateWeiboBean.class);
            if (null != bean) {
                if (bean.getStatus() != 1) {
                    ToastUtil.showLongToast(bean.getMsg());
                } else {
                    finish();
                    ToastUtil.showLongToast(bean.getMsg());
                }
            }
        }
    }


    /**
     * Handles the upload reply the same way as sendTextWeibo, except that the raw reply is also
     * shown as a toast first.
     */
    @Override
    public void sendImageWeibo(String s) {
        ToastUtil.showLongToast(s);
        if (StringUtils.notEmpty(s)) {
            CreateWeiboBean bean = JSON.parseObject(s, CreateWeiboBean.class);
            if (null != bean) {
                if (bean.getStatus() != 1) {
                    ToastUtil.showLongToast(bean.getMsg());
                } else {
                    finish();
                    ToastUtil.showLongToast(bean.getMsg());
                }
            }
        }
    }


    /**
     * progressDialog is inherited from BaseActivity.
     */
    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();

    }

    /**
     * Shows errors reported by the presenter as a long toast.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.showLongToast(msg);
    }



    /**
     * SNSBaseView callbacks: a POST reply is ignored, while any GET reply closes the screen.
     */
    @Override
    public void postRequest(String s) {

    }

    @Override
    public void getRequest(String s) {
        finish();
    }
}
