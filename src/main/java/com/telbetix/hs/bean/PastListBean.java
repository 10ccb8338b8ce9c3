/*
 * One live replay that can be passed through an Intent or Bundle as a Parcel, together with its
 * nested list of models. The constructor and writeToParcel must handle fields in the same order,
 * and the model list travels as a typed list using ModelBean's own CREATOR. The fields have no
 * setters, so an instance only changes through reflection or by being rebuilt from a Parcel.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One live replay with its models.
 */
public class PastListBean implements Parcelable {
    private int live_history_id;
    private int live_id;
    private String live_name;
    private String live_cover;
    private String video_url;
    private String merchant_name;
    private String logo;
    private int like_num;
    /**
     * is_collect is an int flag that reads as 0 when no value was set.
     */
    private int is_collect;
    /**
     * May be null; writeTypedList and createTypedArrayList carry null through as null, not as an
     * empty list.
     */
    private List<ModelBean> model;

    public PastListBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: two ints, five strings, two ints, then the
     * model list; any mismatch shifts every later value.
     */
    protected PastListBean(Parcel in) {
        live_history_id = in.readInt();
        live_id = in.readInt();
        live_name = in.readString();
        live_cover = in.readString();
        video_url = in.readString();
        merchant_name = in.readString();
        logo = in.readString();
        like_num = in.readInt();
        is_collect = in.readInt();
        // ModelBean.CREATOR rebuilds each element, so ModelBean must stay Parcelable for this line
        // to work.
        model = in.createTypedArrayList(ModelBean.CREATOR);
    }

    public int getLive_history_id() {
        return live_history_id;
    }

    public int getLive_id() {
        return live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getLogo() {
        return logo;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public List<ModelBean> getModel() {
        return model;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor above; add any new field at
        // the same position in both places.
        dest.writeInt(live_history_id);
        dest.writeInt(live_id);
        dest.writeString(live_name);
        dest.writeString(live_cover);
        dest.writeString(video_url);
        dest.writeString(merchant_name);
        dest.writeString(logo);
        dest.writeInt(like_num);
        dest.writeInt(is_collect);
        // Each model is written through ModelBean.writeToParcel, so its field order must match
        // ModelBean's Parcel constructor too.
        dest.writeTypedList(model);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a PastListBean, including when the
     * bean sits in a Bundle.
     */
    public static final Creator<PastListBean> CREATOR = new Creator<PastListBean>() {
        @Override
        public PastListBean createFromParcel(Parcel in) {
            return new PastListBean(in);
        }

        @Override
        public PastListBean[] newArray(int size) {
            return new PastListBean[size];
        }
    };

    /**
     * One model of the replay.
     */
    public static class ModelBean implements Parcelable {
        /**
         * height and weight are strings, so any unit or number format comes as sent and is not
         * checked here.
         */
        private String name;
        private String height;
        private String weight;

        public ModelBean() {
        }

        /**
         * Reads name, height and weight in the same order ModelBean.writeToParcel writes them.
         */
        protected ModelBean(Parcel in) {
            name = in.readString();
            height = in.readString();
            weight = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(height);
            dest.writeString(weight);
        }

        /**
         * PastListBean's Parcel constructor uses this field through createTypedArrayList, so it
         * must keep this name and stay public static final.
         */
        public static final Creator<ModelBean> CREATOR = new Creator<ModelBean>() {
            @Override
            public ModelBean createFromParcel(Parcel in) {
                return new ModelBean(in);
            }

            @Override
            public ModelBean[] newArray(int size) {
                return new ModelBean[size];
            }
        };
    }
}
