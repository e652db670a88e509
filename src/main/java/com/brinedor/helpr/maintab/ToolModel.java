/*
 * Describes one tool entry, with its identity, sort position, display name, enabled flag, app
 * package and target URL, and writes it to and reads it from a Parcel through ToolModelCreator.
 */
package com.brinedor.helpr.maintab;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolModel implements Parcelable {

	public int toolId;
	public int sortOrder;
	public String name;
	public boolean enabled;
	public String packageName;
	public String targetUrl;
	
	public ToolModel(int toolId, int sortOrder, String name, boolean enabled,String packageName,String targetUrl) {
		this.toolId = toolId;
		this.sortOrder = sortOrder;
		this.name = name;
		this.enabled = enabled;
		this.packageName = packageName;
		this.targetUrl = targetUrl;
	}
	
	/**
	 * Fields are read in exactly the order writeToParcel writes them, so any change to one method
	 * must be mirrored in the other.
	 */
	ToolModel(Parcel in) {
		this.toolId = in.readInt();
		this.sortOrder = in.readInt();
		this.name = in.readString();
		// The flag travels as a one-element boolean array, and the receiving array must match that
		// written length of 1.
		boolean[] bv = new boolean[1];
		in.readBooleanArray(bv);
		if(bv.length >= 1) {
			this.enabled = bv[0];
		}
		this.packageName = in.readString();
		this.targetUrl = in.readString();
	}

	public static final Parcelable.Creator<ToolModel> CREATOR = new ToolModelCreator();

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String toString() {
		// For example, sortOrder 3 and toolId 12 give "3: 12".
		return sortOrder+": " + toolId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(toolId);
		dest.writeInt(sortOrder);
		dest.writeString(name);
		dest.writeBooleanArray(new boolean[]{enabled});
		dest.writeString(packageName);
		dest.writeString(targetUrl);
	}
}
