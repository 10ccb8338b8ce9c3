/*
 * Stand-in for BaseRecyclerViewAdapterHelper's IExpandable (the library is not served here):
 * a row with sub-rows that the adapter can show and hide.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
