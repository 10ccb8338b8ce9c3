/*
 * Holds one refund request's values as public fields, with ids, money and images kept as strings
 * and two integer flags.
 */
package com.telbetix.hs.bean;

public class OrderRefundParamBean {
    
    public String order_id;
    public String problem_description;
    public String images;
    public String refund_money;
    public String refund_reason;
    public int is_goods;
    public int type;
    public String order_goods_id;
    
    
}
