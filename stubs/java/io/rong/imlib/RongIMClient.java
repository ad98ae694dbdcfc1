// Stand-in for RongCloud IMLib (io.rong.imlib), written from this app's calls.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.cs.CustomServiceManager;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM client without a cloud: connecting accepts a token that names its user, and the conversations
 * live in memory.
 */
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private String currentUserId;
    // 最近的会话在前
    private final List<Conversation> conversations = new ArrayList<>();
    // 本 stand-in 没有客服会话，评价回调不会发生
    private CustomServiceManager.OnHumanEvaluateListener humanEvaluateListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * A token names its user after its last ':' (as the app's server issues them); a token
     * without a user is incorrect. The callback comes on the main thread.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId = token == null ? "" : token.substring(token.lastIndexOf(':') + 1).trim();
                if (token == null || token.indexOf(':') < 0 || userId.length() == 0) {
                    callback.onTokenIncorrect();
                    return;
                }
                INSTANCE.currentUserId = userId;
                callback.onSuccess(userId);
            }
        });
    }

    /**
     * The user id of the last successful connect, or null.
     */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCustomServiceHumanEvaluateListener(CustomServiceManager.OnHumanEvaluateListener listener) {
        this.humanEvaluateListener = listener;
    }

    /**
     * The conversations kept in memory, most recent first.
     */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    /**
     * The conversation with this target, made if new, and moved to the front.
     */
    public Conversation obtainConversation(Conversation.ConversationType type, String targetId, String title) {
        Conversation found = null;
        for (Conversation c : conversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                found = c;
                break;
            }
        }
        if (found == null) {
            found = new Conversation(type, targetId, title);
        } else {
            conversations.remove(found);
            if (title != null) {
                found.setConversationTitle(title);
            }
        }
        conversations.add(0, found);
        return found;
    }

    /**
     * The conversation with this target, or null.
     */
    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        for (Conversation c : conversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                return c;
            }
        }
        return null;
    }

    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Connection errors; this stand-in has none to report.
     */
    public enum ErrorCode {
    }
}
