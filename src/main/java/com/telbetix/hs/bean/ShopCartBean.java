/*
 * Pairs a list of cart sections with a total price kept as a string. Both are plain properties
 * with no checks, so either stays null until it is set.
 */
package com.telbetix.hs.bean;

import java.util.List;

public class ShopCartBean {
    private List<MySection> sectionList;
    private String totalPrice;


    public List<MySection> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<MySection> sectionList) {
        this.sectionList = sectionList;
    }


    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
