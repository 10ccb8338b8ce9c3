// Stand-in for the EaseMob SDK (no EaseMob service here): one text message.
package com.hyphenate.chat;

public class Message {

    private final String from;
    private final String to;
    private final String text;
    private final long msgTime = System.currentTimeMillis();

    private Message(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    /** A message from the signed-in user to `to`. */
    public static Message createTxtSendMessage(String content, String to) {
        return new Message(ChatClient.getInstance().currentUserName(), to, content);
    }

    /** A message that `from` sent to the signed-in user. */
    public static Message createTxtReceiveMessage(String content, String from) {
        return new Message(from, ChatClient.getInstance().currentUserName(), content);
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
