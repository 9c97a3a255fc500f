/*
 * Holds one post category (its id, name, slug, parent id and parent path) and carries it across
 * Android Parcels. A Parcel stores no field names, so writeToParcel and the Parcel constructor
 * must visit the five fields in the same order. CREATOR is the entry point Android uses to rebuild
 * an instance.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PostCategoryModel implements Parcelable
{

	private int PostCategoryId;
	private String Name;
	private String Slug;
	private int PostCategoryParentId;

	private String PostCategoryParentPath;

	/**
	 * Sets only the name and the id. The slug and parent path stay null and the parent id stays 0
	 * until their setters are called.
	 */
	public PostCategoryModel ( String name, int id )
	{
		Name = name;
		PostCategoryId = id;
	}

	public int getId() { return PostCategoryId; }

	public void setPostCategoryId ( int postCategoryId ) { PostCategoryId = postCategoryId; }

	public String getName() { return Name; }

	public void setName ( String name ) { Name = name; }

	public String getSlug() { return Slug; }

	public void setSlug ( String slug ) { Slug = slug; }

	public int getPostCategoryParentId() { return PostCategoryParentId; }

	public void setPostCategoryParentId ( int postCategoryParentId ) { PostCategoryParentId = postCategoryParentId; }

	public String getPostCategoryParentPath() { return PostCategoryParentPath; }

	public void setPostCategoryParentPath ( String postCategoryParentPath ) { PostCategoryParentPath = postCategoryParentPath; }


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.PostCategoryId);
		dest.writeString(this.Name);
		dest.writeString(this.Slug);
		dest.writeInt(this.PostCategoryParentId);
		dest.writeString(this.PostCategoryParentPath);
	}

	/**
	 * Reads int, string, string, int, string, which is exactly the order writeToParcel writes
	 * them. Moving one line here shifts every later field.
	 */
	protected PostCategoryModel(Parcel in) {
		this.PostCategoryId = in.readInt();
		this.Name = in.readString();
		this.Slug = in.readString();
		this.PostCategoryParentId = in.readInt();
		this.PostCategoryParentPath = in.readString();
	}

	public static final Parcelable.Creator<PostCategoryModel> CREATOR = new Parcelable.Creator<PostCategoryModel>() {
		@Override
		public PostCategoryModel createFromParcel(Parcel source) {
			return new PostCategoryModel(source);
		}

		@Override
		public PostCategoryModel[] newArray(int size) {
			return new PostCategoryModel[size];
		}
	};
}
