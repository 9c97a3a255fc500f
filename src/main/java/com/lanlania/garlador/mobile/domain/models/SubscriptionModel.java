/*
 * Describes one subscription and makes it Parcelable: an amount, a name, start and end dates kept
 * as Strings, a product code, a discount amount and a recurring duration. writeToParcel and the
 * Parcel constructor share the order Amount, Name, EndDate, StartDate, ProductCode,
 * DiscountAmount, RecurringDuration, and CREATOR rebuilds instances through that constructor.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionModel implements Parcelable {
    private int Amount;
    private String Name;
    /**
     * Both dates are Strings, so nothing here parses them or checks that the start comes before
     * the end.
     */
    private String EndDate;
    private String StartDate;
    private String ProductCode;
    /**
     * Stored beside Amount; no method here subtracts one from the other.
     */
    private int DiscountAmount;
    private int RecurringDuration;

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public int getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        DiscountAmount = discountAmount;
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
        dest.writeInt(this.Amount);
        dest.writeString(this.Name);
        // EndDate is written before StartDate, and the constructor reads it in that same slot.
        // Both are Strings, so reordering only one side would swap the dates with no error.
        dest.writeString(this.EndDate);
        dest.writeString(this.StartDate);
        dest.writeString(this.ProductCode);
        dest.writeInt(this.DiscountAmount);
        dest.writeInt(this.RecurringDuration);
    }

    /**
     * Leaves the ints at 0 and the Strings null.
     */
    public SubscriptionModel() {
    }

    protected SubscriptionModel(Parcel in) {
        this.Amount = in.readInt();
        this.Name = in.readString();
        this.EndDate = in.readString();
        this.StartDate = in.readString();
        this.ProductCode = in.readString();
        this.DiscountAmount = in.readInt();
        this.RecurringDuration = in.readInt();
    }

    public static final Parcelable.Creator<SubscriptionModel> CREATOR = new Parcelable.Creator<SubscriptionModel>() {
        @Override
        public SubscriptionModel createFromParcel(Parcel source) {
            return new SubscriptionModel(source);
        }

        @Override
        public SubscriptionModel[] newArray(int size) {
            return new SubscriptionModel[size];
        }
    };
}
