/*
 * Describes one media track file: its path, full name, kind, label, default flag and the domain it
 * is served from. It can be passed in an Android Parcel, and getUrl joins the domain and file into
 * one address.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackModel implements Parcelable
{
	private String File;
	private String FileFullName;
	private String Kind;
	private boolean Default;
	private String Label;
	private String Domain;

	public String getFile ( ) { return File; }

	public void setFile ( String file ) { File = file; }

	public String getKind ( ) { return Kind; }

	public void setKind ( String kind ) { Kind = kind; }

	public boolean isDefault ( ) { return Default; }

	public void setDefault ( boolean aDefault ) { Default = aDefault; }

	public String getLabel ( ) { return Label; }

	public void setLabel ( String label ) { Label = label; }

	public String getDomain ( ) { return Domain; }

	public void setDomain ( String domain ) { Domain = domain; }

	public String getFileFullName ( ) { return FileFullName; }

	public void setFileFullName ( String fileFullName ) { FileFullName = fileFullName; }

	/**
	 * Plain concatenation with no separator added: domain "a/" and file "b.vtt" give "a/b.vtt". A
	 * null part appears in the result as the text "null".
	 */
	public String getUrl ( ) { return this.getDomain ( ) + this.getFile ( ); }


	@Override
	public int describeContents ( ) {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeString ( this.File );
		dest.writeString ( this.Kind );
		// The flag is stored as byte 1 or 0, and the reader turns any nonzero byte back into true.
		dest.writeByte ( this.Default ? (byte) 1 : (byte) 0 );
		dest.writeString ( this.Label );
		dest.writeString ( this.Domain );
		dest.writeString ( this.FileFullName );
	}

	public TrackModel ( ) { }

	/**
	 * Reads in write order (File, Kind, Default, Label, Domain, FileFullName), which differs from
	 * the order the fields are declared in.
	 */
	protected TrackModel ( Parcel in ) {
		this.File = in.readString ( );
		this.Kind = in.readString ( );
		this.Default = in.readByte ( ) != 0;
		this.Label = in.readString ( );
		this.Domain = in.readString ( );
		this.FileFullName = in.readString ( );
	}

	public static final Parcelable.Creator<TrackModel> CREATOR = new Parcelable.Creator<TrackModel> ( ) {
		@Override
		public TrackModel createFromParcel ( Parcel source ) {
			return new TrackModel ( source );
		}

		@Override
		public TrackModel[] newArray ( int size ) {
			return new TrackModel[size];
		}
	};
}
