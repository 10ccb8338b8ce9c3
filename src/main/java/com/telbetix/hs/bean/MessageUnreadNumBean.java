/*
 * Carries one unread count as an int, which is 0 until it is set.
 */
package com.telbetix.hs.bean;

public class MessageUnreadNumBean {
    private int unread_num;

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }
}
