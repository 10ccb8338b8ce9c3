/*
 * Holds one delivery address and moves it between components as a Parcelable. Each region's id and
 * its display name are kept side by side as separate fields. writeToParcel and the parcel
 * constructor must list all twelve fields in the same order, and CREATOR builds copies through
 * that constructor.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One delivery address; region ids and their names as the server keeps them.
 */
public class AddressListBean implements Parcelable {
    private String address_id;
    private String uname;
    private String mobile;
    private String postcode;
    /**
     * The region ids are primitives, so they can never be null here; an unset one reads as 0,
     * while an unset name string stays null.
     */
    private int province;
    private int city;
    private int district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    /**
     * An int flag, not a boolean; it is the last value written to and read from the parcel.
     */
    private int is_default;

    public AddressListBean() {
    }

    /**
     * This field order is the parcel layout: four strings, three ints, four strings, then one int.
     * A new field must be added at the same position in writeToParcel, or every later value shifts
     * onto the wrong field.
     */
    protected AddressListBean(Parcel in) {
        address_id = in.readString();
        uname = in.readString();
        mobile = in.readString();
        postcode = in.readString();
        province = in.readInt();
        city = in.readInt();
        district = in.readInt();
        province_name = in.readString();
        city_name = in.readString();
        district_name = in.readString();
        address = in.readString();
        is_default = in.readInt();
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getUname() {
        return uname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPostcode() {
        return postcode;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address_id);
        dest.writeString(uname);
        dest.writeString(mobile);
        dest.writeString(postcode);
        dest.writeInt(province);
        dest.writeInt(city);
        dest.writeInt(district);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(district_name);
        dest.writeString(address);
        dest.writeInt(is_default);
    }

    public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
        @Override
        public AddressListBean createFromParcel(Parcel in) {
            return new AddressListBean(in);
        }

        @Override
        public AddressListBean[] newArray(int size) {
            return new AddressListBean[size];
        }
    };
}
