package com.brinedor.helpr.dream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dream of the zgdream table: its title, the explanation (context), the sub-category and the
 * category (groups) it belongs to. The read order in Dream(Parcel) matches writeToParcel.
 */
public class Dream implements Parcelable {

	public int id;
	public String title;
	public String context;
	public String subcat;
	public int groups;

	public Dream(int id, String title, String context, String subcat, int groups) {
		this.id = id;
		this.title = title;
		this.context = context;
		this.subcat = subcat;
		this.groups = groups;
	}

	Dream(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.context = in.readString();
		this.subcat = in.readString();
		this.groups = in.readInt();
	}

	public static final Parcelable.Creator CREATOR = new DreamCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(context);
		dest.writeString(subcat);
		dest.writeInt(groups);
	}
}
