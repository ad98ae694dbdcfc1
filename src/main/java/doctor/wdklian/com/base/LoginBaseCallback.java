/*
 * Routes Retrofit results for login-related calls: a response with code exactly 200 goes to the
 * subclass's onSuccessful, while every other response and every transport failure goes to onFail.
 * When offline, or when the call failed without a response, onFail opens LoginActivity, clears the
 * saved login flag and leaves a message on the BaseApp instance. Otherwise it parses the server's
 * JSON error body to broadcast, toast or log.
 */
package doctor.wdklian.com.base;

import android.content.Intent;
import android.os.NetworkOnMainThreadException;
import android.widget.Toast;

import doctor.wdklian.com.BaseApp;
import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.ReceiverUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LoginBaseCallback<T> implements Callback<T> {
    private String TAG = getClass().getSimpleName() + ">>>>";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit calls onResponse for any HTTP reply, so only exactly 200 counts as success
        // here; a 201 or 204 is handled by onFail.
        if (200 == response.code()) {
            onSuccessful(call, response);
        } else {
            onFail(call, null, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(call, t, null);
    }

    public abstract void onSuccessful(Call<T> call, Response<T> response);

    protected void onFail(Call<T> call, Throwable t, Response<T> response) {
        String message = null;
        // This check runs first, so while offline even a server error response is never parsed and
        // the user is sent to the login screen.
        if (!AppUtils.isNetworkConnected(BaseApp.getContext())) {
            //未连接到网络的处理
            Intent i = new Intent(BaseApp.getContext(), LoginActivity.class);
            // Required because the activity is started from the application context rather than
            // from an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getContext().startActivity(i);
            SpUtil.saveIS_LOGIN(false);
            BaseApp.getInstance().message = "网络未连接";
            return;
        }

        /**
         * 服务器返回出错
         */
        if (response != null) {
            String errorBodyString = null;
            try {
                // Reading the error body consumes it. A missing body becomes "" so the parse below
                // is skipped and nothing is shown.
                errorBodyString = response.errorBody() != null ? response.errorBody().string() : "";
                JSONObject errorBodyObject;
                if (StringUtils.notEmpty(errorBodyString)) {
                    errorBodyObject = new JSONObject(errorBodyString);
                    // getString throws JSONException when "code" or "message" is absent, which
                    // sends control to the fallback that reparses the same text expecting
                    // "status".
                    String code = errorBodyObject.getString("code");
                    String message1 = errorBodyObject.getString("message");
                    // For example, {"code":"403",...} sends a broadcast instead of a toast, "123"
                    // toasts the message with extra text appended, and any other code toasts the
                    // message as is.
                    switch (code) {
                        case "403": {
                            Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                            intent.putExtra("code", 403);
                            ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                            break;
                        }

                        case "123":
                            Toast.makeText(BaseApp.getInstance().getBaseContext(), message1 + "快去注册吧！", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            Toast.makeText(BaseApp.getInstance().getBaseContext(), message1, Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            } catch (JSONException e) {
                JSONObject jsonObject;
                try {
                    // If the body is not JSON at all, this parse fails too and only a stack trace
                    // is printed.
                    jsonObject = new JSONObject(errorBodyString);
                    String status = jsonObject.getString("status");
                    // The value is discarded, but a missing "message" still throws, so a body with
                    // only a status produces no toast. Statuses other than "500" are silently
                    // ignored.
                    jsonObject.getString("message");
                    switch (status) {
                        case "500":
                            Toast.makeText(BaseApp.getInstance().getBaseContext(), "快去联系后台，接口返回500了哦", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } catch (IOException e) {
                ToastUtil.showLongToast(e.toString());
                e.printStackTrace();
            }
        } else {
            /**
             * retrofit错误输出(客户端出错)
             */
            if (t instanceof ConnectException) {
                message = "网络连接有问题!";
            } else if (t instanceof SocketTimeoutException) {
                message = "连接超时!";
            } else if (t instanceof NullPointerException) {
                message = "程序出错，空指针错误!";
            } else if (t instanceof IllegalArgumentException) {
                message = "程序出错，错误的请求参数!";
            } else if (t instanceof ArithmeticException) {
                message = "程序出错，数值计算出错!";
            } else if (t instanceof NetworkOnMainThreadException) {
                message = "程序出错，网络请求放在主线程中运行!";
            } else if (t instanceof IllegalStateException) {
                message = "程序出错，网络请求要放在主线程中运行!";
            } else if (t instanceof IndexOutOfBoundsException) {
                message = "数组越界异常!";
            } else if (t instanceof IOException) {
                message = "后台连不上了哦！联系管理员处理吧！";
            } else {
                // getMessage can return null, and that null is what gets stored below.
                message = t.getMessage();
            }
            //返回登录界面
            Intent i = new Intent(BaseApp.getContext(), LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getContext().startActivity(i);
            // The flag is cleared on every client-side failure, not only on network errors.
            SpUtil.saveIS_LOGIN(false);
            BaseApp.getInstance().message = message;
            return;
        }
    }
}
