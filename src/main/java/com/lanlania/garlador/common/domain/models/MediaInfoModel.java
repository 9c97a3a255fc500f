/*
 * Describes a media item's playback state (access flags, domain and file names, audio tracks, and
 * rental and download details) and moves it across Android Parcels. Nested TrackModel entries
 * travel as a typed list that is rebuilt through TrackModel.CREATOR. The writer and the Parcel
 * constructor must keep the same sequence. That sequence differs from declaration order:
 * ExcludeAlternateAudioFileFullName is written before Tracks.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MediaInfoModel implements Parcelable {

    private boolean HasAccess;
    private String Domain;
    private String File;
    private String FileFullName;
    private List<TrackModel> Tracks;
    private Boolean NewEncoded;
    private String  ExcludeAlternateAudioFileFullName;
    private String  ProviderMassage;
    private boolean HasIPAccess;
    private String RentExpirationDate;
    /**
     * NewEncoded, Downloadable and LoginRequired are Boolean and may be null in memory, but
     * parcelling turns null into false (see writeToParcel).
     */
    private Boolean Downloadable;
    private Boolean LoginRequired;

    public boolean isHasAccess() {
        return HasAccess;
    }

    public void setHasAccess(boolean hasAccess) {
        HasAccess = hasAccess;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }

    public String getFileFullName() {
        return FileFullName;
    }

    public void setFileFullName(String fileFullName) {
        FileFullName = fileFullName;
    }

    public List<TrackModel> getTracks() {
        return Tracks;
    }

    public void setTracks(List<TrackModel> tracks) {
        Tracks = tracks;
    }

    /**
     * Returns the raw Boolean, which may be null; unboxing it directly into a boolean throws on
     * null.
     */
    public Boolean isNewEncoded() {
        return NewEncoded;
    }

    public void setNewEncoded(Boolean newEncoded) {
        NewEncoded = newEncoded;
    }

    public String getExcludeAlternateAudioFileFullName() {
        return ExcludeAlternateAudioFileFullName;
    }

    public String getProviderMassage() {
        return ProviderMassage;
    }

    public void setProviderMassage(String providerMassage) {
        ProviderMassage = providerMassage;
    }

    public boolean isHasIPAccess() {
        return HasIPAccess;
    }

    public void setHasIPAccess(boolean hasIPAccess) {
        HasIPAccess = hasIPAccess;
    }

    public void setExcludeAlternateAudioFileFullName(String excludeAlternateAudioFileFullName) {
        ExcludeAlternateAudioFileFullName = excludeAlternateAudioFileFullName;
    }

    public String getRentExpirationDate() {
        return RentExpirationDate;
    }

    public void setRentExpirationDate(String rentExpirationDate) {
        RentExpirationDate = rentExpirationDate;
    }

    public Boolean getDownloadable() {
        return Downloadable;
    }

    public void setDownloadable(Boolean downloadable) {
        Downloadable = downloadable;
    }

    public Boolean getLoginRequired() {
        return LoginRequired;
    }

    public void setLoginRequired(Boolean loginRequired) {
        LoginRequired = loginRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag goes as one byte: 1 for true, 0 for false.
        dest.writeByte(this.HasAccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.Domain);
        dest.writeString(this.File);
        dest.writeString(this.FileFullName);
        dest.writeString(this.ExcludeAlternateAudioFileFullName);
        // writeTypedList requires TrackModel to be Parcelable, and the matching read uses
        // TrackModel.CREATOR.
        dest.writeTypedList(this.Tracks);
        // A null NewEncoded is written as 0, the same as false; for example, null goes in and
        // false comes out after a round trip.
        dest.writeByte(this.NewEncoded != null && this.NewEncoded ? (byte) 1 : (byte) 0);
        dest.writeString(this.ProviderMassage);
        dest.writeByte(this.HasIPAccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.RentExpirationDate);
        // The same null-to-0 rule applies to both flags, so after unparcelling Downloadable and
        // LoginRequired are never null.
        dest.writeByte(Downloadable == null? 0: Downloadable ? (byte) 1 : (byte) 0);
        dest.writeByte(LoginRequired == null? 0: LoginRequired ? (byte) 1 : (byte) 0);
    }

    public MediaInfoModel() {
    }

    protected MediaInfoModel(Parcel in) {
        // Each read mirrors the write sequence exactly: one byte, four strings, the track list,
        // then the remaining bytes and strings. Any byte other than 0 reads as true.
        this.HasAccess = in.readByte() != 0;
        this.Domain = in.readString();
        this.File = in.readString();
        this.FileFullName = in.readString();
        this.ExcludeAlternateAudioFileFullName = in.readString();
        // Builds a new ArrayList, so the TrackModel entries are fresh objects rather than the ones
        // that were written.
        this.Tracks = in.createTypedArrayList(TrackModel.CREATOR);
        this.NewEncoded = in.readByte() != 0;
        this.ProviderMassage = in.readString();
        this.HasIPAccess = in.readByte() != 0;
        this.RentExpirationDate = in.readString();
        this.Downloadable = in.readByte() != 0;
        this.LoginRequired = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MediaInfoModel> CREATOR = new Parcelable.Creator<MediaInfoModel>() {
        @Override
        public MediaInfoModel createFromParcel(Parcel source) {
            return new MediaInfoModel(source);
        }

        @Override
        public MediaInfoModel[] newArray(int size) {
            return new MediaInfoModel[size];
        }
    };
}
