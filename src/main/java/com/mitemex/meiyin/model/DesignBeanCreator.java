/*
 * Parcelable.Creator that rebuilds DesignBean objects through DesignBean's Parcel constructor and
 * allocates typed DesignBean arrays of the requested size.
 */
package com.mitemex.meiyin.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DesignBeanCreator implements Parcelable.Creator{
    public DesignBean createDesign(Parcel in){
        return new DesignBean(in);
    }

    public DesignBean[] newDesignArray(int size){
        return new DesignBean[size];
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createDesign(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newDesignArray(size);
    }
}
