/*
 * Describes one place with its own id, country and parent ids, name, slug, coordinate text, image
 * link, two descriptions and an order value, and makes it Parcelable. The id field is CityId, read
 * by getCityId, even though the class is ProvinceModel. writeToParcel and the Parcel constructor
 * share one fixed order, three ints then seven strings, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceModel implements Parcelable {
    /**
     * The constructor's pId lands here. CountryId and ParentId stay 0 when they are never set.
     */
    private int CityId;
    private int CountryId;
    private int ParentId;
    private String Name;
    private String Slug;
    /**
     * A single String that is not parsed here; whatever text is set is parcelled as is.
     */
    private String LatLng;
    private String ImageUrl;
    private String FullDescription;
    private String ShortDescription;
    /**
     * A String here, unlike the int OrderId in PostTypeAttrValueModel, so String comparison orders
     * it as text: "10" comes before "9".
     */
    private String OrderId;

    /**
     * Sets only Name and CityId; the other ints stay 0 and the other strings stay null.
     */
    public ProvinceModel(String pName, int pId) {
        super();
        Name = pName;
        CityId = pId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSlug() {
        return Slug;
    }

    public void setSlug(String slug) {
        Slug = slug;
    }

    public String getLatLng() {
        return LatLng;
    }

    public void setLatLng(String latLng) {
        LatLng = latLng;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getFullDescription() {
        return FullDescription;
    }

    public void setFullDescription(String fullDescription) {
        FullDescription = fullDescription;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CityId);
        dest.writeInt(this.CountryId);
        dest.writeInt(this.ParentId);
        dest.writeString(this.Name);
        dest.writeString(this.Slug);
        dest.writeString(this.LatLng);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.FullDescription);
        dest.writeString(this.ShortDescription);
        dest.writeString(this.OrderId);
    }

    /**
     * Must mirror writeToParcel line for line. A new field has to go in at the same position in
     * both methods, or every later read picks up the wrong value, for example an int read where a
     * string was written.
     */
    protected ProvinceModel(Parcel in) {
        this.CityId = in.readInt();
        this.CountryId = in.readInt();
        this.ParentId = in.readInt();
        this.Name = in.readString();
        this.Slug = in.readString();
        this.LatLng = in.readString();
        this.ImageUrl = in.readString();
        this.FullDescription = in.readString();
        this.ShortDescription = in.readString();
        this.OrderId = in.readString();
    }

    public static final Creator<ProvinceModel> CREATOR = new Creator<ProvinceModel>() {
        @Override
        public ProvinceModel createFromParcel(Parcel source) {
            return new ProvinceModel(source);
        }

        @Override
        public ProvinceModel[] newArray(int size) {
            return new ProvinceModel[size];
        }
    };
}
