/*
 * Holds, as public string fields, the return shipment details for an order line: tracking number,
 * carrier code and name, phone, policy and images.
 */
package com.telbetix.hs.bean;

public class RefundExpressParamsBean {
    
    public String order_id;
    public String order_goods_id;
    public String express_sn;
    public String express_code;
    public String express_company;
    public String return_tel;
    public String return_policy;
    public String return_imges;
}
