/*
 * Shows one SNS user's profile (avatar, nickname, sex, remark, location and intro) from a
 * ModelUserBean passed in the launch intent, and lets the signed-in user edit their own. init
 * fills the views and sets isSelf by comparing the bean's uid with the stored SNS uid, which
 * switches the edit arrows and the 完成 button on or off. Saving collects nickname, sex and intro
 * into a signed parameter map and sends it through SNSBasePresenter.getRequest. The getRequest
 * view callback parses a status reply and closes the screen on success. A new avatar is picked and
 * cropped in the gallery, then onActivityResult compresses it and posts it directly with
 * OkHttpUtils.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FllowBean;
import doctor.wdklian.com.bean.ModelUserBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.UploadHeadPresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.mvp.view.UploadHeadView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.BitmapUtil;
import doctor.wdklian.com.util.ReceiverUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements both SNSBaseView and UploadHeadView, so both presenters built in createPresenter can
 * call back into this activity.
 */
public class SNSBaseInformationActivity extends BaseActivity implements SNSBaseView, UploadHeadView {

    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    /**
     * Built in createPresenter and returned from it, so the base class manages this presenter; the
     * save request in onClick goes through it.
     */
    SNSBasePresenter basePresenter;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.tv_change_user_info)
    ClearEditText tvChangeUserInfo;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.rl_mycenter_home_userinfo)
    LinearLayout rlMycenterHomeUserinfo;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv03)
    ImageView iv03;
    @BindView(R.id.rl_sex)
    LinearLayout rlSex;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.iv04)
    ImageView iv04;
    @BindView(R.id.rl_bz)
    LinearLayout rlBz;
    @BindView(R.id.tv_addre)
    TextView tvAddre;
    @BindView(R.id.iv05)
    ImageView iv05;
    @BindView(R.id.rl_addre)
    LinearLayout rlAddre;
    @BindView(R.id.tv_jj)
    ClearEditText tvJj;
    @BindView(R.id.iv06)
    ImageView iv06;
    @BindView(R.id.rl_jj)
    LinearLayout rlJj;
    @BindView(R.id.ll_oauth_info)
    LinearLayout llOauthInfo;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;

    /**
     * Built with this activity as its view, next to basePresenter; the avatar upload in
     * onActivityResult does not go through it.
     */
    UploadHeadPresenter presenter;
    private ModelUserBean modelUserBean;
    /**
     * Request code passed to forResult when opening the gallery and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_01 = 1;
    /**
     * Stays false unless init finds a bean whose uid equals the stored SNS uid; nothing sets it
     * back to false.
     */
    private boolean isSelf;

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sns_base_information;
    }

    /**
     * Both presenters receive this activity as their view, but only basePresenter is returned to
     * the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new UploadHeadPresenter(this);
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Gives presenters an RxLifecycle transformer tied to this activity, so their streams can
        // end with the screen.
        return this.bindToLifecycle();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void init() {
        titlebarTitle.setText("基本信息");
        // The caller must put a Serializable ModelUserBean under the key "modelUserBean"; without
        // it the views keep their layout defaults and the screen stays read-only.
        modelUserBean = (ModelUserBean) getIntent().getSerializableExtra("modelUserBean");
        if (modelUserBean != null) {

            String location = modelUserBean.getLocation();
            tvAddre.setText(location);

            String intro = modelUserBean.getIntro();

            // Null, empty, the literal text "null" and the placeholder "暂无简介" all count as no
            // intro and show the fallback line.
            if (intro == null || intro.isEmpty() || intro.equals("null") || intro.equals("暂无简介")) {
                tvJj.setText("这家伙很懒，什么也没留下");
            } else {
                tvJj.setText(modelUserBean.getIntro());
            }

            // Only the remark gets the StringUtils.notEmpty check; location, nickname and sex are
            // set as they come, even when null.
            tvBz.setText(StringUtils.notEmpty(modelUserBean.getRemark()) ? modelUserBean.getRemark() : "暂无备注");
            tvChangeUserInfo.setText(modelUserBean.getUname());
            Glide.with(this).load(modelUserBean.getAvatar()).into(head);
            tvSex.setText(modelUserBean.getSex());
            // Same uid test as the ll_change_head guard in onClick, so the edit arrows and the
            // avatar picker follow one rule.
            if (SpUtil.getSNS_UID() == (modelUserBean.getUid())) {
                isSelf = true;
            }
        }
        // In self mode iv04, the remark row's arrow, is left at its layout visibility; only the
        // other branch hides it explicitly.
        if (isSelf) {
            iv01.setVisibility(View.VISIBLE);
            iv02.setVisibility(View.VISIBLE);
            iv03.setVisibility(View.VISIBLE);
            iv05.setVisibility(View.VISIBLE);
            iv06.setVisibility(View.VISIBLE);
            tvHead.setVisibility(View.VISIBLE);
            tvRight.setText("完成");
            tvRight.setVisibility(View.VISIBLE);
        } else {
            iv01.setVisibility(View.GONE);
            iv02.setVisibility(View.GONE);
            iv03.setVisibility(View.GONE);
            iv04.setVisibility(View.GONE);
            iv05.setVisibility(View.GONE);
            iv06.setVisibility(View.GONE);
            tvHead.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
        // The picker is built in both modes; opView1 is non-null from here on.
        initPiker();
    }

    /**
     * Sex picker built once in initPiker; onClick checks it for null before showing it.
     */
    OptionsPickerView opView1;

    private void initPiker() {
        final List sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,
                                        int options3, View v) {
                // options1 indexes sexList, so 0 writes "男" and 1 writes "女"; that label is what
                // the save step maps to a number.
                tvSex.setText((String) sexList.get(options1));
            }
        }).build();
        opView1.setPicker(sexList);
    }

    @OnClick({R.id.titlebar_left, R.id.tv_right, R.id.rl_sex, R.id.ll_change_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_right://完成
                // Despite the names, none of these values are trimmed; the raw field text is used.
                String trim = tvChangeUserInfo.getText().toString();
                String trim1 = tvSex.getText().toString();
                String trim2 = tvJj.getText().toString();
                // Maps the label to the server code: "男" gives 1, "女" gives 2, and any other text,
                // including an empty tvSex, also gives 2.
                int w = trim1.equals("男") ? 1 : 2;
                if (StringUtils.isEmpty(trim)) {
                    ToastUtil.showLongToast("昵称不能为空！");
                    return;
                }

                // Starts from the map that AppUtils.getSNSTimeSign returns and adds the profile
                // fields plus the mod and act routing keys.
                Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                timeSign.put("intro", trim2);
                // The nickname is sent only when it differs from the bean's. For example, an
                // unchanged nickname leaves "uname" out, while intro and sex are always sent.
                if (!modelUserBean.getUname().equals(trim)) {
                    timeSign.put("uname", trim);//昵称
                }
                timeSign.put("sex", w);//性别
                timeSign.put("mod", "User");
                timeSign.put("act", "save_user_info");
                // Sends the map to the "api.php?app=api" endpoint together with the stored UUID.
                basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
                break;
            case R.id.rl_sex:
                if (opView1 != null) {
                    opView1.show();
                }
                break;
            case R.id.ll_change_head:
                // Only the owner of the profile may change the avatar; for anyone else the tap
                // does nothing.
                if (modelUserBean.getUid() != SpUtil.getSNS_UID()) {
                    return;
                }

                // Opens single-image selection with a freely resizable crop frame and with
                // rotation and scaling off; the crop result returns to onActivityResult with
                // REQUEST_01.
                PictureSelector.create(SNSBaseInformationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .enableCrop(true)// 是否裁剪 true or false
                        .hideBottomControls(false)
                        .freeStyleCropEnabled(true)//裁剪框可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .previewEggs(false)
                        .isDragFrame(true)
                        .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                        .selectionMode(1)// 单选
                        .forResult(REQUEST_01);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives no data or a non-OK result, and both are ignored.
        if (data != null && resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            selectList = PictureSelector.obtainMultipleResult(data);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            String path;
            // Index 0 is enough because selectionMode(1) allows one image; getCutPath is the crop
            // output, since enableCrop is on.
            path = selectList.get(0).getCutPath();
            switch (requestCode) {
                case REQUEST_01:
                    // The cropped image is shown at once, before the upload has an answer.
                    Glide.with(SNSBaseInformationActivity.this)
                            .load(path)
                            .apply(requestOptions).into(head);
                    // The compressed file's path replaces the crop path, so the compressed version
                    // is what gets uploaded.
                    path = BitmapUtil.compressImage(path);
                    File file = new File(path);
                    Map<String, String> timeSignParams = new HashMap<>();
                    // This upload is authorised by the stored OAuth token pair in the form fields,
                    // not by the time-sign map used for saving the profile.
                    timeSignParams.put("oauth_token", SpUtil.getSNS_OAUTHTOKEN());
                    timeSignParams.put("oauth_token_secret", SpUtil.getSNS_OAUTH_TOKEN_SECRET());
                    timeSignParams.put("mod", "User");
                    timeSignParams.put("act", "upload_avatar");
                    timeSignParams.put("user_id", modelUserBean.getUid() + "");
                    PostFormBuilder post = OkHttpUtils.post();
                    // The api.host server, when it is set, takes the place of this host.
                    PostFormBuilder url = post.url(AppUtils.apiHost("https://www.app.example//") + "api.php");
                    // Multipart form: the routing and auth fields go as params and the image goes
                    // as part "Filedata", named after the file.
                    url.params(timeSignParams)
                            .addFile("Filedata", file.getName(), file)
                            .addHeader("Content-Type", "multipart/form-data;")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Network failures are only logged; the user gets no toast and
                                    // the preview image stays.
                                    Log.i("SNSBaseInformation", e.toString());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (StringUtils.notEmpty(response)) {
                                        FllowBean fllowBean = JSON.parseObject(response, FllowBean.class);
                                        // Status 0 means the server refused: the toast shows the
                                        // mapped message with ",请重试！", and a CODE_ERROR broadcast
                                        // carries code 403 to any receiver for that action.
                                        if (fllowBean.getStatus() == 0) {
                                            ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                                            Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                                            intent.putExtra("code", 403);
                                            ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                                            return;
                                        }
                                        // On success app.doctorDetail is set to null before the
                                        // confirmation toast.
                                        app.doctorDetail = null;
                                        ToastUtil.showLongToast("修改成功");
                                    }
                                }
                            });
                    break;
            }
        }
    }

    /**
     * UploadHeadView callback: the same status-0 handling as the direct upload, but a success here
     * only shows the toast and leaves app.doctorDetail as is.
     */
    @Override
    public void changeHeadImage(String response) {
        if (StringUtils.notEmpty(response)) {
            FllowBean fllowBean = JSON.parseObject(response, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            ToastUtil.showLongToast("修改成功");
        }
    }

    @Override
    public void postRequest(String response) {
        if (StringUtils.notEmpty(response)) {

        }
    }

    /**
     * Reply handler for the profile save: status 0 shows the message and broadcasts CODE_ERROR
     * while the screen stays open; any other status clears app.doctorDetail, shows a toast and
     * closes the activity.
     */
    @Override
    public void getRequest(String response) {
        if (StringUtils.notEmpty(response)) {
            if (StringUtils.notEmpty(response)) {
                FllowBean fllowBean = JSON.parseObject(response, FllowBean.class);
                if (fllowBean.getStatus() == 0) {
                    ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                    Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                    intent.putExtra("code", 403);
                    ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                    return;
                }
                app.doctorDetail = null;
                ToastUtil.showLongToast("修改成功");
                finish();
            }
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    /**
     * cancel() also fires any cancel listener set on the dialog before dismissing it.
     */
    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }
}
