/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the library is not served here):
 * a row that tells its adapter which layout type it uses.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
