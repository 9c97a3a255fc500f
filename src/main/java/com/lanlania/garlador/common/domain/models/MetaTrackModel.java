/*
 * Tracks playback progress for one entity: an optional Integer id, plus duration, position and a
 * progress percentage as doubles. No method here links the three doubles, so ProgressPercent is
 * stored as given and is not computed from Position and Duration. Fields are parcelled in the
 * order id, duration, position, percent, and the Parcel constructor reads them in that same order.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MetaTrackModel implements Parcelable {
    /**
     * Integer rather than int, so it can be null; it is written with writeValue, which records a
     * type tag and lets null survive a round trip.
     */
    private Integer EntityId;
    private double Duration;
    private double Position;
    private double ProgressPercent;


    public double getDuration() {
        return Duration;
    }

    public void setDuration(double duration) {
        Duration = duration;
    }

    public Integer getEntityId() {
        return EntityId;
    }

    public void setEntityId(Integer entityId) {
        EntityId = entityId;
    }

    public double getPosition() {
        return Position;
    }

    public void setPosition(double position) {
        Position = position;
    }

    public double getProgressPercent() {
        return ProgressPercent;
    }

    public void setProgressPercent(double progressPercent) {
        ProgressPercent = progressPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.EntityId);
        dest.writeDouble(this.Duration);
        dest.writeDouble(this.Position);
        dest.writeDouble(this.ProgressPercent);
    }

    public MetaTrackModel() {
    }

    protected MetaTrackModel(Parcel in) {
        // readValue returns Object, so the cast to Integer is required; a null id comes back as
        // null.
        this.EntityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Duration = in.readDouble();
        this.Position = in.readDouble();
        this.ProgressPercent = in.readDouble();
    }

    public static final Parcelable.Creator<MetaTrackModel> CREATOR = new Parcelable.Creator<MetaTrackModel>() {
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
