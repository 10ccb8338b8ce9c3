/*
 * Holds one ad's image, title and link and carries it between Android components as a Parcelable.
 * The parcel constructor reads the three strings in the order writeToParcel writes them (image,
 * title, link), and CREATOR rebuilds objects through that constructor.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad of an ad slot: its image and the page a tap opens.
 */
public class AdListBean implements Parcelable {
    private String image;
    private String title;
    private String link;

    public AdListBean() {
    }

    /**
     * The reads must follow writeToParcel's order. Swapping two of these lines would put the title
     * into image, and no error would be raised.
     */
    protected AdListBean(Parcel in) {
        image = in.readString();
        title = in.readString();
        link = in.readString();
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(link);
    }

    public static final Creator<AdListBean> CREATOR = new Creator<AdListBean>() {
        @Override
        public AdListBean createFromParcel(Parcel in) {
            return new AdListBean(in);
        }

        @Override
        public AdListBean[] newArray(int size) {
            return new AdListBean[size];
        }
    };
}
