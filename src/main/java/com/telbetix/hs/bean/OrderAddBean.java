/*
 * Gathers the values for creating an order: an address id, a buys string, four raw Map values and
 * a charge type string, all held as plain fields with getters and setters.
 */
package com.telbetix.hs.bean;

import java.util.Map;

public class OrderAddBean {
    private String address_id;
    private String buys;
    /**
     * These maps use raw types, so their keys and values are unchecked. Nothing here limits what
     * callers put in them, and each map stays null until its setter runs.
     */
    private Map remark;
    private Map express_type_list;
    private Map coupon_id_list;
    private Map packing_type_list;
    /**
     * Starts as an empty string rather than null, unlike every other field, so it has a non-null
     * value even when it is never set.
     */
    private String charge_type = "";

    public String getBuys() {
        return buys;
    }

    public void setBuys(String buys) {
        this.buys = buys;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }


    public Map getRemark() {
        return remark;
    }

    public void setRemark(Map remark) {
        this.remark = remark;
    }

    public Map getExpress_type_list() {
        return express_type_list;
    }

    public void setExpress_type_list(Map express_type_list) {
        this.express_type_list = express_type_list;
    }

    public Map getCoupon_id_list() {
        return coupon_id_list;
    }

    public void setCoupon_id_list(Map coupon_id_list) {
        this.coupon_id_list = coupon_id_list;
    }

    public Map getPacking_type_list() {
        return packing_type_list;
    }

    public void setPacking_type_list(Map packing_type_list) {
        this.packing_type_list = packing_type_list;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }
}
