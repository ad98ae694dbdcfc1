/*
 * Checks a server for a newer app build and leads the user through installing it. checkVersion
 * asks VersionPresenter for the latest upgrade record; the reply arrives in getLastSysUpgrade,
 * which fills the shared bean and opens the update dialog if the server's version number is above
 * the installed version code. Accepting it checks storage permission and Wi-Fi, then downLoadApk
 * fetches the file on a background thread and installApk hands it to the system installer.
 * Download failures return to the UI through the handler as a toast.
 */
package doctor.wdklian.com.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Toast;

import doctor.wdklian.com.BaseApp;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.bean.VersionUpDateBean;
import doctor.wdklian.com.custom.ProgressBarDialog;
import doctor.wdklian.com.mvp.presenter.BasePresenter.VersionPresenter;
import doctor.wdklian.com.mvp.view.VersionView;
import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.ui.activity.MainActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仅供升级
 */
public class AppCheckVersion implements VersionView {
    /**
     * Request code sent with the storage permission prompt; this class does not start the download
     * when permission is later granted.
     */
    private static final int REQUEST_CODE_READ = 4;
    private final int DOWN_ERROR = 5;
    private Context context;
    private VersionUpDateBean bean = new VersionUpDateBean();
    /**
     * Bound to the looper of the thread that builds this object; the download worker sends
     * DOWN_ERROR here so the toast is shown on that thread instead of the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN_ERROR:
                    //下载apk失败
                    Toast.makeText(context, "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    private VersionPresenter versionPresenter;
    /**
     * Set only when the context is a MainActivity or LoginActivity; for any other context it stays
     * null and is still passed to the presenter and the permission request.
     */
    private BaseActivity mainActivity;


    public AppCheckVersion(Context context) {
        this.context = context;
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        } else if (context instanceof LoginActivity) {
            mainActivity = (LoginActivity) context;
        }
    }

    /**
     * 检测版本号
     */
    public void checkVersion() {
        versionPresenter = new VersionPresenter(mainActivity, this);
        // The path names the upgrade record to fetch; the reply is delivered to getLastSysUpgrade
        // through the VersionView interface.
        versionPresenter.getLastSysUpgrade("upload_apk/care.manager");
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An isForce of 1 makes the dialog mandatory: the back key exits the whole app, there is
        // no ignore button, and touches outside do not close it.
        if (bean.getData().getIsForce() == 1) {
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Requiring a repeat count of 0 reacts to the first event of a back press, not
                    // to its auto-repeats.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        BaseApp.getInstance().finishAllActivity();
                        System.exit(1);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    return false;
                }
            });
        }
        if (null != bean.getData().getUpgradeVersion()) {
            builder.setTitle("发现新版本 " + bean.getData().getUpgradeVersion());
        }
        if (null != bean.getData().getDescription()) {
            // The description is parsed as HTML, so markup from the server is rendered rather than
            // shown literally.
            builder.setMessage("更新内容：" + "\n" + Html.fromHtml(bean.getData().getDescription()));
        }
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without read permission, only the prompt appears and the dialog closes; no
                // download starts on this path.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mainActivity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ);
                } else {
                    // On Wi-Fi the download starts at once; otherwise the user first confirms
                    // using mobile data.
                    if (AppUtils.isWifiConnected(context)) {
                        downLoadApk();
                    } else {
                        showNoWifiDialog();
                    }
                }
                dialog.cancel();
            }
        });
        if (bean.getData().getIsForce() == 0) {
            builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        AlertDialog dialog = builder.create();
        if (bean.getData().getIsForce() == 1) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    /**
     * 当前没有wifi提醒用户是否继续升级
     */
    public void showNoWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("当前为移动网络，您确定更新吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                downLoadApk();
            }
        });
        builder.setNegativeButton("暂不更新", null);
        builder.create().show();
    }

    /**
     * 下载最新apk
     */
    public void downLoadApk() {
        // Any earlier doctor.apk in the app's external files directory is deleted before the new
        // download writes under the same name.
        File file = new File(BaseApp.getInstance().getExternalFilesDir(null), "doctor.apk");
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        // The user cannot dismiss the progress dialog; only the worker thread closes it, on
        // success or failure.
        final ProgressBarDialog pd = new ProgressBarDialog(context);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        new Thread(){
            @Override
            public void run() {
                try {
                    File file = DownLoadManager.getFileFromServer(bean.getData().getUrl(), pd);
                    // The worker waits 3000 ms after the download finishes before opening the
                    // installer.
                    sleep(3000);
                    installApk(file);
                    pd.dismiss(); // 关闭ProgressDialog
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 安装新版本
     */
    private void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(context, "doctor.wdklian.com", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions use a plain file URI; NEW_TASK lets the installer start even when the
            // context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        // For a forced update the app finishes all activities and exits the process right after
        // starting the installer.
        if (bean.getData().getIsForce() == 1) {
            BaseApp.getInstance().finishAllActivity();
            System.exit(1);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String result) {

    }


    @Override
    public void getLastSysUpgrade(String result) {
        try {
            // All four keys are required; a missing one throws JSONException, which is logged, and
            // no dialog is shown.
            JSONObject json = new JSONObject(result);
            String name = json.getString("name");
            String link = json.getString("link");
            String version = json.getString("version");
            String allText = json.getString("allText");
            VersionUpDateBean.DataEntity entity = new VersionUpDateBean.DataEntity();
            // isForce is set to 0 here, so an update found through this reply gets the optional
            // dialog with an ignore button.
            entity.setIsForce(0);
            entity.setUpgradeVersion(name);
            entity.setDescription(allText);
            entity.setUrl(link);
            bean.setData(entity);
            int versionCode = APKVersionCodeUtils.getVersionCode(context);
            // Versions compare as integers: with installed code 12, a server version of "13" shows
            // the dialog, while "12" or an empty version (treated as 0) shows nothing.
            int newVersionCode = StringUtils.notEmpty(version) ? Integer.parseInt(version) : 0;
            if (versionCode < newVersionCode) {
                showUpdateDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
