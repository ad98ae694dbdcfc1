/*
 * Requests the latest system upgrade record for an id and passes the raw reply text to a
 * VersionView. Unlike the other presenters here, it is built with an activity LifecycleProvider,
 * which goes to the two-argument base constructor. The request itself is a plain enqueued Retrofit
 * call. A progress dialog is shown before the call starts and hidden in both the success and
 * failure callbacks.
 */
package doctor.wdklian.com.mvp.presenter.BasePresenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import doctor.wdklian.com.base.BaseCallback;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.mvp.model.DataBaseManager;
import doctor.wdklian.com.mvp.view.VersionView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class VersionPresenter extends BasePresenter<VersionView> {

    private DataBaseManager dataManager;
    /**
     * Holds the same provider that was handed to the base constructor.
     */
    LifecycleProvider<ActivityEvent> activityProvider;

    public VersionPresenter(LifecycleProvider<ActivityEvent> activityProvider, VersionView baseView) {
        super(activityProvider,baseView);
        this.activityProvider = activityProvider;
        dataManager = DataBaseManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void getLastSysUpgrade(String id) {
        baseView.showProgressDialog();
        // The call is only created here; nothing is sent until enqueue below.
        Call<ResponseBody> call = dataManager.getLastSysUpgrade(id);
        call.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseView.hideProgressDialog();
                try {
                    String string = response.body().string();
                    Log.i("getLastSysUpgrade", string);
                    // The view method shares the request's name and gets the unparsed body, which
                    // has already been logged under the same tag.
                    baseView.getLastSysUpgrade(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response) {
                super.onFail(call, t, response);
                // Placed after super.onFail so the base handling sees the failure before the
                // dialog closes.
                baseView.hideProgressDialog();
            }
        });
    }
}
