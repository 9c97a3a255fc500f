/*
 * Carries an access flag, a domain, a pair of file names and a list of TrackModel entries, and
 * moves them across an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so a field added to one must be added to
 * the other at the same position. Tracks go through as a typed list, so TrackModel has to be
 * Parcelable with its own CREATOR, which the constructor passes to createTypedArrayList.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MediaInfoModelBean implements Parcelable {
    private boolean HasAccess;
    private String Domain;
    private String File;
    private String FileFullName;
    private List<TrackModel> Tracks;

    public boolean isHasAccess() {
        return HasAccess;
    }

    public void setHasAccess(boolean HasAccess) {
        this.HasAccess = HasAccess;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String File) {
        this.File = File;
    }

    public String getFileFullName() {
        return FileFullName;
    }

    public void setFileFullName(String FileFullName) {
        this.FileFullName = FileFullName;
    }

    public List<TrackModel> getTracks() {
        return Tracks;
    }

    public void setTracks(List<TrackModel> Tracks) {
        this.Tracks = Tracks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.HasAccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.Domain);
        dest.writeString(this.File);
        dest.writeString(this.FileFullName);
        dest.writeTypedList(this.Tracks);
    }

    public MediaInfoModelBean() {
    }

    protected MediaInfoModelBean(Parcel in) {
        this.HasAccess = in.readByte() != 0;
        this.Domain = in.readString();
        this.File = in.readString();
        this.FileFullName = in.readString();
        this.Tracks = in.createTypedArrayList(TrackModel.CREATOR);
    }

    public static final Creator<MediaInfoModelBean> CREATOR = new Creator<MediaInfoModelBean>() {
        @Override
        public MediaInfoModelBean createFromParcel(Parcel source) {
            return new MediaInfoModelBean(source);
        }

        @Override
        public MediaInfoModelBean[] newArray(int size) {
            return new MediaInfoModelBean[size];
        }
    };
}
