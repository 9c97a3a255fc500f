/*
 * Describes one place record and moves it through Android Parcels. It holds ids for the record
 * itself, its country and its parent, plus a name, slug, position text, image address and two
 * descriptions. The two-argument constructor fills only the name and id; the rest come from
 * setters. writeToParcel writes the three ints first and then the seven strings, and the Parcel
 * constructor reads them back in that same order.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceModel implements Parcelable
{
	private int CityId;
	private int CountryId;
	private int ParentId;
	private String Name;
	private String Slug;
	private String LatLng;
	private String ImageUrl;
	private String FullDescription;
	private String ShortDescription;
	/**
	 * Unlike the numeric ids, OrderId is held as a String, so it is written with writeString and
	 * read with readString.
	 */
	private String OrderId;

	/**
	 * The id argument goes into CityId. CountryId and ParentId stay 0 and every string stays null.
	 */
	public ProvinceModel ( String name, int id )
	{
		Name = name;
		CityId = id;
	}

	public int getCityId ( ) { return CityId; }

	public void setCityId ( int cityId ) { CityId = cityId; }

	public int getCountryId ( ) { return CountryId; }

	public void setCountryId ( int countryId ) { CountryId = countryId; }

	public int getParentId ( ) { return ParentId; }

	public void setParentId ( int parentId ) { ParentId = parentId; }

	public String getName ( ) { return Name; }

	public void setName ( String name ) { Name = name; }

	public String getSlug ( ) { return Slug; }

	public void setSlug ( String slug ) { Slug = slug; }

	public String getLatLng ( ) { return LatLng; }

	public void setLatLng ( String latLng ) { LatLng = latLng; }

	public String getImageUrl ( ) { return ImageUrl; }

	public void setImageUrl ( String imageUrl ) { ImageUrl = imageUrl; }

	public String getFullDescription ( ) { return FullDescription; }

	public void setFullDescription ( String fullDescription ) { FullDescription = fullDescription; }

	public String getShortDescription ( ) { return ShortDescription; }

	public void setShortDescription ( String shortDescription ) { ShortDescription = shortDescription; }

	public String getOrderId ( ) { return OrderId; }

	public void setOrderId ( String orderId ) { OrderId = orderId; }


	/**
	 * Returning 0 tells Android the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents ( ) {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeInt ( this.CityId );
		dest.writeInt ( this.CountryId );
		dest.writeInt ( this.ParentId );
		dest.writeString ( this.Name );
		dest.writeString ( this.Slug );
		dest.writeString ( this.LatLng );
		dest.writeString ( this.ImageUrl );
		dest.writeString ( this.FullDescription );
		dest.writeString ( this.ShortDescription );
		dest.writeString ( this.OrderId );
	}

	/**
	 * Any field added to writeToParcel needs a read at the same position here. A missed read
	 * leaves every later field holding the wrong value.
	 */
	protected ProvinceModel ( Parcel in ) {
		this.CityId = in.readInt ( );
		this.CountryId = in.readInt ( );
		this.ParentId = in.readInt ( );
		this.Name = in.readString ( );
		this.Slug = in.readString ( );
		this.LatLng = in.readString ( );
		this.ImageUrl = in.readString ( );
		this.FullDescription = in.readString ( );
		this.ShortDescription = in.readString ( );
		this.OrderId = in.readString ( );
	}

	public static final Creator<ProvinceModel> CREATOR = new Creator<ProvinceModel> ( ) {
		@Override
		public ProvinceModel createFromParcel ( Parcel source ) {
			return new ProvinceModel ( source );
		}

		@Override
		public ProvinceModel[] newArray ( int size ) {
			return new ProvinceModel[size];
		}
	};
}
