/*
 * Parcelable creator for Dream: createFromParcel builds a Dream through its Parcel constructor,
 * and newArray returns a Dream array of the requested length.
 */
package com.brinedor.helpr.dream;

import android.os.Parcel;
import android.os.Parcelable;

class DreamCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return createDream(source);
    }
    
    @Override
    public Object[] newArray(int size)
    {
        return newDreamArray(size);
    }
    
    public Dream[] newDreamArray(int size)
    {
        return new Dream[size];
    }
    
    public Dream createDream(Parcel source)
    {
        return new Dream(source);
    }
}
