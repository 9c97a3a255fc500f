/*
 * Holds one ordered entry with a key, a name and a value, and lets it travel inside an Android
 * Parcel. Instances start empty from the no-argument constructor and are filled through setters.
 * writeToParcel and the Parcel constructor must keep the same field order for a round trip to
 * restore the same values.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PostTypeAttrValueModel implements Parcelable
{
	private int OrderId;
	private String Value;
	private String Key;
	private String Name;

	public int getOrderId ( ) { return OrderId; }

	public void setOrderId ( int orderId ) { OrderId = orderId; }

	public String getValue ( ) { return Value; }

	public void setValue ( String value ) { Value = value; }

	public String getKey ( ) { return Key; }

	public void setKey ( String key ) { Key = key; }

	public String getName ( ) { return Name; }

	public void setName ( String name ) { Name = name; }

	@Override
	public int describeContents ( ) {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeInt ( this.OrderId );
		dest.writeString ( this.Value );
		dest.writeString ( this.Key );
		dest.writeString ( this.Name );
	}

	public PostTypeAttrValueModel ( ) { }

	/**
	 * Reads one int, then three strings: Value, Key, Name. All three are strings, so swapping
	 * Value and Key here would silently swap their contents.
	 */
	protected PostTypeAttrValueModel ( Parcel in ) {
		this.OrderId = in.readInt ( );
		this.Value = in.readString ( );
		this.Key = in.readString ( );
		this.Name = in.readString ( );
	}

	public static final Creator<PostTypeAttrValueModel> CREATOR = new Creator<PostTypeAttrValueModel> ( ) {
		@Override
		public PostTypeAttrValueModel createFromParcel ( Parcel source ) {
			return new PostTypeAttrValueModel ( source );
		}

		@Override
		public PostTypeAttrValueModel[] newArray ( int size ) {
			return new PostTypeAttrValueModel[size];
		}
	};
}
