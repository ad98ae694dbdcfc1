/*
 * RxJava observer base that shows a progress dialog on subscribe, reads each item as a BaseModel
 * and routes it by its code, and turns stream errors into readable text for the subclass. Code 200
 * reaches onSuccess. Other codes show a toast or the view's error, and any exception while
 * handling an item goes to onError(String). The dialog is hidden on completion or error, and every
 * view call is skipped when the view is null.
 */
package doctor.wdklian.com.base;

import android.net.ParseException;

import com.alibaba.fastjson.JSONException;

import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    /**
     * Internal codes that onError(Throwable) passes to onException to pick a message; they are not
     * HTTP statuses.
     */
    public static final int PARSE_ERROR = 1001;//解析数据失败
    public static final int BAD_NETWORK = 1002;//网络问题
    public static final int CONNECT_ERROR = 1003;//连接错误
    public static final int CONNECT_TIMEOUT = 1004;//连接超时

    /**
     * May be null; every use checks it first, so the observer also works without a screen.
     */
    protected BaseView view;

    public abstract void onSuccess(T data);

    public abstract void onError(String msg);

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.showProgressDialog();
        }
    }

    /**
     * T must be a BaseModel subclass: any other type throws ClassCastException, which is caught
     * and reported through onError(String), as is any exception thrown by onSuccess. Code 401 is
     * dropped silently, 520 shows a short toast only when the message is non-empty, and every
     * other code goes to view.showError.
     */
    @Override
    public void onNext(T data) {
        try {
            if (((BaseModel) data).getCode() == 200) {
                onSuccess(data);
            } else {
                if (((BaseModel) data).getCode() != 401) {
                    if (((BaseModel) data).getCode() == 520) {
                        if (!AppUtils.isEmptyString((((BaseModel) data).getMessage()))) {
                            ToastUtil.showShortToast((((BaseModel) data).getMessage()));
                        }
                    } else {
                        if (view != null) {
                            view.showError((((BaseModel) data).getMessage()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideProgressDialog();
        }

        // InterruptedIOException covers socket timeouts. The JSONException tested here is
        // fastjson's, so org.json parse errors fall to the generic branch and report their
        // toString text.
        if (e instanceof HttpException) {
            //   HTTP错误
            onException(BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //   连接错误
            onException(CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            onException(CONNECT_TIMEOUT);
        } else if (e instanceof JSONException
                || e instanceof ParseException) {
            //  解析错误
            onException(PARSE_ERROR);
        } else {
            if (e != null) {
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
    }

    /**
     * Maps an internal code to its message; a value outside the four constants calls nothing.
     */
    private void onException(int unknownError) {
        switch (unknownError) {
            case CONNECT_ERROR:
                onError("连接错误");
                break;
            case CONNECT_TIMEOUT:
                onError("连接超时");
                break;
            case BAD_NETWORK:
                onError("网络问题");
                break;
            case PARSE_ERROR:
                onError("解析数据失败");
                break;
        }
    }


    @Override
    public void onComplete() {
        if (view != null) {
            view.hideProgressDialog();
        }

    }
}
