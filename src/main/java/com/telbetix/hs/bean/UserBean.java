/*
 * Carries a user's profile and session fields, copies them to SP at login and blanks them at
 * logout, and passes them between Android components as a Parcelable. saveLogin skips empty
 * strings, so a partly filled user leaves the matching SP setters uncalled. writeToParcel and the
 * Parcel constructor must list the same fields in the same order and with the same types.
 * Otherwise values come back in the wrong fields.
 */
package com.telbetix.hs.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telbetix.hs.SP;

public class UserBean implements Parcelable {

    public String user_id;
    public String phone;
    public String userName;
    public String nickname;
    public String realName;
    public String head_image;
    public String sex;
    public String sign;
    public int status;
    /**
     * Private, unlike the profile fields above. It is read through getLogin_num and written to SP
     * by saveLogin.
     */
    private int login_num;

    /**
     * These four private fields travel through the parcel, but saveLogin never writes them to SP.
     */
    private int is_binding;
    private String type;
    private String access_token;
    private String openid;

    /**
     * balance and status are parceled but not written to SP by saveLogin.
     */
    public double balance;
    public String token;
    public String im_username;
    public String im_password;

    /**
     * Does nothing for a null user. Otherwise it sets the login flag, then calls a setter only for
     * each non-empty string. user_id feeds both setId and seteUserID, phone feeds both setMobile
     * and setUserName, and the userName field itself is never used here.
     */
    public static void saveLogin(UserBean user) {
        if (user != null) {
            SP.setIsLogin(true);
            if (!TextUtils.isEmpty(user.user_id)) {
                SP.setId(user.user_id);
            }
            if (!TextUtils.isEmpty(user.user_id)) {
                SP.seteUserID(user.user_id);
            }
            if (!TextUtils.isEmpty(user.phone)) {
                SP.setMobile(user.phone);
            }

            if (!TextUtils.isEmpty(user.phone)) {
                SP.setUserName(user.phone);
            }

            if (!TextUtils.isEmpty(user.realName)) {
                SP.setRealName(user.realName);
            }

            if (!TextUtils.isEmpty(user.nickname)) {
                SP.setUserNickname(user.nickname);
            }

            if (!TextUtils.isEmpty(user.head_image)) {
                SP.setHeadImg(user.head_image);
            }

            if (!TextUtils.isEmpty(user.token)) {
                SP.setToken(user.token);
            }
            if (!TextUtils.isEmpty(user.sign)) {
                SP.setSignature(user.sign);
            }
            if (!TextUtils.isEmpty(user.im_username)) {
                SP.setImUserName(user.im_username);
            }
            if (!TextUtils.isEmpty(user.im_password)) {
                SP.setImPassword(user.im_password);
            }
            // login_num is an int, so it is written on every call, even when it is 0.
            SP.setLoginNum(user.login_num);
            // Maps the sex code to a Chinese label: "0" gives 保密 (undisclosed), "1" gives 男
            // (male), "2" gives 女 (female). Null or any other code calls no setter.
            if (user.sex != null) {
                switch (user.sex) {
                    case "0":
                        SP.setSex("保密");
                        break;
                    case "1":
                        SP.setSex("男");
                        break;
                    case "2":
                        SP.setSex("女");
                        break;
                }
            }
            // Set once all the fields above are written; cleanLogin sets it back to false.
            SP.setIsFirstEntry(true);
        }
    }

    /**
     * Resets the stored login to logged-out values. The login count is not reset here (saveLogin
     * always writes it), and the app id and score are reset even though saveLogin never sets them.
     */
    public static void cleanLogin() {
        SP.setIsLogin(false);
        SP.setId("");
        SP.seteUserID("");
        SP.setAppId("");
        SP.setToken("");
        SP.setUserName("");
        SP.setUserNickname("");
        SP.setMobile("");
        SP.setHeadImg("");
        SP.setRealName("");

        SP.setScore("");
        SP.setImUserName("");
        SP.setImPassword("");
        SP.setSignature("");
        SP.setSex("");
        SP.setIsFirstEntry(false);
    }

    public int getIs_binding() {
        return is_binding;
    }

    public void setIs_binding(int is_binding) {
        this.is_binding = is_binding;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.phone);
        dest.writeString(this.userName);
        dest.writeString(this.nickname);
        dest.writeString(this.realName);
        dest.writeString(this.head_image);
        dest.writeString(this.sex);
        dest.writeString(this.sign);
        dest.writeInt(this.status);
        dest.writeDouble(this.balance);
        dest.writeString(this.token);
        dest.writeString(this.im_username);
        dest.writeString(this.im_password);

        // The private fields follow the public ones, and login_num comes last.
        dest.writeInt(this.is_binding);
        dest.writeString(this.type);
        dest.writeString(this.access_token);
        dest.writeString(this.openid);
        dest.writeInt(this.login_num);
    }

    public UserBean() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected UserBean(Parcel in) {
        this.user_id = in.readString();
        this.phone = in.readString();
        this.userName = in.readString();
        this.nickname = in.readString();
        this.realName = in.readString();
        this.head_image = in.readString();
        this.sex = in.readString();
        this.sign = in.readString();
        this.status = in.readInt();
        this.balance = in.readDouble();
        this.token = in.readString();
        this.im_username = in.readString();
        this.im_password = in.readString();

        this.is_binding = in.readInt();
        this.type = in.readString();
        this.access_token = in.readString();
        this.openid = in.readString();
        this.login_num = in.readInt();
    }

    /**
     * Parcelable requires this field: createFromParcel rebuilds a UserBean through the protected
     * Parcel constructor, and newArray makes typed arrays.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public int getLogin_num() {
        return login_num;
    }

    public void setLogin_num(int login_num) {
        this.login_num = login_num;
    }
}
