// Stand-in for the EaseMob SDK (no EaseMob service here): the messages with one other party.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String id;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    Conversation(String id) {
        this.id = id;
    }

    void add(Message message, boolean received) {
        messages.add(message);
        if (received) {
            unread++;
        }
    }

    /** The other party's user name. */
    public String conversationId() {
        return id;
    }

    public List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public Message getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int unreadMessagesCount() {
        return unread;
    }

    public void markAllMessagesAsRead() {
        unread = 0;
    }
}
