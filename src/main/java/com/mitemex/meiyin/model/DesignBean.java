/*
 * Parcelable design record that can be carried in an Intent or a Bundle. The Parcel constructor
 * and writeToParcel share one fixed field sequence, and CREATOR hands construction to
 * DesignBeanCreator.
 */
package com.mitemex.meiyin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DesignBean implements Parcelable {
    public long id;
    public String name; //设计名称
    public String url; //设计图url
    public String showUrl; //效果图url
    public int unitPrice; //单价
    public int hot; //热度
    public UserBean owner; //设计师user

    public DesignBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    DesignBean(Parcel in){
        this.id = in.readLong();
        this.name = in.readString();
        this.url = in.readString();
        this.showUrl = in.readString();
        this.unitPrice = in.readInt();
        this.hot = in.readInt();
        // UserBean's class loader lets readParcelable find the nested class.
        this.owner = in.readParcelable(UserBean.class.getClassLoader());
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.showUrl);
        dest.writeInt(this.unitPrice);
        dest.writeInt(this.hot);
        // A new field must be written and read at the same position on both sides, or every later
        // read shifts. A null owner is written as null and read back as null.
        dest.writeParcelable(this.owner,0);
    }

    public static final Creator CREATOR = new DesignBeanCreator();
}
