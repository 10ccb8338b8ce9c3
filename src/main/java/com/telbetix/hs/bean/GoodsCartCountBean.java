package com.telbetix.hs.bean;

/**
 * Number of goods in the cart, as text.
 */
public class GoodsCartCountBean {
    /**
     * A string, so callers must parse it before doing any arithmetic.
     */
    private String count;

    public String getCount() {
        return count;
    }
}
