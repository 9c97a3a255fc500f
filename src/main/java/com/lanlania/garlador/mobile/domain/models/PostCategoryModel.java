/*
 * Describes one post category with an id, a name, a slug and a link to its parent by id and path,
 * and makes it Parcelable so it can travel inside a Parcel. writeToParcel and the protected Parcel
 * constructor must handle the fields in the same order: int, String, String, int, String. CREATOR
 * calls that constructor to rebuild instances.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PostCategoryModel implements Parcelable {
    private int PostCategoryId;
    private String Name;
    private String Slug;
    private int PostCategoryParentId;
    private String PostCategoryParentPath;

    /**
     * Sets only the name and id; Slug and PostCategoryParentPath stay null and
     * PostCategoryParentId stays 0 until their setters run.
     */
    public PostCategoryModel(String pName, int pId) {
        super();
        Name = pName;
        PostCategoryId = pId;
    }

    /**
     * Reads PostCategoryId, the same field setPostCategoryId writes.
     */
    public int getId() {
        return PostCategoryId;
    }

    public void setPostCategoryId(int postCategoryId) {
        PostCategoryId = postCategoryId;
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

    public int getPostCategoryParentId() {
        return PostCategoryParentId;
    }

    public void setPostCategoryParentId(int postCategoryParentId) {
        PostCategoryParentId = postCategoryParentId;
    }

    public String getPostCategoryParentPath() {
        return PostCategoryParentPath;
    }

    public void setPostCategoryParentPath(String postCategoryParentPath) {
        PostCategoryParentPath = postCategoryParentPath;
    }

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
     * Reads the fields back in exactly the order writeToParcel wrote them. Parcel values carry no
     * names, so swapping Name and Slug on one side only would silently swap their values.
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
