package com.dorrivex.baselibrary.base;

/**
 * RecyclerView 分区条目接口
 */
public interface SectionInterface {

    /**
     * 是否是Header(组头)
     */
    boolean isHeader();

    /**
     * Header(组头)状态
     */
    void setHeader(boolean header);
}
