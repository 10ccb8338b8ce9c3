/*
 * Carries only the spec groups and skus of one goods, reusing GoodsDetailBean's nested
 * SpecListBean and SkuBean types.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * The specs and skus of one goods.
 */
public class GoodsSpecBean {
    private List<GoodsDetailBean.SpecListBean> spec_list;
    private List<GoodsDetailBean.SkuBean> sku;

    public List<GoodsDetailBean.SpecListBean> getSpec_list() {
        return spec_list;
    }

    public List<GoodsDetailBean.SkuBean> getSku() {
        return sku;
    }
}
