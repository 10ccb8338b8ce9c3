/*
 * Carries what a payment call needs. charge_type, a string, decides which branch applies: "1"
 * reads wechat and "2" reads alipay, an already-built order string. The nested WechatBean is
 * filled through Gson, as the annotation shows.
 */
package com.telbetix.hs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What the payment SDK needs: charge type 1 WeChat (wechat), 2 Alipay (alipay order string).
 */
public class OrderPayBean {
    /**
     * Compare as text, since it is a string; a null value matches neither "1" nor "2".
     */
    private String charge_type;
    private String alipay;
    private WechatBean wechat;

    public String getCharge_type() {
        return charge_type;
    }

    public String getAlipay() {
        return alipay;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    /**
     * The signed WeChat Pay request.
     */
    public static class WechatBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps the JSON key "package" onto this field because package is a Java keyword and
         * cannot be a field name.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is kept as a string, as are all the request values, so they pass to the pay
         * request unchanged.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
