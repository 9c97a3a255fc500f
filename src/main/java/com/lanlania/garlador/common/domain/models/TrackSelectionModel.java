/*
 * Names one chosen track by its group index and its index within that group, and can cross Android
 * Parcels. It has no setters, so its values are fixed once it is constructed.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackSelectionModel implements Parcelable
{
	private String name;
	private int trackIndex;
	private int groupIndex;

	/**
	 * Takes the group index first, while the parcel stores name, then trackIndex, then groupIndex.
	 * Keep the two ints apart when editing either the constructor or the parcel code, since
	 * swapping them raises no error.
	 */
	public TrackSelectionModel ( int groupIndex, int trackIndex, String trackName ) {
		this.groupIndex = groupIndex;
		this.trackIndex = trackIndex;
		this.name = trackName;
	}

	public int getGroupIndex ( ) {
		return groupIndex;
	}

	public int getTrackIndex ( ) {
		return trackIndex;
	}

	public String getName ( ) {
		return name;
	}

	@Override
	public int describeContents ( ) {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeString ( this.name );
		dest.writeInt ( this.trackIndex );
		dest.writeInt ( this.groupIndex );
	}

	protected TrackSelectionModel ( Parcel in ) {
		this.name = in.readString ( );
		this.trackIndex = in.readInt ( );
		this.groupIndex = in.readInt ( );
	}

	public static final Parcelable.Creator<TrackSelectionModel> CREATOR = new Parcelable.Creator<TrackSelectionModel> ( ) {
		@Override
		public TrackSelectionModel createFromParcel ( Parcel source ) {
			return new TrackSelectionModel ( source );
		}

		@Override
		public TrackSelectionModel[] newArray ( int size ) {
			return new TrackSelectionModel[size];
		}
	};
}
