/*
 * Carries a subscription promotion as three strings (end of subscription, discount type and
 * amount) and moves it across Android Parcels. All three stay text here, so nothing in this class
 * parses the date or the amount. writeToParcel and the private Parcel constructor share one fixed
 * order: end, type, amount.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerSubscriptionPromotionModel  implements Parcelable {

    private String SubscriptionEnd;
    private String DiscountType;
    private String Amount;


    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getAmount() {
        return Amount;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setSubscriptionEnd(String subscriptionEnd) {
        SubscriptionEnd = subscriptionEnd;
    }


    public String getSubscriptionEnd() {
        return SubscriptionEnd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SubscriptionEnd);
        dest.writeString(this.DiscountType);
        dest.writeString(this.Amount);
    }

    public CustomerSubscriptionPromotionModel() {
    }

    /**
     * Private, so only CREATOR in this class can rebuild an instance from a Parcel, and subclasses
     * cannot reuse it. Reordering these reads without matching writeToParcel would shift every
     * value into the wrong field.
     */
    private CustomerSubscriptionPromotionModel(Parcel in) {
        this.SubscriptionEnd = in.readString();
        this.DiscountType = in.readString();
        this.Amount = in.readString();
    }

    public static final Parcelable.Creator<CustomerSubscriptionPromotionModel> CREATOR = new Parcelable.Creator<CustomerSubscriptionPromotionModel>() {
        @Override
        public CustomerSubscriptionPromotionModel createFromParcel(Parcel source) {
            return new CustomerSubscriptionPromotionModel(source);
        }

        @Override
        public CustomerSubscriptionPromotionModel[] newArray(int size) {
            return new CustomerSubscriptionPromotionModel[size];
        }
    };
}
