/*
 * Preview image model that can be passed in a Parcel. writeToParcel writes the url and then the
 * bounds. The Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor when Android rebuilds the object.
 */
package com.telbetix.hs.bean;

import android.graphics.Rect;
import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image for the picture preview: its url and where its thumbnail sits on screen.
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    /**
     * Null until setBounds is called; a UserViewInfo rebuilt from a Parcel gets whatever bounds
     * were written, null included.
     */
    private Rect mBounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    protected UserViewInfo(Parcel in) {
        // Must read in the same order writeToParcel writes: url first, then bounds. Swapping
        // either side would misread the Parcel.
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * These are pictures only, never a video.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors; only a String and a Rect are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    /**
     * Parcelable needs this public static CREATOR for Android to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
