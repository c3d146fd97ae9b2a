/*
 * Parcelable buyer-show entry carrying a nested UserBean, so it can be passed between Android
 * components. BuyerShowBeanCreator rebuilds it through the Parcel constructor.
 */
package com.mitemex.meiyin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyerShowBean implements Parcelable {
    public long id;
    public String content; //秀图url
    public int likeCount; //被点赞数量
    public UserBean user; //秀主user

    public BuyerShowBean() {

    }

    /**
     * Reads must follow the exact order that writeToParcel writes: long, string, int, then
     * parcelable. Reordering either side alone corrupts every later field.
     */
    BuyerShowBean(Parcel in){
        this.id = in.readLong();
        this.content = in.readString();
        this.likeCount = in.readInt();
        this.user = in.readParcelable(UserBean.class.getClassLoader());
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.likeCount);
        dest.writeParcelable(this.user,0);
    }

    public static final Creator CREATOR = new BuyerShowBeanCreator();
}
