/*
 * Read-only data for one after-sale record. Ids are strings, the kind and progress codes are ints,
 * and the three times are longs in seconds.
 */
package com.telbetix.hs.bean;

/**
 * One after-sale record; times in seconds.
 */
public class OrderRefundDetailBean {
    private String id;
    private String order_id;
    private String order_goods_id;
    /**
     * type, refund_status and send_goods_status are int codes that read as 0 when no value was
     * set.
     */
    private int type;
    private int refund_status;
    private int send_goods_status;
    /**
     * refund_money is a string; parse it before any comparison with a limit.
     */
    private String refund_money;
    private String refund_reason;
    private String remark;
    private String express_sn;
    /**
     * These are seconds, while java.util.Date expects milliseconds, so multiply by 1000 first; for
     * example, 1000 becomes 1000000 ms.
     */
    private long refund_time;
    private long auto_check_time;
    /**
     * Like refund_time, it stays 0 when no value was set, so check for 0 before showing a
     * countdown.
     */
    private long auto_refund_time;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public int getType() {
        return type;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getSend_goods_status() {
        return send_goods_status;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public long getRefund_time() {
        return refund_time;
    }

    public long getAuto_check_time() {
        return auto_check_time;
    }

    public long getAuto_refund_time() {
        return auto_refund_time;
    }
}
