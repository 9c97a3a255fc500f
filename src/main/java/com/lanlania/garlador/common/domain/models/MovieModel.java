/*
 * Basic description of a post (id, name, image path, type slug, short description, optional price,
 * categories, attribute values and popularity), parcelled for passing between Android components.
 * The image getter turns a stored relative path into a full address, and the category helpers read
 * the first category or join all names. MovieInfoModel extends this class and depends on
 * writeToParcel and the Parcel constructor keeping their shared field order, which begins with
 * Price, not PostId.
 */
package com.lanlania.garlador.common.domain.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MovieModel implements Parcelable {

	private int PostId;
	private String Name;
	private String ImageUrl;
	private String PostTypeSlug;
	private String ShortDescription;
	/**
	 * Float, so a price can be absent; writeValue keeps a null price across a parcel round trip.
	 */
	private Float Price;
	private List<PostCategoryModel> PostCategories;
	private List<PostTypeAttrValueModel> PostTypeAttrValueModels;
	private int Popularity;

	/**
	 * Only the id and the image path are set; every other field stays null or 0 until a setter
	 * runs.
	 */
	public MovieModel(int postId, String imageUrl) {
		PostId = postId;
		ImageUrl = imageUrl;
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
	 * Null or empty gives "". Values starting with "http" or "www", checked case-insensitively,
	 * come back as they are. Anything else keeps its case and gets the fixed host prefix, so
	 * "Img/A.jpg" becomes that prefix plus "Img/A.jpg".
	 */
	public String getImageUrl() {
		if (TextUtils.isEmpty(ImageUrl)) {
			return "";
		}
		String imageUrl = ImageUrl.toLowerCase();
		if (imageUrl.startsWith("http") || imageUrl.startsWith("www")) {
			return ImageUrl;
		}

		return "https://static.media-cdn.example/" + ImageUrl;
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

	public Float getPrice() {
		return Price;
	}

	public void setPrice(Float price) {
		Price = price;
	}

	public List<PostCategoryModel> getPostCategories() {
		return PostCategories;
	}

	public void setPostCategories(List<PostCategoryModel> postCategories) {
		PostCategories = postCategories;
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

	public void setPostTypeAttrValueModels(
			List<PostTypeAttrValueModel> postTypeAttrValueModels) {
		PostTypeAttrValueModels = postTypeAttrValueModels;
	}

	public int getPopularity() {
		return Popularity;
	}

	public void setPopularity(int popularity) {
		Popularity = popularity;
	}

	/**
	 * Returns the id of the first category only, or 0 when the list is null or empty; for example,
	 * categories with ids 7 then 3 give 7.
	 */
	public int getPostCategoryId() {
		int categoryId = 0;
		if (getPostCategories() != null && getPostCategories().size() > 0) {
			categoryId = getPostCategories().get(0).getId();
		}
		return categoryId;
	}

	/**
	 * Same first-entry rule, but returns that category's parent id, or 0 when there are no
	 * categories.
	 */
	public int getParentPostCategoryId() {
		int categoryId = 0;
		if (getPostCategories() != null && getPostCategories().size() > 0) {
			categoryId = getPostCategories().get(0).getPostCategoryParentId();
		}
		return categoryId;
	}

	/**
	 * Joins category names with " - ", adding the separator only when another element follows. For
	 * example, A, B, C give "A - B - C", an empty or null list gives "", and a null name appears
	 * as "null".
	 */
	public String getPostCategoryNames() {
		if (getPostCategories() != null && getPostCategories().size() > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			for (Iterator<PostCategoryModel> iterator = getPostCategories()
					.iterator(); iterator.hasNext(); ) {
				PostCategoryModel category = iterator.next();
				stringBuilder.append(category.getName());
				if (iterator.hasNext()) {
					stringBuilder.append(" - ");
				}
			}
			return stringBuilder.toString();
		} else {
			return "";
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Price goes first, written with writeValue. Both lists use writeList, which stores each
		// element's class so readList can rebuild it with the supplied class loader.
		dest.writeValue(this.Price);
		dest.writeInt(this.PostId);
		dest.writeString(this.Name);
		dest.writeString(this.ImageUrl);
		dest.writeString(this.PostTypeSlug);
		dest.writeString(this.ShortDescription);
		dest.writeList(this.PostCategories);
		dest.writeList(this.PostTypeAttrValueModels);
		dest.writeInt(this.Popularity);
	}

	protected MovieModel(Parcel in) {
		this.Price = (Float) in.readValue(Float.class.getClassLoader());
		this.PostId = in.readInt();
		this.Name = in.readString();
		this.ImageUrl = in.readString();
		this.PostTypeSlug = in.readString();
		this.ShortDescription = in.readString();
		// Each list is created before readList fills it, so after unparcelling both list fields
		// hold non-null lists.
		this.PostCategories = new ArrayList<PostCategoryModel>();
		in.readList(this.PostCategories,
				PostCategoryModel.class.getClassLoader());
		this.PostTypeAttrValueModels = new ArrayList<PostTypeAttrValueModel>();
		in.readList(this.PostTypeAttrValueModels,
				PostTypeAttrValueModel.class.getClassLoader());
		this.Popularity = in.readInt();
	}

	public static final Parcelable.Creator<MovieModel> CREATOR = new Parcelable.Creator<MovieModel>() {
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
