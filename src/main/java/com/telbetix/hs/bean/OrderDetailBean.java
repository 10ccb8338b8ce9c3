/*
 * Holds one order as read-only data, since every outer field has only a getter, with a nested
 * goods line that can be written to and rebuilt from an Android Parcel. The outer class itself is
 * not Parcelable, so only the goods lines can travel through an Intent or Bundle. Money amounts
 * are kept as strings, and times are kept as longs. An absent field reads as null for objects and
 * lists and as 0 for numbers.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One order with its address, money, times and goods.
 */
public class OrderDetailBean {
    private String id;
    private String order_sn;
    /**
     * The numeric status sits beside the readable status_text; when no value was set it reads as
     * 0, so 0 should not be treated as a real state without checking.
     */
    private int status;
    private String status_text;
    private String merchant_name;
    private String merchant_logo;
    private String merchant_tel;
    private String addr_uname;
    private String addr_mobile;
    private String addr_province_name;
    private String addr_city_name;
    private String addr_district_name;
    private String addr_address;
    /**
     * goodsCount is a separate field from goodsList, so nothing here keeps it equal to
     * goodsList.size().
     */
    private int goodsCount;
    private String shipment;
    private String express_company;
    /**
     * coupon_reduce and total_price are strings and must be parsed before any sum or comparison;
     * either may be null when absent.
     */
    private String coupon_reduce;
    private String total_price;
    private long add_time;
    /**
     * pay_time stays 0 when no value was set, so check for 0 before formatting it as a time.
     */
    private long pay_time;
    /**
     * Null, not an empty list, when no value was set; guard before iterating.
     */
    private List<GoodsListBean> goodsList;

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public String getMerchant_tel() {
        return merchant_tel;
    }

    public String getAddr_uname() {
        return addr_uname;
    }

    public String getAddr_mobile() {
        return addr_mobile;
    }

    public String getAddr_province_name() {
        return addr_province_name;
    }

    public String getAddr_city_name() {
        return addr_city_name;
    }

    public String getAddr_district_name() {
        return addr_district_name;
    }

    public String getAddr_address() {
        return addr_address;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getShipment() {
        return shipment;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getCoupon_reduce() {
        return coupon_reduce;
    }

    public String getTotal_price() {
        return total_price;
    }

    public long getAdd_time() {
        return add_time;
    }

    public long getPay_time() {
        return pay_time;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods of the order, with its after-sale state (0 = none yet).
     */
    public static class GoodsListBean implements Parcelable {
        private String id;
        private int sku_id;
        private int num;
        private String goods_name;
        private String thumb_image;
        private String spec_key_name;
        private String price;
        /**
         * after_refund_id is a string that stays null when no value was set.
         */
        private int after_refund_status;
        private String after_refund_id;

        /**
         * Leaves every field at its default (null strings, 0 ints); Gson-style reflection or
         * setters elsewhere must fill it.
         */
        public GoodsListBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: string, int, int, four
         * strings, int, string. A field added to one method but not the other shifts every later
         * read.
         */
        protected GoodsListBean(Parcel in) {
            id = in.readString();
            sku_id = in.readInt();
            num = in.readInt();
            goods_name = in.readString();
            thumb_image = in.readString();
            spec_key_name = in.readString();
            price = in.readString();
            after_refund_status = in.readInt();
            after_refund_id = in.readString();
        }

        public String getId() {
            return id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getNum() {
            return num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getPrice() {
            return price;
        }

        public int getAfter_refund_status() {
            return after_refund_status;
        }

        public String getAfter_refund_id() {
            return after_refund_id;
        }

        @Override
        public int describeContents() {
            // 0 tells Android the Parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the Parcel constructor read for read; for example, swapping sku_id and
            // num here would silently swap them on the receiving side.
            dest.writeString(id);
            dest.writeInt(sku_id);
            dest.writeInt(num);
            dest.writeString(goods_name);
            dest.writeString(thumb_image);
            dest.writeString(spec_key_name);
            dest.writeString(price);
            dest.writeInt(after_refund_status);
            dest.writeString(after_refund_id);
        }

        /**
         * Android finds this public static final field by the name CREATOR to rebuild the object,
         * so it cannot be renamed or made non-static.
         */
        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };
    }
}
