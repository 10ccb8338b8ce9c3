package com.telbetix.hs.bean;

/**
 * One wallet bill entry; status 1 is money out, anything else money in.
 */
public class BillBean {
    private String info;
    private long add_time;
    /**
     * Only 1 is read as money out. 0, 2 or any other value counts as money in.
     */
    private int status;
    private String value;

    public String getInfo() {
        return info;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}
