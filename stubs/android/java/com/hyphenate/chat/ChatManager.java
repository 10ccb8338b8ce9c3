// Stand-in for the EaseMob SDK (no EaseMob service here): the signed-in user's conversations,
// in memory (no message leaves this device).
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChatManager {

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();

    /** By the other party's user name, in the order they began. */
    public synchronized Map<String, Conversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** The conversation with this user, or null when there is none. */
    public synchronized Conversation getConversation(String username) {
        return conversations.get(username);
    }

    /** Keeps a message the signed-in user sends. */
    public void sendMessage(Message message) {
        conversation(message.to()).add(message, false);
    }

    /** Keeps a message the signed-in user received (it counts as unread). */
    public void saveMessage(Message message) {
        conversation(message.from()).add(message, true);
    }

    private synchronized Conversation conversation(String username) {
        Conversation c = conversations.get(username);
        if (c == null) {
            c = new Conversation(username);
            conversations.put(username, c);
        }
        return c;
    }

    synchronized void clear() {
        conversations.clear();
    }
}
