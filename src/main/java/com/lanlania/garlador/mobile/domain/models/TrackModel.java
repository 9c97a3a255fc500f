/*
 * Describes one track with a file name, kind, default flag, label, domain and full file name, and
 * makes it Parcelable. writeToParcel and the Parcel constructor share the order File, Kind,
 * Default, Label, Domain, FileFullName, and CREATOR rebuilds instances through that constructor.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackModel implements Parcelable {
    private String File;
    private String Kind;
    private boolean Default;
    private String Label;
    private String Domain;
    /**
     * Its own field; nothing here builds it from Domain and File.
     */
    private String FileFullName;

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }

    public String getKind() {
        return Kind;
    }

    public void setKind(String kind) {
        Kind = kind;
    }

    public boolean isDefault() {
        return Default;
    }

    public void setDefault(boolean aDefault) {
        Default = aDefault;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    public String getFileFullName() {
        return FileFullName;
    }

    public void setFileFullName(String fileFullName) {
        FileFullName = fileFullName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.File);
        dest.writeString(this.Kind);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.Default ? (byte) 1 : (byte) 0);
        dest.writeString(this.Label);
        dest.writeString(this.Domain);
        dest.writeString(this.FileFullName);
    }

    /**
     * Leaves every String null and Default false.
     */
    public TrackModel() {
    }

    protected TrackModel(Parcel in) {
        this.File = in.readString();
        this.Kind = in.readString();
        // Any nonzero byte reads as true, so the 1 written by writeToParcel becomes true and the 0
        // becomes false.
        this.Default = in.readByte() != 0;
        this.Label = in.readString();
        this.Domain = in.readString();
        this.FileFullName = in.readString();
    }

    public static final Parcelable.Creator<TrackModel> CREATOR = new Parcelable.Creator<TrackModel>() {
        @Override
        public TrackModel createFromParcel(Parcel source) {
            return new TrackModel(source);
        }

        @Override
        public TrackModel[] newArray(int size) {
            return new TrackModel[size];
        }
    };
}
