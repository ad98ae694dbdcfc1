/*
 * Keeps a RongIM connection attempt running for as long as the service stays started. Each start
 * replaces any running Timer with one that fires after one second and then every five seconds. The
 * timer thread only posts message 1 to the handler. The handler then calls connect with the token
 * read from SpUtil at that moment, so a token saved later is used on the next tick. After a
 * successful connect, the current user's info is pushed into RongIM's user cache.
 */
package doctor.wdklian.com.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

public class RYService extends Service {

    Timer timer;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created the service, not on the Timer thread; what 1 is the only message acted on.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    connect(SpUtil.getRY_TOKEN());
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private class MyThread extends Thread {
        @Override
        public void run() {
            connect(SpUtil.getRY_TOKEN());
        }
    }


    // 开始连接融云
    public void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                ToastUtil.showLongToast("Token 错误");
            }

            @Override
            public void onSuccess(String s) {

                // The cached user id joins UID and shop id with an underscore, e.g. UID 12 and
                // shop 7 give "12_7", and the stored face string is parsed into a Uri.
                Log.i("RYService", "连接了");
                //重置用户信息缓存
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(SpUtil.getUID() +
                        "_" + SpUtil.getSHOP_ID(),
                        SpUtil.getNICKNAME(), Uri.parse(SpUtil.getFACE())));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                // Leaves the retry to the next timer tick while a token is stored.
                if (StringUtils.notEmpty(SpUtil.getRY_TOKEN())) {
                    Log.w("RYService", "connect failed, next timer tick retries: " + errorCode);
                }
                ToastUtil.showLongToast("融云连接失败");
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling the previous Timer first keeps repeated starts from stacking several
        // schedules that would each trigger connects.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // First tick after 1000 ms, then one every 5000 ms until onDestroy or the next start
        // cancels it; START_STICKY asks the system to recreate the service if its process is
        // killed.
        timer.schedule(timerTask, 1000, 5000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        // Stops further ticks; a message already queued in the handler can still run.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
