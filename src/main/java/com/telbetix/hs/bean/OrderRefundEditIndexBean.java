/*
 * Extends OrderRefundIndexBean with one extra OrderRefundDetailBean, refundInfo, which stays null
 * until it is set.
 */
package com.telbetix.hs.bean;

public class OrderRefundEditIndexBean extends OrderRefundIndexBean {
    private OrderRefundDetailBean refundInfo;

    public OrderRefundDetailBean getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(OrderRefundDetailBean refundInfo) {
        this.refundInfo = refundInfo;
    }
}
