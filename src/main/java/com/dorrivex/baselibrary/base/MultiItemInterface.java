package com.dorrivex.baselibrary.base;

/**
 * RecyclerView 多种类型条目接口
 */
public interface MultiItemInterface {

    /**
     * 条目type
     */
    int getItemType();

}
