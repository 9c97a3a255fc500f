/*
 * Holds one credit entry (an int amount, a name and a product code) and lets Android pass it
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same field order
 * (amount, name, code), because a Parcel is read back strictly in the order it was written.
 * CREATOR is the entry point Android uses to rebuild instances.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditModel implements Parcelable {

    private int CreditAmount;
    private String Name;
    private String ProductCode;

    public int getCreditAmount() {
        return CreditAmount;
    }

    public void setCreditAmount(int creditAmount) {
        CreditAmount = creditAmount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CreditAmount);
        dest.writeString(this.Name);
        dest.writeString(this.ProductCode);
    }

    public CreditModel() {
    }

    /**
     * Reached through CREATOR or from subclasses, and reads each field in the exact order
     * writeToParcel wrote it.
     */
    protected CreditModel(Parcel in) {
        this.CreditAmount = in.readInt();
        this.Name = in.readString();
        this.ProductCode = in.readString();
    }

    public static final Parcelable.Creator<CreditModel> CREATOR = new Parcelable.Creator<CreditModel>() {
        @Override
        public CreditModel createFromParcel(Parcel source) {
            return new CreditModel(source);
        }

        @Override
        public CreditModel[] newArray(int size) {
            return new CreditModel[size];
        }
    };
}
