/*
 * Parcelable model of the signed-in user: identity, auth token, phone, agent flag, login type and
 * the state of the QQ, weixin and weibo bindings. Values are mostly read through getters; only
 * loginType and isNew have setters. The object can be turned into JSON through GsonManager or into
 * a debugging string with toString. It is moved between Android components through its Parcel
 * constructor and writeToParcel, which must list the fields in one shared order.
 */
package com.rallevel.service.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rallevel.service.config.UserGroup;
import com.rallevel.service.utils.GsonManager;

public class User implements Parcelable {
    private long id;

    /**
     * Kept as a raw int code; getUserGroup converts it to a UserGroup on each call.
     */
    private int userGroup;

    private String name;

    private String nickName;

    private String desc;

    private String token;

    private String phone;

    private boolean isNew;

    private boolean isAgent;

    private boolean bind;

    private String avatar;

    private int loginType;

    private String qqName;

    private String weixinName;

    private String weiboName;

    private boolean bindQQ;

    private boolean bindWeibo;

    private boolean bindWeixin;

    public long getId() {
        return id;
    }

    /**
     * Conversion goes through UserGroup.fromType, so the result for an unknown code depends on
     * that method.
     */
    public UserGroup getUserGroup() {
        return UserGroup.fromType(userGroup);
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public boolean isBind() {
        return bind;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getQqName() {
        return qqName;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public String getWeiboName() {
        return weiboName;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public boolean isBindWeibo() {
        return bindWeibo;
    }

    public boolean isBindWeixin() {
        return bindWeixin;
    }

    public String getBlurPhone() {
        // Only an 11-character phone is masked; null, empty or any other length is returned
        // unchanged. For 12345678901 the characters at indexes 3 to 6 are replaced, giving
        // 123****8901.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) return phone;
        return new StringBuilder(phone).replace(3, 7, "****").toString();
    }

    public String toJsonString() {
        return GsonManager.instance().toJson(this);
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", userGroup=" + userGroup +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", desc='" + desc + '\'' +
                ", token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                ", isNew=" + isNew +
                ", isAgent=" + isAgent +
                ", bind=" + bind +
                ", avatar='" + avatar + '\'' +
                ", loginType=" + loginType +
                ", qqName='" + qqName + '\'' +
                ", weixinName='" + weixinName + '\'' +
                ", weiboName='" + weiboName + '\'' +
                ", bindQQ=" + bindQQ +
                ", bindWeibo=" + bindWeibo +
                ", bindWeixin=" + bindWeixin +
                '}';
    }

    /**
     * Builds a minimal agent user: the int id widens to long, the name goes into nickName rather
     * than name, isAgent is set to true, and every other field keeps its default.
     */
    public User(int id, String token, String name) {
        this.id = id;
        this.nickName = name;
        this.token = token;
        this.isAgent = true;
    }

    /**
     * Maps loginType to a label for statistics. 1 and 2 each get their own label, and any other
     * value, such as 0 or 3, falls back to the phone-number label.
     */
    public String getStatisLoginType() {
        return loginType == 1 ? "微信" : loginType == 2 ? "QQ" : "手机号";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Each boolean goes out as a single byte, 1 or 0.
        dest.writeLong(this.id);
        dest.writeInt(this.userGroup);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.desc);
        dest.writeString(this.token);
        dest.writeString(this.phone);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAgent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bind ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatar);
        dest.writeInt(this.loginType);
        dest.writeString(this.qqName);
        dest.writeString(this.weixinName);
        dest.writeString(this.weiboName);
        dest.writeByte(this.bindQQ ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindWeibo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindWeixin ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a byte counts as true
     * when it is nonzero.
     */
    protected User(Parcel in) {
        this.id = in.readLong();
        this.userGroup = in.readInt();
        this.name = in.readString();
        this.nickName = in.readString();
        this.desc = in.readString();
        this.token = in.readString();
        this.phone = in.readString();
        this.isNew = in.readByte() != 0;
        this.isAgent = in.readByte() != 0;
        this.bind = in.readByte() != 0;
        this.avatar = in.readString();
        this.loginType = in.readInt();
        this.qqName = in.readString();
        this.weixinName = in.readString();
        this.weiboName = in.readString();
        this.bindQQ = in.readByte() != 0;
        this.bindWeibo = in.readByte() != 0;
        this.bindWeixin = in.readByte() != 0;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
