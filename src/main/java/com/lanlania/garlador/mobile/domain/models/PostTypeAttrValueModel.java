/*
 * Holds one attribute value with an order number, a value, a key and a display name, and makes it
 * Parcelable. writeToParcel and the Parcel constructor both use the order int OrderId, then Value,
 * Key and Name as strings, and CREATOR rebuilds instances through that constructor.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PostTypeAttrValueModel implements Parcelable {
    private int OrderId;
    private String Value;
    private String Key;
    private String Name;

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.OrderId);
        dest.writeString(this.Value);
        dest.writeString(this.Key);
        dest.writeString(this.Name);
    }

    /**
     * Leaves OrderId at 0 and the three strings null; writeString and readString carry null
     * strings through a Parcel unchanged.
     */
    public PostTypeAttrValueModel() {
    }

    protected PostTypeAttrValueModel(Parcel in) {
        this.OrderId = in.readInt();
        this.Value = in.readString();
        this.Key = in.readString();
        this.Name = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, and arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<PostTypeAttrValueModel> CREATOR = new Parcelable.Creator<PostTypeAttrValueModel>() {
        @Override
        public PostTypeAttrValueModel createFromParcel(Parcel source) {
            return new PostTypeAttrValueModel(source);
        }

        @Override
        public PostTypeAttrValueModel[] newArray(int size) {
            return new PostTypeAttrValueModel[size];
        }
    };
}
