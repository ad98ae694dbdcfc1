/*
 * Base Retrofit callback that splits each result into onSuccessful for HTTP 200 and a shared
 * onFail for everything else, so subclasses write only the success path. onFail first checks
 * connectivity, and when offline it sends the user to LoginActivity and marks them logged out.
 * Transport failures become a toast chosen by exception type. HTTP error responses are read as
 * JSON and dispatched on their code field, which can force a logout, broadcast a 403 event or show
 * the server's message; a fallback reads a status field instead. It relies on the BaseApp context
 * and instance to start activities, show toasts and store the last message.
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

/**
 * @describe 描述信息：封装错误处理
 */

public abstract class BaseCallback<T> implements Callback<T> {

    private String TAG = this.getClass().getSimpleName() + ">>>>";


    /**
     * Called only when the HTTP status is exactly 200; any other status, including other 2xx codes
     * such as 201 or 204, goes to onFail instead.
     */
    public abstract void onSuccessful(Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (200 == response.code()) {
            onSuccessful(call, response);
        } else {
            // A null throwable with a non-null response sends onFail down the error-body path
            // rather than the exception-toast path.
            onFail(call, null, response);
        }
    }

    /**
     * Retrofit calls this when no response arrived, for example on a connection or timeout error,
     * so onFail gets the throwable and a null response.
     */
    @Override
    public void onFailure(Call<T> call, Throwable e) {
        onFail(call, e, null);
    }

    /**
     * Checks run in a fixed order: no network, then a missing response, then a missing error body,
     * then the parsed body. Each branch returns or ends there, so one failure gets one kind of
     * handling. Subclasses may override this to change the handling.
     */
    protected void onFail(Call<T> call, Throwable e, Response<T> response) {
        //针对杂症处理
        if (!AppUtils.isNetworkConnected(BaseApp.getContext())) {
            //未连接网络，直接跳转到登录
            Intent intent = new Intent(BaseApp.getContext(), LoginActivity.class);
            // The flag is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getContext().startActivity(intent);
            SpUtil.saveIS_LOGIN(false);
            // Stores the reason on the app instance where other code can read it; the logout cases
            // below put the server message in the same field.
            BaseApp.getInstance().message = "网络未连接";
            // Returning here skips all error-body parsing and toasts while offline.
            return;
        }
        String message = null;
        // A null response means the call came from onFailure, so e is set. ConnectException and
        // SocketTimeoutException are tested before IOException because both are IOException
        // subclasses and would otherwise get the generic back-end message; for example, a read
        // timeout shows the timeout text.
        if (response == null) {
            ToastUtil.showLongToast(
                    e instanceof ConnectException ? "网络连接有问题!" :
                            e instanceof SocketTimeoutException ? "连接超时!" :
                                    e instanceof NullPointerException ? "程序出错，空指针错误!" :
                                            e instanceof IllegalArgumentException ? "程序出错，错误的请求参数!" :
                                                    e instanceof ArithmeticException ? "程序出错，数值计算出错!" :
                                                            e instanceof NetworkOnMainThreadException ? "程序出错，网络请求放在主线程中运行!" :
                                                                    e instanceof IllegalStateException ? "程序出错，网络请求要放在主线程中运行!" :
                                                                            e instanceof IndexOutOfBoundsException ? "数组越界异常!" :
                                                                                    e instanceof IOException ? "后台连不上了哦！联系管理员处理吧！" :
                                                                                            e.getMessage());
            return;
        }
        // An error response without a body ends silently, with no toast.
        if (response.errorBody() == null) {
            return;
        }
        try {

            // string() consumes the body, so it can be read only once; the text is kept in message
            // so the fallback below can parse it again.
            message = response.errorBody().string();

            if (StringUtils.notEmpty(message)) {
                JSONObject object = new JSONObject(message);
                // getString throws JSONException when the key is absent, which moves handling to
                // the status-field fallback. A numeric code such as 110 comes back as the text
                // "110", which matches the cases below.
                String code = object.getString("code");
                // A body that has a code but no message also throws here, so it too ends in the
                // fallback.
                String msg = object.getString("message");
                switch (code) {
                    // Codes 110 and 109 take the same route: open the login screen, clear the
                    // logged-in flag, keep the server message, call finishAllActivity, then show
                    // the message.
                    case "110":
                        Intent intent = new Intent(BaseApp.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApp.getContext().startActivity(intent);
                        SpUtil.saveIS_LOGIN(false);
                        BaseApp.getInstance().message = msg;
                        //销毁所有界面
                        BaseApp.getInstance().finishAllActivity();
                        Toast.makeText(BaseApp.getInstance().getBaseContext(), msg, Toast.LENGTH_LONG).show();
                        break;
                    case "109":
                        Intent intent2 = new Intent(BaseApp.getContext(), LoginActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApp.getContext().startActivity(intent2);
                        SpUtil.saveIS_LOGIN(false);
                        BaseApp.getInstance().message = msg;
                        //销毁所有界面
                        BaseApp.getInstance().finishAllActivity();
                        Toast.makeText(BaseApp.getInstance().getBaseContext(), msg, Toast.LENGTH_LONG).show();
                        break;
                    // Code 123 shows the server message followed by a prompt to register, with no
                    // navigation.
                    case "123":
                        Toast.makeText(BaseApp.getInstance().getBaseContext(), msg + "快去注册吧！", Toast.LENGTH_LONG).show();
                        break;
                    // Code 003 logs out the same way as 110 but shows no toast.
                    case "003":
                        Intent intent1 = new Intent(BaseApp.getContext(), LoginActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApp.getContext().startActivity(intent1);
                        SpUtil.saveIS_LOGIN(false);
                        BaseApp.getInstance().message = msg;
                        //销毁所有界面
                        BaseApp.getInstance().finishAllActivity();
                        return;
                    // Code 403 does no navigation or toast here; it broadcasts the CODE_ERROR
                    // action with the code as an int extra for any receiver registered for it.
                    case "403":
                        Intent intent3 = new Intent("doctor.wdklian.com.CODE_ERROR");
                        intent3.putExtra("code",            403);
                        ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR",intent3);
                        return;
                    default:
                        Toast.makeText(BaseApp.getInstance().getBaseContext(), msg, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        } catch (IOException ex) {
            // Here an IOException can only come from reading the error body; its text is shown as
            // a toast.
            ToastUtil.showLongToast(ex.toString());
            ex.printStackTrace();
        } catch (JSONException e1) {
            //没有code字段时按status字段解析
            try {
                // Reached when the body is not JSON or lacks code or message. A body that is not
                // JSON fails again here and ends in the inner catch.
                JSONObject object = new JSONObject(message);
                String status = object.getString("status");
                String msg = object.getString("message");

                // Only status 500 gets a toast; any other status value is ignored silently.
                switch (status) {
                    case "500":
                        Toast.makeText(BaseApp.getInstance().getBaseContext(), "快去联系后台，接口返回500了哦", Toast.LENGTH_LONG).show();
                        return;
                }
            } catch (JSONException e2) {
                // A body with neither usable field set is only logged.
                e2.printStackTrace();
                return;
            }
        }
    }
}
