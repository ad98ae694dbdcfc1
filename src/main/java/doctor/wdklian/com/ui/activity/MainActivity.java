/*
 * Hosts the home screen, where a RadioGroup of tabs swaps fragments kept in a SparseArray keyed by
 * tab id. The contact_tab instead opens CloudServiceActivity, and onResume switches back to the
 * first tab afterwards. Each resume connects to RongIM with the stored token, or asks RYPresenter
 * for a token, which comes back through getRyToken. Startup runs an install-permission check, then
 * a storage-permission check, and ends in an app version check. A MoreWindow popup starts image or
 * video picks, and their results are forwarded to CreateWeiboActivity.
 */
package doctor.wdklian.com.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.RongYunBean;
import doctor.wdklian.com.custom.MoreWindow;
import doctor.wdklian.com.mvp.presenter.RYPresenter.RYPresenter;
import doctor.wdklian.com.mvp.view.RongYunView;
import doctor.wdklian.com.service.RYService;
import doctor.wdklian.com.ui.activity.sns.CreateWeiboActivity;
import doctor.wdklian.com.ui.fragment.CloudServiceFragment;
import doctor.wdklian.com.ui.fragment.DoctorPatientCircleFragment;
import doctor.wdklian.com.ui.fragment.MessageFragment;
import doctor.wdklian.com.ui.fragment.MyFragment;
import doctor.wdklian.com.ui.fragment.MyPatientsFragment;
import doctor.wdklian.com.ui.fragment.SNSFragment;
import doctor.wdklian.com.util.AppCheckVersion;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StatusBarUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.List;

