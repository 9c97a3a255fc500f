/*
 * Extends the list-level movie data with detail fields: a full description, a price, media and
 * playback info, a parent post and child posts, all carried across an Android Parcel.
 * writeToParcel first lets MovieModel write its fields and then appends its own. The Parcel
 * constructor calls super(in) before reading the same fields in the same order, so both sides must
 * change together. ParentPost and PostModels hold MovieInfoModel instances, so the data nests
 * recursively through the same CREATOR.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;

import java.util.ArrayList;

public class MovieInfoModel extends MovieModel {

	private String FullDescription;
	private int ValronorCustomerPrice;
	private MediaInfoModelBean MediaInfoModel;
	private MovieInfoModel ParentPost;
	private ArrayList<MovieInfoModel> PostModels;
    private MetaTrackModel MetaTrackModel;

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

	public MediaInfoModelBean getMediaInfoModel() {
		return MediaInfoModel;
	}

	public void setMediaInfoModel(MediaInfoModelBean MediaInfoModel) {
		this.MediaInfoModel = MediaInfoModel;
	}

	public MovieInfoModel getParentPost() {
		return ParentPost;
	}

	public void setParentPost(MovieInfoModel parentPost) {
		this.ParentPost = parentPost;
	}

	public ArrayList<MovieInfoModel> getPostModels() {
		return PostModels;
	}

	public void setPostModels(ArrayList<MovieInfoModel> PostModels) {
		this.PostModels = PostModels;
	}

	/**
	 * The type name is fully qualified because a field in this class has the same simple name.
	 */
	public com.lanlania.garlador.mobile.domain.models.MetaTrackModel getMetaTrackModel() {
		return MetaTrackModel;
	}

	public void setMetaTrackModel(MetaTrackModel MetaTrackModel) {
		this.MetaTrackModel = MetaTrackModel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass fields must come first, because the Parcel constructor begins with
		// super(in), which consumes them before this class reads its own.
		super.writeToParcel(dest, flags);
		dest.writeString(this.FullDescription);
		dest.writeInt(this.ValronorCustomerPrice);
		dest.writeParcelable(this.MetaTrackModel, flags);
		// writeParcelable records the class name with each object, and a null parent, media or
		// meta value is written as null and read back as null.
		dest.writeParcelable(this.ParentPost, flags);
		dest.writeParcelable(this.MediaInfoModel, flags);
		dest.writeTypedList(this.PostModels);
	}

	protected MovieInfoModel(Parcel in) {
		super(in);
		this.FullDescription = in.readString();
		this.ValronorCustomerPrice = in.readInt();
		this.MetaTrackModel = in.readParcelable(com.lanlania.garlador.mobile.domain.models.MetaTrackModel.class.getClassLoader());
		this.ParentPost = in.readParcelable(MovieInfoModel.class.getClassLoader());
		this.MediaInfoModel = in.readParcelable(MediaInfoModelBean.class.getClassLoader());
		this.PostModels = in.createTypedArrayList(MovieInfoModel.CREATOR);
	}

	public static final Creator<MovieInfoModel> CREATOR = new Creator<MovieInfoModel>() {
		@Override
		public MovieInfoModel createFromParcel(Parcel source) {
			return new MovieInfoModel(source);
		}

		@Override
		public MovieInfoModel[] newArray(int size) {
			return new MovieInfoModel[size];
		}
	};

}
