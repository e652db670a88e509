/*
 * Rebuilds LockPatternView.SavedState objects from a Parcel and allocates arrays of them for the
 * raw Parcelable.Creator contract, with each untyped override delegating to its typed counterpart.
 */
package com.brinedor.helpr.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

 class SavedStateCreator implements Parcelable.Creator{

	 SavedStateCreator(){
		 
	 }


	@Override
	public Object createFromParcel(Parcel in) {
		
		return createSavedState(in);
	}


	public LockPatternView.SavedState createSavedState(Parcel in) {
		
		// The SavedState constructor must read the Parcel in the same order its writer used.
		return new LockPatternView.SavedState(in);
	}


	@Override
	public Object[] newArray(int size) {
		
		return newSavedStateArray(size);
	}
	
	public LockPatternView.SavedState[] newSavedStateArray(int size) {
		return new LockPatternView.SavedState[size];
	}
}
