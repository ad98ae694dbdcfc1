/*
 * Connects to the RongIM service with a token and drives the login screen from the result. Every
 * outcome cancels the login activity's progress dialog. On success it also records the logged-in
 * flag, publishes the user's profile from SpUtil and opens MainActivity. Token and connection
 * failures instead show a toast.
 */
package doctor.wdklian.com.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.ui.activity.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 类描述：融云工具类<p>
 */

public class RyConnect {

    public static void  connect(String token, Context context){
        // The context must be a LoginActivity; any other type fails this cast before the
        // connection is even attempted.
        final LoginActivity mainActivity = (LoginActivity) context;
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                //token过期或者不正确。
                mainActivity.progressDialog.cancel();
                ToastUtil.showLongToast("Token 错误");
            }

            @Override
            public void onSuccess(String userId) {
               SpUtil.saveIS_LOGIN(true);
                mainActivity.progressDialog.cancel();
                Log.d("LoginActivity", "--onSuccess" + userId);
                //设置当前用户信息
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, SpUtil.getNICKNAME(), Uri.parse(SpUtil.getFACE())));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                //开启新消息和未读消息提示
                RongIM.getInstance().enableNewComingMessageIcon(true);
                RongIM.getInstance().enableUnreadMessageIcon(true);
                //进入用户的主界面
                context.startActivity(new Intent(context, MainActivity.class));

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //连接融云失败
                mainActivity.progressDialog.cancel();
                // The failure paths leave the IS_LOGIN flag untouched, so it keeps whatever value
                // it had before this attempt.
                ToastUtil.showLongToast("融云连接失败");
            }
        });
    }
}
