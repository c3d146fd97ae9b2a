/*
 * Parcelable user summary nested in BuyerShowBean. UserBeanCreator restores it from a Parcel in
 * the order name, id, headPicUrl, matching writeToParcel.
 */
package com.mitemex.meiyin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable{
    public String name;
    public long id;
    public String headPicUrl;

    public UserBean() {

    }

    /**
     * The order must match writeToParcel; changing one side alone garbles the id and URL.
     */
    UserBean(Parcel in){
        this.name = in.readString();
        this.id = in.readLong();
        this.headPicUrl = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.id);
        dest.writeString(this.headPicUrl);
    }

    public static final Creator CREATOR = new UserBeanCreator();
}
