/*
 * Holds one bound bank card and also serves as a row of a multi-type list, where getItemType
 * reports itemtype. Cards keep the default of 2, and an add tile is the same class with
 * setItemtype changed. Parcelling writes itemtype along with the card fields, so a copy rebuilt by
 * CREATOR keeps its row type.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One bound bank card; a card row unless the wallet marks its add tile with setItemtype.
 */
public class BankCardBean implements MultiItemEntity, Parcelable {
    private int bankcard_id;
    private String bank_name;
    private String bank_card;
    private String bank_icon;
    private int is_default;
    /**
     * The field initializer sets this to 2, so a bean built without a call to setItemtype is a
     * card row.
     */
    private int itemtype = 2;

    public BankCardBean() {
    }

    protected BankCardBean(Parcel in) {
        bankcard_id = in.readInt();
        bank_name = in.readString();
        bank_card = in.readString();
        bank_icon = in.readString();
        is_default = in.readInt();
        // Read last because writeToParcel writes it last; the parcelled value replaces the
        // initializer's 2.
        itemtype = in.readInt();
    }

    public int getBankcard_id() {
        return bankcard_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getBank_icon() {
        return bank_icon;
    }

    public int getIs_default() {
        return is_default;
    }

    /**
     * The only way to change the row type; it does not touch any card field.
     */
    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    /**
     * Rows from the server are cards (WalletAdapter.CARD, 2).
     */
    @Override
    public int getItemType() {
        return itemtype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bankcard_id);
        dest.writeString(bank_name);
        dest.writeString(bank_card);
        dest.writeString(bank_icon);
        dest.writeInt(is_default);
        dest.writeInt(itemtype);
    }

    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel in) {
            return new BankCardBean(in);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
