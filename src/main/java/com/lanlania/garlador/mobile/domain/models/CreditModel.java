/*
 * Holds a credit amount, a name and a product code as a plain bean that can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor must keep the same field order (one
 * int, then two strings), because Parcel data carries no field names.
 */
package com.lanlania.garlador.mobile.domain.models;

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

	protected CreditModel(Parcel in) {
		this.CreditAmount = in.readInt();
		this.Name = in.readString();
		this.ProductCode = in.readString();
	}

	/**
	 * Parcel readers look up CREATOR to rebuild instances, and it hands the Parcel to the
	 * protected constructor.
	 */
	public static final Creator<CreditModel> CREATOR = new Creator<CreditModel>() {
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
