/*
 * Holds a subscription's validity window as two Dates plus a recurring duration, and moves it
 * through Android Parcels. Each date is written as its millisecond time and rebuilt into a new
 * Date on read.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SubscriberInfoModel implements Parcelable
{
	private Date ValidFromDate;
	private Date ValidToDate;
	private int RecurringDuration;

	public Date getValidFromDate ( ) { return ValidFromDate; }

	public void setValidFromDate ( Date validFromDate ) { ValidFromDate = validFromDate; }

	public Date getValidToDate ( ) { return ValidToDate; }

	public void setValidToDate ( Date validToDate ) { ValidToDate = validToDate; }

	public int getRecurringDuration ( ) { return RecurringDuration; }

	public void setRecurringDuration ( int recurringDuration ) { RecurringDuration = recurringDuration; }

	@Override
	public int describeContents ( ) {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		// A null date is written as -1 so the reader can tell it apart. As a result, a Date whose
		// getTime() is exactly -1 is also read back as null.
		dest.writeLong ( this.ValidFromDate != null ? this.ValidFromDate.getTime ( ) : -1 );
		dest.writeLong ( this.ValidToDate != null ? this.ValidToDate.getTime ( ) : -1 );
		dest.writeInt ( this.RecurringDuration );
	}

	public SubscriberInfoModel ( ) { }

	protected SubscriberInfoModel ( Parcel in ) {
		// The longs are read in the order they were written: from date, then to date, then the int
		// duration.
		long tmpValidFromDate = in.readLong ( );
		this.ValidFromDate = tmpValidFromDate == -1 ? null : new Date ( tmpValidFromDate );
		long tmpValidToDate = in.readLong ( );
		this.ValidToDate = tmpValidToDate == -1 ? null : new Date ( tmpValidToDate );
		this.RecurringDuration = in.readInt ( );
	}

	public static final Parcelable.Creator<SubscriberInfoModel> CREATOR = new Parcelable.Creator<SubscriberInfoModel> ( ) {
		@Override
		public SubscriberInfoModel createFromParcel ( Parcel source ) {
			return new SubscriberInfoModel ( source );
		}

		@Override
		public SubscriberInfoModel[] newArray ( int size ) {
			return new SubscriberInfoModel[size];
		}
	};
}
