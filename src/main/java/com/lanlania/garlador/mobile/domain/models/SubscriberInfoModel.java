/*
 * Holds a validity window as two Dates plus a recurring duration, and makes it Parcelable by
 * writing each Date as epoch milliseconds.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SubscriberInfoModel implements Parcelable {
    private Date ValidFromDate;
    private Date ValidToDate;
    private int RecurringDuration;

    public Date getValidFromDate() {
        return ValidFromDate;
    }

    public void setValidFromDate(Date validFromDate) {
        ValidFromDate = validFromDate;
    }

    public Date getValidToDate() {
        return ValidToDate;
    }

    public void setValidToDate(Date validToDate) {
        ValidToDate = validToDate;
    }

    public int getRecurringDuration() {
        return RecurringDuration;
    }

    public void setRecurringDuration(int recurringDuration) {
        RecurringDuration = recurringDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Date is written as -1, so -1 is reserved as the null marker; a Date at exactly -1
        // ms also reads back as null.
        dest.writeLong(this.ValidFromDate != null ? this.ValidFromDate.getTime() : -1);
        dest.writeLong(this.ValidToDate != null ? this.ValidToDate.getTime() : -1);
        dest.writeInt(this.RecurringDuration);
    }

    /**
     * Leaves both Dates null and RecurringDuration at 0.
     */
    public SubscriberInfoModel() {
    }

    /**
     * Reads the two longs and the int in write order and turns -1 back into null. For example,
     * ValidFromDate null, ValidToDate new Date(5000) and duration 3 are written as -1, 5000, 3 and
     * rebuilt as null, new Date(5000) and 3.
     */
    protected SubscriberInfoModel(Parcel in) {
        long tmpValidFromDate = in.readLong();
        this.ValidFromDate = tmpValidFromDate == -1 ? null : new Date(tmpValidFromDate);
        long tmpValidToDate = in.readLong();
        this.ValidToDate = tmpValidToDate == -1 ? null : new Date(tmpValidToDate);
        this.RecurringDuration = in.readInt();
    }

    public static final Parcelable.Creator<SubscriberInfoModel> CREATOR = new Parcelable.Creator<SubscriberInfoModel>() {
        @Override
        public SubscriberInfoModel createFromParcel(Parcel source) {
            return new SubscriberInfoModel(source);
        }

        @Override
        public SubscriberInfoModel[] newArray(int size) {
            return new SubscriberInfoModel[size];
        }
    };
}
