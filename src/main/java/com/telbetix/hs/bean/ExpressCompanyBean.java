/*
 * Models an express company list grouped by initial letter, using one class for both kinds of
 * entry. A group uses str and data, where data is a nested list of the same type. A company uses
 * name and code. The header flag, set with setHeader and read by isHeader, tells a sectioned list
 * which entries are section titles. Parcelling writes the nested list recursively through the same
 * CREATOR.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrivex.baselibrary.base.SectionInterface;

import java.util.List;

/**
 * An initial-letter group of express companies (str, data) or one company (name, code).
 */
public class ExpressCompanyBean implements SectionInterface, Parcelable {
    private String str;
    private String name;
    private String code;
    private List<ExpressCompanyBean> data;
    private boolean header;

    public ExpressCompanyBean() {
    }

    protected ExpressCompanyBean(Parcel in) {
        str = in.readString();
        name = in.readString();
        code = in.readString();
        data = in.createTypedArrayList(ExpressCompanyBean.CREATOR);
        // The flag travels as a byte that writeToParcel writes as 1 or 0; any non-zero byte reads
        // back as true.
        header = in.readByte() != 0;
    }

    public String getStr() {
        return str;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<ExpressCompanyBean> getData() {
        return data;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(str);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeTypedList(data);
        dest.writeByte((byte) (header ? 1 : 0));
    }

    public static final Creator<ExpressCompanyBean> CREATOR = new Creator<ExpressCompanyBean>() {
        @Override
        public ExpressCompanyBean createFromParcel(Parcel in) {
            return new ExpressCompanyBean(in);
        }

        @Override
        public ExpressCompanyBean[] newArray(int size) {
            return new ExpressCompanyBean[size];
        }
    };
}
