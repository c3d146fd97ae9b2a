/*
 * Parcelable.Creator for BuyerShowBean, used through BuyerShowBean.CREATOR. Both overrides
 * delegate to the typed helpers.
 */
package com.mitemex.meiyin.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyerShowBeanCreator implements Parcelable.Creator{
    public BuyerShowBean createBuyerShow(Parcel in){
        return new BuyerShowBean(in);
    }

    public BuyerShowBean[] newBuyerShowArray(int size){
        return new BuyerShowBean[size];
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createBuyerShow(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a BuyerShowBean[] rather than an Object[], so the array can be cast to the
        // element type.
        return newBuyerShowArray(size);
    }
}
