/*
 * Holds one tracking step of a parcel: two time strings, time and ftime, and the step's text in
 * context.
 */
package com.telbetix.hs.bean;

/**
 * One tracking step of a parcel.
 */
public class ExpressItemBean {
    private String time;
    private String ftime;
    private String context;

    public String getTime() {
        return time;
    }

    public String getFtime() {
        return ftime;
    }

    public String getContext() {
        return context;
    }
}
