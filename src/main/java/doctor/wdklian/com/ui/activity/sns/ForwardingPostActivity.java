/*
 * Screen for writing either a repost of a post or a comment on it, chosen by the "sendType" intent
 * extra, and sending it through SNSBasePresenter. init reads the extras and sets the title, the
 * button label and which tools are shown. It then wires the emoji panel and the rich text editor,
 * and asks for location and storage permissions. Location fixes go from LocationUtil into
 * setLocation, which stores the fix and shows a geocoded place name; sendWeibo reads both when
 * reposting. The send button builds a signed parameter map for the current sendType and posts it,
 * and postRequest closes the screen when the response arrives. Topic and contact pickers return
 * text through onActivityResult, which appends it to the editor.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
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
import doctor.wdklian.com.bean.WeiBoDetailBean;
import doctor.wdklian.com.custom.ListFaceView;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.FullyGridLayoutManager;
import doctor.wdklian.com.util.LocationUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements SNSBaseView so the presenter can report progress, errors and responses back to this
 * screen.
 */
public class ForwardingPostActivity extends BaseActivity implements SNSBaseView {
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_send_content)
    RichEditText etSendContent;
    @BindView(R.id.tv_get_my_location)
    TextView tvGetMyLocation;
    @BindView(R.id.img_at)
    ImageView imgAt;
    @BindView(R.id.img_topic)
    ImageView imgTopic;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.face_view)
    ListFaceView faceView;
    /**
     * 转发帖子   1
     * 评论一级   2
     * 评论二级   3
     */
    private int sendType;
    /**
     * Id of the post being reposted or commented on, read from the "post_id" extra. It is 0 when
     * the extra is absent and is sent as it is.
     */
    private int post_id;

    /**
     * 评论列表 子评论发表时带的评论对象
     */
    WeiBoDetailBean.CommentInfoBean commentInfoBean;
    /**
     * Topic and user lists that init hands to RichEditBuilder for the editor.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();
    /**
     * Kept from createPresenter so the send paths can call postRequest on it.
     */
    SNSBasePresenter snsBasePresenter;
    /**
     * 选择返回话题 REQUEST
     */
    public static final int REQUEST_03 = 3;
    /**
     * 选择返回@ REQUEST
     */
    public static final int REQUEST_04 = 4;
    /**
     * Filled from a picture selector result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        snsBasePresenter = new SNSBasePresenter(this);
        return snsBasePresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forwarding_post;
    }

    @Override
    public void init() {
        // Missing extras fall back to 0. A sendType other than 1, 2 or 3 matches no case below, so
        // the layout's defaults stay and the send button does nothing.
        post_id = getIntent().getIntExtra("post_id", 0);
        sendType = getIntent().getIntExtra("sendType", 0);
        // Read only by the sendType 3 send path, which takes the replied-to user's name and the
        // comment id from it.
        commentInfoBean = (WeiBoDetailBean.CommentInfoBean) getIntent().getSerializableExtra("commentInfoBean");
        switch (sendType) {
            // Repost shows the @, topic and location controls; sendWeibo is the only send path
            // that includes location.
            case 1:
                titlebarTitle.setText("转发帖子");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("转发");
                imgAt.setVisibility(View.VISIBLE);
                imgTopic.setVisibility(View.VISIBLE);
                tvGetMyLocation.setVisibility(View.VISIBLE);
                break;
            case 2:
            // Both comment types hide the @, topic and location controls.
            case 3:

                titlebarTitle.setText("评论帖子");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("评论");
                imgAt.setVisibility(View.GONE);
                imgTopic.setVisibility(View.GONE);
                tvGetMyLocation.setVisibility(View.GONE);
                if (commentInfoBean != null) {
                    // The hint shows the same "回复@name：" prefix that onClick adds to the content
                    // for sendType 3. For sendType 2 the hint still appears, but nothing is added
                    // to the sent text.
                    String addressConent = "回复@" + commentInfoBean.getUser_info().getUname() + "：";
                    //创建一个 SpannableString对象
                    SpannableString sb = new SpannableString(addressConent);
                    etSendContent.setHint(addressConent);
                }
                break;

        }
        faceView.initSmileView(etSendContent);
        // Both jump callbacks are empty, so the contact and topic pickers open only from the
        // img_at and img_topic buttons.
        new RichEditBuilder().setEditText(etSendContent)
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
        /**
         * 触摸输入框时隐藏表情面板
         */
        etSendContent.setOnTouchListener(new View.OnTouchListener() {
            // Touching the editor closes the emoji panel and resets the face button icon.
            // Returning false lets the editor still handle the touch itself.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                faceView.setVisibility(View.GONE);
                imgFace.setImageResource(R.mipmap.face_bar);
                return false;
            }
        });

        //  视频定位评论得权限用得是相同得MY_PERMISSIONS_REQUEST_CALL_PHONE
        requirePermission();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ForwardingPostActivity.this, 4,
                GridLayoutManager.VERTICAL, false);
        // Storage permission is requested separately through RxPermissions.
        initPermissions();
    }

    /**
     * Requests permission to write external storage and reacts to the boolean result. If granted,
     * it clears the picture library's cache directory; if denied, it shows a toast. Errors are
     * ignored.
     */
    private void initPermissions() {
        RxPermissions rxPermission = new RxPermissions(ForwardingPostActivity.this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ForwardingPostActivity.this);
                        } else {
                            Toast.makeText(ForwardingPostActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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
     * Request code used for the location permission request below and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * 申请权限
     */
    private void requirePermission() {
        //判断是否具有权限
        if (Build.VERSION.SDK_INT >= 21) {
            // The request is made only when fine and coarse location are both denied; if either
            // one is granted, the lookup starts at once. Below SDK 21 no location is requested at
            // all, so the location view keeps its layout text.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(BaseApp.getInstance(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // 没有授权，直接请求授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                // The callback passes the fix to setLocation, which skips geocoding when the fix
                // is null.
                LocationUtil.LocationResult locationResult = new LocationUtil.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        setLocation(location);
                    }
                };

                LocationUtil myLocation = new LocationUtil();
                myLocation.getLocation(ForwardingPostActivity.this, locationResult);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
// requestCode即所声明的权限获取码，在requestPermissions时传入
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            for (int i = 0; i < grantResults.length; i++) {
                // 判断是否勾选禁止后不再询问
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // The toast shows only when a rationale is due, that is, when the user denied
                    // without choosing not to be asked again. A permanent denial passes silently.
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            this, permissions[i]);
                    if (showRequestPermission) {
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
                    myLocation.getLocation(ForwardingPostActivity.this, locationResult);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Latest fix from setLocation, read by sendWeibo. It stays null until a fix arrives.
     */
    Location mLocation;

    /**
     * Stores the fix even when it is null, which stops sendWeibo from sending coordinates. It then
     * reverse-geocodes a non-null fix into a place name for tvGetMyLocation.
     */
    private void setLocation(Location location) {
        mLocation = location;
        Geocoder coder = null;
        List<Address> addressesLat;
        if (location != null) {
            coder = new Geocoder(this);
            try {
                // At most one address is requested, so the loop below sets the text at most once.
                // A geocoder I/O failure leaves the previous text in place.
                addressesLat = coder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                addressesLat = null;
                e.printStackTrace();
            }
            if (addressesLat != null && addressesLat.size() > 0) {
                for (int i = 0; i < addressesLat.size(); ++i) {
                    String addressContent = addressesLat.get(i).getFeatureName();
                    tvGetMyLocation.setText(addressContent);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideSoftKeyboard(this, etSendContent);

    }

    @OnClick({R.id.titlebar_left, R.id.tv_right, R.id.img_at, R.id.img_topic, R.id.img_face})
    public void onClick(View view) {
        // The text is read once before dispatch, so each send path uses the editor content as it
        // was at the moment of the click.
        String content = etSendContent.getText().toString();
        switch (view.getId()) {
            case R.id.titlebar_left:
                etSendContent.clearFocus();
                AppUtils.hideSoftKeyboard(this.getApplicationContext(), etSendContent);
                ForwardingPostActivity.this.finish();
                break;
            case R.id.tv_right:
                switch (sendType) {
                    case 1:
                        sendWeibo(content);
                        break;
                    case 2:
                        // getSNSTimeSign supplies the base map, and the fields added here name the
                        // post and the action. For example, post_id 42 with text "hi" adds content
                        // "hi", post_id 42, from 2, mod "Weiba" and act "comment_post".
                        Map<String, Object> map2 = AppUtils.getSNSTimeSign();
                        map2.put("content", content);
                        map2.put("post_id", post_id);
                        map2.put("from", 2);
                        map2.put("mod", "Weiba");
                        map2.put("act", "comment_post");
                        snsBasePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map2);
                        break;
                    case 3:
                        Map<String, Object> map3 = AppUtils.getSNSTimeSign();
                        // A reply puts "回复@name：" from commentInfoBean before the text, and
                        // to_comment_id links the parent comment. For example, user name "x" and
                        // text "ok" send "回复@x：ok". This path reads commentInfoBean, so it needs
                        // that extra in the intent.
                        map3.put("content", "回复@" + commentInfoBean.getUser_info().getUname() + "：" + content);
                        map3.put("post_id", post_id);
                        map3.put("from", 2);
                        map3.put("mod", "Weiba");
                        map3.put("act", "comment_post");
                        map3.put("to_comment_id", commentInfoBean.getComment_id());
                        snsBasePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map3);
                        break;
                }
                break;
            case R.id.img_at:
                Intent contactIntent = new Intent(ForwardingPostActivity.this, ContactActivity.class);
                // The contact picker's result comes back through onActivityResult.
                startActivityForResult(contactIntent, REQUEST_04);
                break;
            case R.id.img_topic:
                Intent intent = new Intent(ForwardingPostActivity.this, RecommendTopicActivity.class);
                startActivityForResult(intent, REQUEST_03);
                break;
            case R.id.img_face:
                // Toggles between the emoji panel and the keyboard. Opening the panel hides the
                // keyboard, closing it shows the keyboard again, and the icon changes to match. If
                // faceView is INVISIBLE, neither branch runs.
                if (faceView.getVisibility() == View.GONE) {
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);
                    //隐藏软键盘
                    AppUtils.hideSoftKeyboard(ForwardingPostActivity.this, etSendContent);
                } else if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.drawable.selector_face_bar);
                    //显示软键盘
                    AppUtils.showSoftKeyborad(ForwardingPostActivity.this, etSendContent);
                }
                break;
        }
    }

    /**
     * The repost request uses the same act as a comment plus ifShareFeed 1, and sends the
     * coordinates when a fix exists. address is always sent and carries whatever text the location
     * view holds, including its layout text when no place was found.
     */
    private void sendWeibo(String content) {
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("content", content);
        if (mLocation != null) {
            map.put("latitude", mLocation.getLatitude());
            map.put("longitude", mLocation.getLongitude());
        }
        map.put("address", tvGetMyLocation.getText().toString());
        map.put("post_id", post_id);
        map.put("from", 2);
        map.put("mod", "Weiba");
        map.put("act", "comment_post");
        map.put("ifShareFeed", 1);
        //转发微博
        snsBasePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);
    }  @Override
    public void getRequest(String json) {
    }

    @Override
    public void postRequest(String json) {
        // Any response that reaches here closes the screen, and the json is not read.
        ForwardingPostActivity.this.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored. The switch compares resultCode, not requestCode, so
        // each branch runs only when the returned result code is 3, 4 or RESULT_OK.
        if (data != null) {
            switch (resultCode) {
                //话题
                case REQUEST_03:
                    // The topic is added as "#topic# " after the existing text, and the cursor
                    // moves to the end. For example, "hi" with topic "t" becomes "hi#t# ". An
                    // empty topic leaves the editor unchanged.
                    String topicContent = data.getStringExtra("topicContent");
                    StringBuffer topicSBGroup = new StringBuffer();//拼接字符串
                    String oldStr = etSendContent.getText().toString();
                    if (StringUtils.notEmpty(oldStr)) {
                        topicSBGroup.append(oldStr);
                    }
                    if (StringUtils.notEmpty(topicContent)) {
                        topicSBGroup.append("#" + topicContent + "# ");
                        etSendContent.setText(topicSBGroup.toString());
                        etSendContent.setSelection(topicSBGroup.toString().length());
                    }
                    break;
                /**
                 * 选择@
                 */
                case REQUEST_04:
                    String contactsStr = data.getStringExtra("contectContent");
                    StringBuffer contactsSBGroup = new StringBuffer();//拼接字符串
                    String oldCntactsStr = etSendContent.getText().toString();
                    if (StringUtils.notEmpty(oldCntactsStr)) {
                        contactsSBGroup.append(oldCntactsStr);
                    }
                    if (StringUtils.notEmpty(contactsStr)) {
                        // The contact is added as "@name " after the existing text. For example,
                        // "hi" with contact "x" becomes "hi@x ". An empty contact changes nothing.
                        contactsSBGroup.append("@" + contactsStr + " ");
                        etSendContent.setText(contactsSBGroup.toString());
                        etSendContent.setSelection(contactsSBGroup.toString().length());
                    }
                    break;
                /**
                 * 选择拍照
                 */
                case RESULT_OK:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    RequestOptions gl = new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    selectList.get(0).getCutPath();
                    break;
            }
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its subscriptions to this screen's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void showProgressDialog() {
        // progressDialog comes from BaseActivity; the presenter shows and hides it around
        // requests.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public void showError(String errorMsg) {
        // Presenter errors are shown to the user as a long toast.
        ToastUtil.showLongToast(errorMsg);
    }
}
