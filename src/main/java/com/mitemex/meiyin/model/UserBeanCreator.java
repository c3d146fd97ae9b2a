/*
 * Parcelable.Creator behind UserBean.CREATOR, which readParcelable uses to restore the user nested
 * in BuyerShowBean. Both overrides delegate to the typed helpers.
 */
package com.mitemex.meiyin.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBeanCreator implements Parcelable.Creator{
    public UserBean createUser(Parcel in){
        return new UserBean(in);
    }

    public UserBean[] newUserArray(int size){
        return new UserBean[size];
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createUser(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newUserArray(size);
    }
}
