package com.telbetix.hs.bean;

import java.util.List;

/**
 * The goods filter choices: areas and brands.
 */
public class FilterConditionBean {
    /**
     * Null until filled; nothing here substitutes an empty list.
     */
    private List<AreaListBean> area;
    private List<BrandListBean> brand;

    public List<AreaListBean> getArea() {
        return area;
    }

    public List<BrandListBean> getBrand() {
        return brand;
    }
}
