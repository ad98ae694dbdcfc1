// Stand-in for RongCloud IMLib (io.rong.imlib), written from this app's calls.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation kept in memory: its target, title and the messages sent in it.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group"),
        PUBLIC_SERVICE("public_service"),
        APP_PUBLIC_SERVICE("app_public_service"),
        SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /**
         * The name used as a query parameter of a conversation list Uri.
         */
        public String getName() {
            return name;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private final List<String> messages = new ArrayList<>();

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    /**
     * The messages, oldest first (the list itself, to add to).
     */
    public List<String> getMessages() {
        return messages;
    }
}
