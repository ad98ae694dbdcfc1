/*
 * Holds app-wide state: a static reference to itself set in onCreate, a message for the login
 * screen, the current doctor's details, and a list of live activities kept up to date by lifecycle
 * callbacks. finishAllActivity walks that list to close every screen at once. getInstance and
 * getContext return null until onCreate has run.
 */
package doctor.wdklian.com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import doctor.wdklian.com.bean.DoctorDetailBean;
import doctor.wdklian.com.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局上下文、登录提示信息、当前医生信息，以及存活界面的记录（用于一次关闭全部界面）。
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    /**
     * 退回登录页时要提示的信息，登录页读过后清空
     */
    public String message;

    /**
     * 当前医生的详情
     */
    public DoctorDetailBean doctorDetail;

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before SpUtil.init and before any activity is created, so the static
        // getters already work inside activity onCreate.
        instance = this;
        SpUtil.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added on create and removed only on destroy, so the list also
                // holds activities that are finishing but not yet destroyed.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 关闭所有存活的界面
     */
    public void finishAllActivity() {
        // The loop walks a copy because destroy callbacks remove entries from activities. The
        // isFinishing check skips screens that are already closing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