public class MainActivity extends BaseActivity implements RongYunView {
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.today_tab)
    RadioButton todayTab;
    @BindView(R.id.record_tab)
    RadioButton recordTab;
    @BindView(R.id.contact_tab)
    RadioButton contactTab;
    @BindView(R.id.settings_tab)
    RadioButton settingsTab;
    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;
    @BindView(R.id.sign_iv)
    ImageView signIv;
    /**
     * Tab fragments keyed by RadioButton id; record_tab and message_tab get a new instance on
     * every selection, while the others keep the instance created in init.
     */
    private SparseArray<Fragment> mFragmentSparseArray;
    /**
     * Created lazily on the first openSelect and reused afterwards.
     */
    private MoreWindow mMoreWindow;
    /**
     * The four request codes are distinct so results can be routed: 1 for an image pick, 2 for a
     * video pick, 3 for the unknown-sources settings screen, and 4 for the storage read
     * permission.
     */
    public static final int REQUEST_01 = 1;
    public static final int REQUEST_02 = 2;
    private static final int INSTALL_PERMISS_CODE = 3;
    private static final int REQUEST_CODE_READ = 4;
    /**
     * Id of the most recently checked tab; onResume reads it to leave the contact_tab state.
     */
    private int checkChekid;
    /**
     * Assigned only once storage read permission is held, either by checkPromission or by
     * onRequestPermissionsResult.
     */
    AppCheckVersion version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Assigned by createPresenter; onResume calls it when no RongIM token is saved, so
     * createPresenter must have run before the first resume.
     */
    RYPresenter ryPresenter;

    @Override
    public BasePresenter createPresenter() {
        ryPresenter = new RYPresenter(this);
        return ryPresenter;
    }


    @Override
    public void init() {
        // The dialog this may show does not block, so the tab setup below still runs right away.
        setInstallPermission();
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.today_tab, new MyPatientsFragment());
        mFragmentSparseArray.append(R.id.record_tab, new SNSFragment());
        mFragmentSparseArray.append(R.id.contact_tab, new CloudServiceFragment());
        mFragmentSparseArray.append(R.id.settings_tab, new MyFragment());
        mFragmentSparseArray.append(R.id.message_tab, new MessageFragment());
        mFragmentSparseArray.append(R.id.circle_tab, new DoctorPatientCircleFragment());
        // Records every selection, then either launches CloudServiceActivity for contact_tab,
        // whose fragment is never shown, or puts the selected tab's fragment into the container.
        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkChekid = checkedId;
                if (checkedId == R.id.contact_tab) {
                    Intent intent = new Intent(MainActivity.this, CloudServiceActivity.class);
                    startActivity(intent);
                } else {
                    // SNSFragment and MessageFragment build their pages only in
                    // setUserVisibleHint(true), once per instance, so each visit gets a new one.
                    if (checkedId == R.id.record_tab) {
                        mFragmentSparseArray.put(checkedId, new SNSFragment());
                    } else if (checkedId == R.id.message_tab) {
                        mFragmentSparseArray.put(checkedId, new MessageFragment());
                    }
                    getSupportFragmentManager().beginTransaction().
                            replace(R.id.fragment_container, mFragmentSparseArray.get(checkedId)).commit();
                    // commit only schedules the transaction; running it now attaches the fragment
                    // before setUserVisibleHint(true) is called on it below.
                    getSupportFragmentManager().executePendingTransactions();
                    mFragmentSparseArray.get(checkedId).setUserVisibleHint(true);
                }
            }
        });
        // The first tab's fragment is added directly without a checked-change event, so
        // setUserVisibleHint is not called on it here.
        getSupportFragmentManager().beginTransaction().
                add(R.id.fragment_container, mFragmentSparseArray.get(R.id.today_tab)).commit();
        signIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelect(v);
            }
        });
    }

    /**
     * Shows the popup anchored at the tapped view and sets its item listener again on every call.
     */
    public void openSelect(View v) {
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this);
        }
        mMoreWindow.showMoreWindow(v);
        mMoreWindow.setOnItemClick(new MoreWindow.IMoreWindowListener() {
            @Override
            public void OnItemClick(View v) {
                switch (v.getId()) {
                    // Only shows a toast.
                    case R.id.tv_create_weibo_sign:
                        ToastUtil.showLongToast("签到");
                        break;
                    case R.id.tv_create_weibo_pic:
                        ToastUtil.showLongToast("相册");
                        // Single-image gallery pick with a draggable free-style crop frame; the
                        // result returns to onActivityResult under REQUEST_01.
                        PictureSelector.create(MainActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(true)// 是否裁剪
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .previewEggs(false)//预览的时候 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .isDragFrame(true)// 是可以拖动裁剪框
                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(REQUEST_01);
                        break;
                    case R.id.tv_create_weibo_camera:
                        // Uses the same image-gallery configuration and request code as the album
                        // item, so it also ends in uploadType 1.
                        PictureSelector.create(MainActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(true)// 是否裁剪
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .previewEggs(false)//预览的时候 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .isDragFrame(true)// 是可以拖动裁剪框
                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(REQUEST_01);
                        break;
                    case R.id.tv_create_weibo_video:
                        ToastUtil.showLongToast("拍摄视频");
                        // Video picks come back under REQUEST_02, which onActivityResult forwards
                        // with uploadType 2.
                        PictureSelector.create(MainActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .enableCrop(true)// 是否裁剪
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .previewEggs(false)//预览的时候 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .isDragFrame(true)// 是可以拖动裁剪框
                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(REQUEST_02);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(MainActivity.this, Color.WHITE);
        // Runs on every resume: a saved token is used to connect, otherwise the presenter is asked
        // for one using the saved uid and nickname, and getRyToken then stores the reply and
        // connects.
        if (StringUtils.notEmpty(SpUtil.getRY_TOKEN())) {
            connect(SpUtil.getRY_TOKEN());
        } else {
            ryPresenter.getRyToken(SpUtil.getUID(), SpUtil.getNICKNAME());
        }
        // 从云服务页返回时切回首页
        if (checkChekid == R.id.contact_tab) {
            // Checking todayTab fires the group listener, which sets checkChekid to today_tab so
            // this block does not repeat on the next resume; the listener also replaces the
            // container, and the transaction below replaces it again with the same fragment.
            todayTab.setChecked(true);
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, mFragmentSparseArray.get(R.id.today_tab)).commit();
        }
    }

    /**
     * Opens the RongIM connection; on success it caches the local user info and starts RYService,
     * and on error it tries again with the saved token.
     */
    public void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误。可以从下面两点检查 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
             *                         2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
             */
            @Override
            public void onTokenIncorrect() {
                ToastUtil.showLongToast("Token 错误");
            }

            /**
             * 连接融云成功
             */
            @Override
            public void onSuccess(String userid) {
                Log.i("mainActivity", userid + "连接了");

                // The RongIM user id is the uid and shop id joined by an underscore (uid 12 and
                // shop id 3 give "12_3"), paired with the saved nickname and the avatar URI.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(SpUtil.getUID() + "_" + SpUtil.getSHOP_ID() + "", SpUtil.getNICKNAME(), Uri.parse(SpUtil.getFACE())));
                // 保持融云连接（RYService 用保存的 token 定时重连）
                startService(new Intent(MainActivity.this, RYService.class));

            }

            /**
             * 连接融云失败
             * @param errorCode 错误码，可到官网 查看错误码对应的注释
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Calls connect again only when a token is saved, so every failure starts another
                // attempt while one is stored; a toast is shown for each failure.
                if (StringUtils.notEmpty(SpUtil.getRY_TOKEN())) {
                    connect(SpUtil.getRY_TOKEN());
                }
                ToastUtil.showLongToast("融云连接失败");
            }
        });
    }

    //设置权限
    public void setInstallPermission() {
        // The per-app unknown-sources permission and canRequestPackageInstalls exist from API 26;
        // older versions go straight to the storage check.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                checkPromission();
            } else {
                //请求安装未知应用来源的权限
                showAlert(MainActivity.this, "安装权限", "需要打开允许来自此来源，请去设置中开启此权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            toInstallPermissionSettingIntent();
                        } else {
                            checkPromission();
                        }
                    }
                });
            }
        } else {
            checkPromission();
        }
    }

    private void checkPromission() {
        // Version checking runs only with storage read permission; without it, the answer to the
        // request goes to onRequestPermissionsResult, which starts the check if the permission is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ);
        } else {
            version = new AppCheckVersion(this);
            version.checkVersion();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The package: URI limits the settings screen to this app.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    /**
     * Static so any context can use it; the dialog has only a positive button, and
     * setCancelable(false) stops back presses and outside taps from dismissing it.
     */
    public static void showAlert(Context context, String title, String content, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton("确定", listener);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.logo);
        builder.create().show();
    }

    /**
     * 请求权限结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_READ:      //读取手机内存
                // An empty permissions array means the request was interrupted, so nothing is
                // done.
                if (permissions.length == 0) {
                    break;
                }

                // Only the first permission and the first grant result are examined, matching the
                // single-permission request made in checkPromission.
                switch (permissions[0]) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            version = new AppCheckVersion(this);
                            version.checkVersion();
                        } else {
                            //用户拒绝授权
                            Toast.makeText(this, "您拒绝了我的权限许可请求", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the unknown-sources settings restarts the chain at the storage check.
        if (resultCode == RESULT_OK && requestCode == INSTALL_PERMISS_CODE) {
            checkPromission();
        }
        if (resultCode == RESULT_OK && (requestCode == REQUEST_01 || requestCode == REQUEST_02)) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Reads the first selection, so the returned list must be non-empty; SINGLE selection
            // mode yields at most one entry.
            String picPath = selectList.get(0).getCutPath();
            Intent intent = new Intent(MainActivity.this, CreateWeiboActivity.class);

            // uploadType 1 means images, 2 means video; both carry the selection list as a
            // Serializable extra.
            switch (requestCode) {
                case REQUEST_01:
                    intent.putExtra("uploadType", 1);
                    intent.putExtra("options", (Serializable) selectList);
                    startActivity(intent);
                    break;
                case REQUEST_02:
                    intent.putExtra("uploadType", 2);
                    intent.putExtra("options", (Serializable) selectList);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; it is 0 until the first press.
     */
    private long exitTime;

    @Override
    public void onBackPressed() {
        // A press more than 3000 ms after the recorded one only shows the toast and records the
        // time, while a press within 3000 ms goes to the home screen. For example, presses at
        // 10000 and 12000 ms: the first shows the toast (10000 − 0 > 3000) and the second opens
        // home (2000 ms apart). A third press at 14500 shows the toast again (4500 ms after the
        // recorded 10000).
        if (System.currentTimeMillis() - exitTime > 3000) {
            ToastUtil.showLongToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // The launcher intent moves the user to the home screen; this code does not call
            // finish, so the activity is left in place.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Hands RongYunView callers the activity's bindToLifecycle transformer.
        return this.bindToLifecycle();
    }

    @Override
    public void getRyToken(String data) {
        // Nothing is saved or connected when data is empty or parsing yields null.
        RongYunBean bean = null;
        if (StringUtils.notEmpty(data)) {
            bean = JSON.parseObject(data, RongYunBean.class);
        }
        if (bean != null) {
            // Saving the token before connecting lets onResume and onError reuse it later.
            SpUtil.saveRY_TOKEN(bean.getToken());
            connect(bean.getToken());
        }
    }

    @Override
    public void showProgressDialog() {
        // Uses the base class's progressDialog; hideProgressDialog dismisses it with cancel.
        this.progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        this.progressDialog.cancel();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLongToast(msg);
    }
    @Override
    public BaseView createView() {
        // The activity itself is the RongYunView passed to the base class and to RYPresenter.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page;
    }

}
