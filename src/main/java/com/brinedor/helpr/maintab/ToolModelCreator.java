/*
 * Parcelable factory that rebuilds a ToolModel through its Parcel constructor and allocates
 * ToolModel arrays of the requested size.
 */
package com.brinedor.helpr.maintab;

import android.os.Parcel;
import android.os.Parcelable;

class ToolModelCreator implements Parcelable.Creator<ToolModel> {
    ToolModelCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public ToolModel createFromParcel(Parcel source) {
        return new ToolModel(source);
    }

    @Override // android.os.Parcelable.Creator
    public ToolModel[] newArray(int size) {
        // The new array's elements all start as null.
        return new ToolModel[size];
    }
}
