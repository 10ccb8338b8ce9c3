/*
 * Holds everything the goods detail page shows: price and shipping as text, sales, purchase limit,
 * favourite state, media, description, labels and merchant. It also holds four lists: attributes,
 * fittings, spec groups and skus. Each spec group lists its items in a nested DataBean, whose
 * checked flag is the only mutable state. The sku list ties item-id keys to sku ids. GoodsSpecBean
 * reuses the spec and sku types.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * Everything the goods detail page shows, with its specs and skus.
 */
public class GoodsDetailBean {
    private int goods_id;
    private String goods_name;
    /**
     * Prices stay as strings, so the bean does no rounding or number conversion.
     */
    private String goods_price;
    private String goods_ship_price;
    private int goods_sales;
    /**
     * is_limit and limit_num are stored as given; nothing here enforces the limit.
     */
    private int is_limit;
    private int limit_num;
    /**
     * An int flag, not a boolean. Unlike GoodsListBean, this class has no setter, so it keeps the
     * value it was built with.
     */
    private int is_collect;
    private String video_url;
    private List<String> image;
    private String content;
    private List<String> label;
    private int merchant_id;
    private String merchant_name;
    private String merchant_im_username;
    private String logo;
    private String address;
    private List<AttrBean> attr;
    private List<FittingBean> fitting;
    private List<SpecListBean> spec_list;
    private List<SkuBean> sku;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_ship_price() {
        return goods_ship_price;
    }

    public int getGoods_sales() {
        return goods_sales;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public List<String> getLabel() {
        return label;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_im_username() {
        return merchant_im_username;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public List<AttrBean> getAttr() {
        return attr;
    }

    public List<FittingBean> getFitting() {
        return fitting;
    }

    public List<SpecListBean> getSpec_list() {
        return spec_list;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    /**
     * One attribute; input type 1 is a plain value, 2 a choice among attr_values.
     */
    public static class AttrBean extends CommonMutiItemEntity {
        private String attr_name;
        private String value;
        private int attr_input_type;
        private List<String> attr_values;

        public String getAttr_name() {
            return attr_name;
        }

        public String getValue() {
            return value;
        }

        public int getAttr_input_type() {
            return attr_input_type;
        }

        public List<String> getAttr_values() {
            return attr_values;
        }
    }

    /**
     * One fitting row.
     */
    public static class FittingBean {
        private String fitting_name;
        private String value;

        public String getFitting_name() {
            return fitting_name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One spec group (e.g. colour) and its items.
     */
    public static class SpecListBean {
        private String spec_name;
        private int is_color;
        /**
         * This DataBean is SpecListBean.DataBean, a separate class from GoodsCartListBean.DataBean
         * despite the same simple name.
         */
        private List<DataBean> data;

        public String getSpec_name() {
            return spec_name;
        }

        public int getIs_color() {
            return is_color;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One spec item; image is set for colour items.
         */
        public static class DataBean {
            private int spec_item_id;
            private String spec_item_name;
            private String image;
            /**
             * The only setter in the detail data, holding the pick within a group. Nothing here
             * clears the group's other items when one is checked, so keeping one pick per group is
             * left to the code that calls setChecked.
             */
            private boolean checked;

            public int getSpec_item_id() {
                return spec_item_id;
            }

            public String getSpec_item_name() {
                return spec_item_name;
            }

            public String getImage() {
                return image;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    /**
     * One sku: its spec key is the item ids joined by "_".
     */
    public static class SkuBean {
        private int sku_id;
        /**
         * Kept as a plain string, so a lookup compares whole keys. With items 12 and 35 joined as
         * the class comment says, the key is "12_35"; the items in another order would give a
         * different string.
         */
        private String spec_key;

        public int getSku_id() {
            return sku_id;
        }

        public String getSpec_key() {
            return spec_key;
        }
    }
}
