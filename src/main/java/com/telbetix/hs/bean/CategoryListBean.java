/*
 * Holds a three-level category tree: a top category, its sub-category rows and the cells of each
 * row. All three levels are Parcelable and nest through writeTypedList and createTypedArrayList,
 * so parcelling a top category also writes every row and cell under it. The ads list is not part
 * of the tree. It is attached with setAdListBeans and is written to the parcel after the children.
 * Both the top category and the rows extend CommonMutiItemEntity, and each has its own type field.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A top category with its sub-categories; the ads are attached by the sort screen.
 */
public class CategoryListBean extends CommonMutiItemEntity implements Parcelable {
    private String category_name;
    private int type;
    private List<ChildrenBeanX> children;
    /**
     * transient only affects Java serialization. writeToParcel still writes this list, so ads set
     * on a category survive a parcel round trip.
     */
    private transient List<AdListBean> adListBeans;

    public CategoryListBean() {
    }

    /**
     * The reads mirror writeToParcel: name, type, children, then ads. A list written as null comes
     * back as null, because writeTypedList marks a null list and createTypedArrayList returns null
     * for it. getChildren and getAdListBeans therefore still need null checks after unparcelling.
     */
    protected CategoryListBean(Parcel in) {
        category_name = in.readString();
        type = in.readInt();
        children = in.createTypedArrayList(ChildrenBeanX.CREATOR);
        adListBeans = in.createTypedArrayList(AdListBean.CREATOR);
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getType() {
        return type;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public List<AdListBean> getAdListBeans() {
        return adListBeans;
    }

    /**
     * Replaces the whole list. Apart from the parcel constructor, this is the only way ads get
     * onto a category.
     */
    public void setAdListBeans(List<AdListBean> adListBeans) {
        this.adListBeans = adListBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_name);
        dest.writeInt(type);
        // Writes the nested rows, and through them their cells, before the ads.
        dest.writeTypedList(children);
        dest.writeTypedList(adListBeans);
    }

    public static final Creator<CategoryListBean> CREATOR = new Creator<CategoryListBean>() {
        @Override
        public CategoryListBean createFromParcel(Parcel in) {
            return new CategoryListBean(in);
        }

        @Override
        public CategoryListBean[] newArray(int size) {
            return new CategoryListBean[size];
        }
    };

    /**
     * A sub-category row: type 1 shows a three-column grid, 2 a brand grid.
     */
    public static class ChildrenBeanX extends CommonMutiItemEntity implements Parcelable {
        private String category_name;
        /**
         * Picks the row layout as the class comment describes. It is parcelled as a plain int, so
         * any other value is carried through unchanged.
         */
        private int type;
        private List<ChildrenBean> children;

        public ChildrenBeanX() {
        }

        /**
         * Same order as writeToParcel; each nested cell is rebuilt by ChildrenBean.CREATOR.
         */
        protected ChildrenBeanX(Parcel in) {
            category_name = in.readString();
            type = in.readInt();
            children = in.createTypedArrayList(ChildrenBean.CREATOR);
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getType() {
            return type;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(category_name);
            dest.writeInt(type);
            dest.writeTypedList(children);
        }

        public static final Creator<ChildrenBeanX> CREATOR = new Creator<ChildrenBeanX>() {
            @Override
            public ChildrenBeanX createFromParcel(Parcel in) {
                return new ChildrenBeanX(in);
            }

            @Override
            public ChildrenBeanX[] newArray(int size) {
                return new ChildrenBeanX[size];
            }
        };

        /**
         * One grid cell: a category (image, name) or a brand (merchant).
         */
        public static class ChildrenBean implements Parcelable {
            private String category_name;
            private String image;
            private int merchant_id;
            private String merchant_logo;
            private String merchant_name;

            public ChildrenBean() {
            }

            /**
             * All five fields are parcelled for every cell, whichever kind it is. merchant_id is a
             * primitive and reads 0 when unset, while an unset string stays null.
             */
            protected ChildrenBean(Parcel in) {
                category_name = in.readString();
                image = in.readString();
                merchant_id = in.readInt();
                merchant_logo = in.readString();
                merchant_name = in.readString();
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getImage() {
                return image;
            }

            public int getMerchant_id() {
                return merchant_id;
            }

            public String getMerchant_logo() {
                return merchant_logo;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(category_name);
                dest.writeString(image);
                dest.writeInt(merchant_id);
                dest.writeString(merchant_logo);
                dest.writeString(merchant_name);
            }

            public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
                @Override
                public ChildrenBean createFromParcel(Parcel in) {
                    return new ChildrenBean(in);
                }

                @Override
                public ChildrenBean[] newArray(int size) {
                    return new ChildrenBean[size];
                }
            };
        }
    }
}
