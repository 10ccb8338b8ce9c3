/*
 * Gives list rows a view type: getItemType returns the int last stored by setMutiType, or 0 if it
 * was never set.
 */
package com.telbetix.hs.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonMutiItemEntity implements MultiItemEntity {
    int mutiType;

    /**
     * Returns this, so the call can be chained right after construction.
     */
    public CommonMutiItemEntity setMutiType(int mutiType) {
        this.mutiType = mutiType;
        return this;
    }

    @Override
    public int getItemType() {
        return mutiType;
    }
}
