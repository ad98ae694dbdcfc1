/*
 * Wraps Android broadcast sending and receiver registration for single-action intents. Each
 * operation is offered twice: once on the application context from BaseApp.getContext(), and once
 * on an Activity the caller passes in. The send methods set the action and fire an unordered
 * broadcast. The register methods build an IntentFilter with one action, optionally with a
 * priority, and register the receiver on the chosen context.
 */
package doctor.wdklian.com.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import doctor.wdklian.com.BaseApp;

/**
 * 类描述：广播工具类
 */

public class ReceiverUtil {
    public static final String DATA_REFRESH = "doctor.wdklian.com.DATA_REFRESH";

    public static final String CODE_ERROR = "doctor.wdklian.com.CODE_ERROR";


    /**
     * 新建一个Intent，该Intent的Action是action
     */
    public static void sendBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        BaseApp.getContext().sendBroadcast(intent);
    }

    /**
     * 传递这个Intent，并把它的Action设为action
     */
    public static void sendBroadcast(String action, Intent intent) {
        // The caller's Intent is changed in place, so any action it already carried is
        // overwritten, while its extras travel with the broadcast.
        intent.setAction(action);
        BaseApp.getContext().sendBroadcast(intent);
    }

    public static void sendBroadcast(Activity activity, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        activity.sendBroadcast(intent);
    }

    public static void sendBroadcast(Activity activity, String action, Intent intent) {
        intent.setAction(action);
        activity.sendBroadcast(intent);
    }

    /**
     * 在活动上注册这个广播接收器，并指定优先级
     */
    public static void registReceiver(Activity activity, BroadcastReceiver receiver, String action, int priority) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Priority only orders receivers for ordered broadcasts, and the sendBroadcast calls in
        // this class send unordered ones.
        filter.setPriority(priority);
        // The receiver is bound to this activity and must be unregistered from the same activity
        // before that activity is destroyed.
        activity.registerReceiver(receiver, filter);
    }

    /**
     * 注册这个广播接收器
     */
    public static void registReceiver(Activity activity, BroadcastReceiver receiver, String action) {

        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        activity.registerReceiver(receiver, filter);
    }

    /**
     * 在应用全局上下文上注册广播接收器，并指定优先级
     */
    public static void registReceiver(BroadcastReceiver receiver, String action, int priority) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        filter.setPriority(priority);
        // On the application context the receiver outlives any single activity, until it is
        // unregistered from that same context.
        BaseApp.getContext().registerReceiver(receiver, filter);
    }

    /**
     * 在应用全局上下文上注册广播接收器
     */
    public static void registReceiver(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        BaseApp.getContext().registerReceiver(receiver, filter);
    }

}
