/*
 * Holds three int multiples, labelled one, two and three, each of which is 0 until set. The class
 * only stores and returns them: nothing here applies them to a price or count or checks that they
 * are positive, so any such rule lives with the caller.
 */
package com.telbetix.hs.bean;

public class MultiplesBean {
    private int goods_false_multiple_one;
    private int goods_false_multiple_two;
    private int goods_false_multiple_three;

    public int getGoods_false_multiple_one() {
        return goods_false_multiple_one;
    }

    public void setGoods_false_multiple_one(int goods_false_multiple_one) {
        this.goods_false_multiple_one = goods_false_multiple_one;
    }

    public int getGoods_false_multiple_two() {
        return goods_false_multiple_two;
    }

    public void setGoods_false_multiple_two(int goods_false_multiple_two) {
        this.goods_false_multiple_two = goods_false_multiple_two;
    }

    public int getGoods_false_multiple_three() {
        return goods_false_multiple_three;
    }

    public void setGoods_false_multiple_three(int goods_false_multiple_three) {
        this.goods_false_multiple_three = goods_false_multiple_three;
    }
}
