/*
 * Represents a post listed as a movie, built either from a JSON array through Gson or from an
 * Android Parcel, and derives display values from its raw fields. Image URLs combine the stored
 * path with resize parameters chosen by orientation. The category helpers fall back to 0 or an
 * empty string when the list is null or empty. The Parcel field order is fixed, and MovieInfoModel
 * appends its own fields after it.
 */
package com.lanlania.garlador.mobile.domain.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class MovieModel implements Parcelable {
    private int PostId;
    private String Name;
    private String ShortDescription;
    private int Price;
    private String ImageUrl;
    private List<PostCategoryModel> PostCategories;
    private String PostTypeSlug;
    private List<PostTypeAttrValueModel> PostTypeAttrValueModels;

    public MovieModel(int postId, String imageUrl) {
        this.PostId = postId;
        this.ImageUrl = imageUrl;
    }

    /**
     * Returns null rather than an empty array when the input is null. Gson matches JSON keys to
     * the declared field names, so keys must use the same capitalization, for example PostId and
     * ImageUrl.
     */
    public static MovieModel[] newInstance(JSONArray arrayPrograms) {
        MovieModel[] programs = null;
        if (arrayPrograms != null) {
            Gson gson = new Gson();
            programs = gson.fromJson(arrayPrograms.toString(), MovieModel[].class);
        }
        return programs;
    }

    public int getPostId() {
        return PostId;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Portrait picks the 200 by 296 list size and anything else the 700 by 486 landscape size, and
     * the chosen query string then goes to getImageUrl(String).
     */
    public String getImageUrl(boolean portrait) {
        String params = portrait ? getPortraitListImageParams() : getLandscapeImageParams(); //default
        return getImageUrl(params);
    }

    // Relative paths are resolved against the media host; params are appended only when the URL has no query yet.
    public String getImageUrl(String params) {
        String url = "";
        if (TextUtils.isEmpty(ImageUrl))
            return url;
        url = ImageUrl;
        if (!url.toLowerCase().startsWith("http") && !url.toLowerCase().startsWith("www"))
            url = "http://media.example/" + ImageUrl;
        if (!url.contains("?"))
            return (url + params);
        else
            return url;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public List<PostCategoryModel> getPostCategories() {
        return PostCategories;
    }

    public void setPostCategories(List<PostCategoryModel> postCategoryModels) {
        PostCategories = postCategoryModels;
    }

    public String getPostTypeSlug() {
        return PostTypeSlug;
    }

    public void setPostTypeSlug(String postTypeSlug) {
        PostTypeSlug = postTypeSlug;
    }

    public List<PostTypeAttrValueModel> getAttributes() {
        return PostTypeAttrValueModels;
    }

    public void setPostTypeAttrValueModels(List<PostTypeAttrValueModel> PostTypeAttrValueModels) {
        this.PostTypeAttrValueModels = PostTypeAttrValueModels;
    }

    private String getPortraitListImageParams() {
        return "?w=200&h=296&mode=stretch&anchore=middlecenter&scale=both&quality=90&format=jpg";
    }

    private String getLandscapeImageParams() {
        return "?w=700&h=486&mode=stretch&anchor=middlecenter&quality=93&format=jpg";
    }

    public int getPostCategoryId() {
        // Only the first category counts: with categories of id 5 and id 9 the result is 5, and a
        // null or empty list gives 0.
        int id = 0;
        if (getPostCategories() != null && getPostCategories().size() > 0)
            id = getPostCategories().get(0).getId();
        return id;
    }

    public int getParentPostCategoryId() {
        int id = 0;
        if (getPostCategories() != null && getPostCategories().size() > 0)
            id = getPostCategories().get(0).getPostCategoryParentId();
        return id;
    }

    public String getPostCategoryNames() {
        String names = "";
        if (getPostCategories() != null && getPostCategories().size() > 0) {
            StringBuilder namesBuilder = new StringBuilder();
            Iterator<PostCategoryModel> iterator = getPostCategories().iterator();
            // The separator is added only when another name follows, so Drama and Comedy join as
            // Drama - Comedy with no trailing separator.
            while (iterator.hasNext()) {
                namesBuilder.append(iterator.next().getName());
                if (iterator.hasNext())
                    namesBuilder.append(" - ");
            }
            names = namesBuilder.toString();
        }
        return names;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, with Price before PostId, must match the Parcel constructor exactly.
        // MovieInfoModel appends its fields right after these, so inserting a field here shifts
        // everything it reads.
        dest.writeInt(this.Price);
        dest.writeInt(this.PostId);
        dest.writeString(this.Name);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.PostTypeSlug);
        dest.writeString(this.ShortDescription);
        dest.writeList(this.PostCategories);
        dest.writeList(this.PostTypeAttrValueModels);
    }

    protected MovieModel(Parcel in) {
        this.Price = in.readInt();
        this.PostId = in.readInt();
        this.Name = in.readString();
        this.ImageUrl = in.readString();
        this.PostTypeSlug = in.readString();
        this.ShortDescription = in.readString();
        // readList fills an existing list, so one is created first, and a list written as null by
        // writeList comes back empty rather than null.
        this.PostCategories = new ArrayList<PostCategoryModel>();
        in.readList(this.PostCategories, PostCategoryModel.class.getClassLoader());
        this.PostTypeAttrValueModels = new ArrayList<PostTypeAttrValueModel>();
        in.readList(this.PostTypeAttrValueModels, PostTypeAttrValueModel.class.getClassLoader());
    }

    public static final Creator<MovieModel> CREATOR = new Creator<MovieModel>() {
        @Override
        public MovieModel createFromParcel(Parcel source) {
            return new MovieModel(source);
        }

        @Override
        public MovieModel[] newArray(int size) {
            return new MovieModel[size];
        }
    };
}
