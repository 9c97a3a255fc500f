/*
 * Holds playback progress for one entity as doubles (duration, position and progress percentage)
 * plus a nullable entity id, and serializes them through an Android Parcel. The Parcel constructor
 * reads the values back in the same order that writeToParcel writes them.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MetaTrackModel implements Parcelable {
    private Integer EntityId;
    private double Duration;
    private double Position;
    private double ProgressPercent;

    public double getDuration() {
        return Duration;
    }

    public void setDuration(double Duration) {
        this.Duration = Duration;
    }

    public Integer getEntityId() {
        return EntityId;
    }

    public void setEntityId(Integer EntityId) {
        this.EntityId = EntityId;
    }

    public double getPosition() {
        return Position;
    }

    public void setPosition(double Position) {
        this.Position = Position;
    }

    public double getProgressPercent() {
        return ProgressPercent;
    }

    public void setProgressPercent(double ProgressPercent) {
        this.ProgressPercent = ProgressPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // EntityId is a boxed Integer that may be null, so writeValue is used instead of writeInt.
        // It writes a type tag first, which lets a null id come back as null.
        dest.writeValue(this.EntityId);
        dest.writeDouble(this.Duration);
        dest.writeDouble(this.Position);
        dest.writeDouble(this.ProgressPercent);
    }

    public MetaTrackModel() {
    }

    protected MetaTrackModel(Parcel in) {
        // readValue returns Object, hence the cast, and the Integer class loader matches the type
        // written above.
        this.EntityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Duration = in.readDouble();
        this.Position = in.readDouble();
        this.ProgressPercent = in.readDouble();
    }

    public static final Creator<MetaTrackModel> CREATOR = new Creator<MetaTrackModel>() {
        @Override
        public MetaTrackModel createFromParcel(Parcel source) {
            return new MetaTrackModel(source);
        }

        @Override
        public MetaTrackModel[] newArray(int size) {
            return new MetaTrackModel[size];
        }
    };
}
