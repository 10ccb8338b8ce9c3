package com.telbetix.hs.bean;

/**
 * Answer to adding an address: the new address id.
 */
public class AddressAddBean {
    /**
     * A string id, unlike the int region ids of AddressListBean.
     */
    private String address_id;

    public String getAddress_id() {
        return address_id;
    }
}
