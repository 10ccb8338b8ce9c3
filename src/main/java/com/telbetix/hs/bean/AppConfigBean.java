/*
 * Holds seven text fields for the app's information pages and lets the object be passed between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR calls that constructor
 * when the system rebuilds the object.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfigBean implements Parcelable {
    private String user_agreement;        //用户协议
    private String about_us;              //关于我们
    private String contact_us;            //联系我们
    private String common_problem;        //常见问题
    private String introductory_guide;    //入门指南
    private String shopping_process;      //购物流程
    private String payment_and_refund;    //支付与售后

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getContact_us() {
        return contact_us;
    }

    public void setContact_us(String contact_us) {
        this.contact_us = contact_us;
    }

    public String getCommon_problem() {
        return common_problem;
    }

    public void setCommon_problem(String common_problem) {
        this.common_problem = common_problem;
    }

    public String getIntroductory_guide() {
        return introductory_guide;
    }

    public void setIntroductory_guide(String introductory_guide) {
        this.introductory_guide = introductory_guide;
    }

    public String getShopping_process() {
        return shopping_process;
    }

    public void setShopping_process(String shopping_process) {
        this.shopping_process = shopping_process;
    }

    public String getPayment_and_refund() {
        return payment_and_refund;
    }

    public void setPayment_and_refund(String payment_and_refund) {
        this.payment_and_refund = payment_and_refund;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special-contents flag is
        // needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. Parcel strings carry no field
        // names, so swapping two lines on one side would silently put, say, the about_us text into
        // user_agreement. A null field is written and read back as null.
        dest.writeString(this.user_agreement);
        dest.writeString(this.about_us);
        dest.writeString(this.contact_us);
        dest.writeString(this.common_problem);
        dest.writeString(this.introductory_guide);
        dest.writeString(this.shopping_process);
        dest.writeString(this.payment_and_refund);
    }

    /**
     * No-argument constructor that leaves every field null until the setters fill it.
     */
    public AppConfigBean() {
    }

    /**
     * Rebuilds an instance by reading the seven strings in exactly the order writeToParcel wrote
     * them. Adding a field means adding it at the same position in both places.
     */
    protected AppConfigBean(Parcel in) {
        this.user_agreement = in.readString();
        this.about_us = in.readString();
        this.contact_us = in.readString();
        this.common_problem = in.readString();
        this.introductory_guide = in.readString();
        this.shopping_process = in.readString();
        this.payment_and_refund = in.readString();
    }

    /**
     * The static CREATOR field that Parcelable requires. createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of the requested size
     * whose slots are all null.
     */
    public static final Parcelable.Creator<AppConfigBean> CREATOR = new Parcelable.Creator<AppConfigBean>() {
        @Override
        public AppConfigBean createFromParcel(Parcel source) {
            return new AppConfigBean(source);
        }

        @Override
        public AppConfigBean[] newArray(int size) {
            return new AppConfigBean[size];
        }
    };
}
