/*
 * Carries three unread-message counts, for logistics, notice and refund messages, as int
 * properties. A count that was never set reads as 0, Java's default for an int field.
 */
package com.telbetix.hs.bean;

public class SortMessageUnreadNumBean {

    private int logistics;
    private int notice;
    private int refund;

    public int getLogistics () {
        return logistics;
    }

    public void setLogistics (int logistics) {
        this.logistics = logistics;
    }

    public int getRefund () {
        return refund;
    }

    public void setRefund (int refund) {
        this.refund = refund;
    }

    public int getNotice () {
        return notice;
    }

    public void setNotice (int notice) {
        this.notice = notice;
    }
}
