/*
 * Extends MovieModel with the detail view of a post: long description, price, progress
 * (MetaTrackModel), playback info (MediaInfoModel), download links, offline data, a parent post
 * and a list of child posts. Access and encoding questions are delegated to the nested
 * MediaInfoModel and answer false when it is absent. Parcelling writes the MovieModel part first
 * and then this class's fields, and the Parcel constructor reads them in that same order. copy()
 * reuses that round trip to make an independent duplicate.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlania.garlador.common.repository.api.models.DownloadLinksModel;

import java.util.ArrayList;

public class MovieInfoModel extends MovieModel {

    private int ValronorCustomerPrice;
    private String FullDescription;
    /**
     * The field shares its type's simple name; inside this class the bare name can mean the field,
     * so the type is written fully qualified.
     */
    private com.lanlania.garlador.common.domain.models.MetaTrackModel MetaTrackModel;
    /**
     * ParentPost and PostModels hold further MovieInfoModel instances, so parcelling and copy()
     * recurse into them.
     */
    private MovieInfoModel ParentPost;
    private MediaInfoModel MediaInfoModel;
    private DownloadLinksModel downloadLinks;
    private MovieOfflineModel movieOfflineModel;
    private ArrayList<MovieInfoModel> PostModels;
    private int LikeState;
    private boolean UserMarkList;
    private boolean isOffline = false;
    private String PublisheDate;
    private long PublishDurationInSeconds;


    public MovieInfoModel(int postId, String imageUrl) {
        super(postId, imageUrl);
    }

    public String getFullDescription() {
        return FullDescription;
    }

    public void setFullDescription(String fullDescription) {
        FullDescription = fullDescription;
    }

    public int getValronorCustomerPrice() {
        return ValronorCustomerPrice;
    }

    public void setValronorCustomerPrice(int valronorCustomerPrice) {
        ValronorCustomerPrice = valronorCustomerPrice;
    }

    public com.lanlania.garlador.common.domain.models.MetaTrackModel getMetaTrackModel() {
        return MetaTrackModel;
    }

    public void setMetaTrackModel(com.lanlania.garlador.common.domain.models.MetaTrackModel model) {
        MetaTrackModel = model;
    }

    public MovieInfoModel getParentPost() {
        return ParentPost;
    }

    public void setParentPost(MovieInfoModel model) {
        ParentPost = model;
    }

    public MediaInfoModel getMediaInfoModel() {
        return MediaInfoModel;
    }

    public void setMediaInfoModel(MediaInfoModel model) {
        MediaInfoModel = model;
    }

    /**
     * Returns false, not null, when MediaInfoModel is missing or its flag is null;
     * Boolean.TRUE.equals avoids unboxing a null.
     */
    public Boolean isNewEncoded() {
        return getMediaInfoModel() != null && Boolean.TRUE.equals(getMediaInfoModel().isNewEncoded());
    }

    /**
     * Does nothing when no MediaInfoModel is set, so a later isNewEncoded still returns false.
     */
    public void setNewEncoded(Boolean newEncoded){
        if (getMediaInfoModel() != null){
            getMediaInfoModel().setNewEncoded(newEncoded);
        }
    }

    public DownloadLinksModel getDownloadLinks() {
        return downloadLinks;
    }

    public void setDownloadLinks(DownloadLinksModel downloadLinks) {
        this.downloadLinks = downloadLinks;
    }

    public MovieOfflineModel getMovieOfflineModel() {
        return movieOfflineModel;
    }

    public void setMovieOfflineModel(MovieOfflineModel movieOfflineModel) {
        this.movieOfflineModel = movieOfflineModel;
    }

    public ArrayList<MovieInfoModel> getPostModels() {
        return PostModels;
    }

    public void setPostModels(ArrayList<MovieInfoModel> postModels) {
        PostModels = postModels;
    }

    public int getLikeState() {
        return LikeState;
    }

    public void setLikeState(int likeState) {
        LikeState = likeState;
    }

    public boolean isUserMarkList() {
        return UserMarkList;
    }

    public void setUserMarkList(boolean userMarkList) {
        UserMarkList = userMarkList;
    }

    public static Parcelable.Creator<MovieInfoModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields must go first, because the Parcel constructor calls super(in) before
        // reading anything else.
        super.writeToParcel(dest, flags);
        dest.writeString(this.FullDescription);
        dest.writeInt(this.ValronorCustomerPrice);
        // writeParcelable stores each object together with its class name and accepts null, so
        // these nested models may be absent.
        dest.writeParcelable(this.MetaTrackModel, flags);
        dest.writeParcelable(this.ParentPost, flags);
        dest.writeParcelable(this.MediaInfoModel, flags);
        dest.writeParcelable(this.downloadLinks, flags);
        dest.writeParcelable(this.movieOfflineModel, flags);
        // Child posts are written as a typed list and read back with this class's CREATOR, so
        // every entry returns as a MovieInfoModel.
        dest.writeTypedList(this.PostModels);
        dest.writeInt(this.LikeState);
        dest.writeByte(this.UserMarkList ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOffline ? (byte) 1 : (byte) 0);
        dest.writeString(this.PublisheDate);
        dest.writeLong(this.PublishDurationInSeconds);
    }

    protected MovieInfoModel(Parcel in) {
        super(in);
        this.FullDescription = in.readString();
        this.ValronorCustomerPrice = in.readInt();
        this.MetaTrackModel = in.readParcelable(com.lanlania.garlador.common.domain.models.MetaTrackModel.class.getClassLoader());
        // Each readParcelable gets the class loader of the expected type, so the stored class name
        // can be resolved.
        this.ParentPost = in.readParcelable(MovieInfoModel.class.getClassLoader());
        this.MediaInfoModel = in.readParcelable(com.lanlania.garlador.common.domain.models.MediaInfoModel.class.getClassLoader());
        this.downloadLinks = in.readParcelable(DownloadLinksModel.class.getClassLoader());
        this.movieOfflineModel = in.readParcelable(MovieOfflineModel.class.getClassLoader());
        this.PostModels = in.createTypedArrayList(MovieInfoModel.CREATOR);
        this.LikeState = in.readInt();
        this.UserMarkList = in.readByte() != 0;
        this.isOffline = in.readByte() != 0;
        this.PublisheDate = in.readString();
        this.PublishDurationInSeconds = in.readLong();
    }

    public static final Parcelable.Creator<MovieInfoModel> CREATOR = new Parcelable.Creator<MovieInfoModel>() {
        @Override
        public MovieInfoModel createFromParcel(Parcel source) {
            return new MovieInfoModel(source);
        }

        @Override
        public MovieInfoModel[] newArray(int size) {
            return new MovieInfoModel[size];
        }
    };

    /**
     * Deep-copies through a Parcel: it writes this object, rewinds to position 0 so reading starts
     * at the first byte, rebuilds with CREATOR, then recycles the Parcel. Nested models, the
     * parent post and the child posts come back as new objects, so changing the copy leaves this
     * instance untouched.
     */
    public MovieInfoModel copy() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MovieInfoModel copy = MovieInfoModel.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy is fully built, since a recycled Parcel must not be read.
        parcel.recycle();
        return copy;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    /**
     * Both access checks answer false when MediaInfoModel is null instead of throwing.
     */
    public boolean hasAccess(){
        return getMediaInfoModel() != null && getMediaInfoModel().isHasAccess();
    }

    public boolean hasIPAccess(){
        return getMediaInfoModel() != null && getMediaInfoModel().isHasIPAccess();
    }

    public String getPublisheDate() {
        return PublisheDate;
    }

    public void setPublisheDate(String publisheDate) {
        PublisheDate = publisheDate;
    }

    public long getPublishDurationInSeconds() {
        return PublishDurationInSeconds;
    }

    public void setPublishDurationInSeconds(long publishDurationInSeconds) {
        PublishDurationInSeconds = publishDurationInSeconds;
    }
}
