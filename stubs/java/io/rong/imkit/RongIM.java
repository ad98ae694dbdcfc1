// Stand-in for RongCloud IMKit (io.rong.imkit), written from this app's calls.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * IMKit without a cloud: keeps the current user and the user infos it is given, and opens the
 * app's own conversation screens.
 */
public class RongIM {

    // 应用 manifest 中声明的会话界面
    private static final String CONVERSATION_ACTIVITY = "doctor.wdklian.com.ui.ry.ConversationActivity";
    private static final String CONVERSATION_LIST_ACTIVITY = "doctor.wdklian.com.ui.ry.ConversationListActivity";

    private static final RongIM INSTANCE = new RongIM();

    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private boolean messageAttachedUserInfo;
    // 本 stand-in 不会收到消息，这两个提示没有可显示的内容
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    /**
     * The current user: the one set last, else the cached info of the connected user id.
     */
    public UserInfo getCurrentUserInfo() {
        if (currentUserInfo != null) {
            return currentUserInfo;
        }
        return getUserInfo(RongIMClient.getInstance().getCurrentUserId());
    }

    /**
     * When set, a sent message is shown with its sender's name.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public boolean isMessageAttachedUserInfo() {
        return messageAttachedUserInfo;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * The cached info of a user, or null.
     */
    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : userInfoCache.get(userId);
    }

    /**
     * Opens the app's ConversationActivity with the extras "targetId" and "title".
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        RongContext.init(context);
        Intent intent = new Intent().setClassName(context, CONVERSATION_ACTIVITY);
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * Opens the app's ConversationListActivity; its data is a
     * rong://package/conversationlist Uri with one query parameter per conversation type.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        RongContext.init(context);
        Uri.Builder uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> e : supportedConversation.entrySet()) {
                uri.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Intent intent = new Intent().setClassName(context, CONVERSATION_LIST_ACTIVITY);
        intent.setData(uri.build());
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
