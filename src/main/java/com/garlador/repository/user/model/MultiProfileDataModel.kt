/*
 * Holds one user profile as read from JSON by Gson and passes it between Android components as a
 * Parcelable. writeToParcel flattens the fields in declaration order, and Creator.createFromParcel
 * reads them back in that same order, so the two must always be changed together. Nullable
 * booleans, numbers, nested objects and the list are each preceded by an int presence flag of 0 or
 * 1. Strings go straight through writeString, which carries null itself.
 */
package com.garlador.repository.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class MultiProfileDataModel(
    val active: Boolean?,
    val caption: String?,
    val isDefault: Boolean?,
    val isKid: Boolean?,
    val profileId: Long?,
    @SerializedName("ageRangeValue")
    val ageRangeValue: Int?,
    @SerializedName("avatar")
    val avatarDataClass: AvatarDataClass?,
    @SerializedName("ageRange")
    val ageRangeDataModel: AgeRangeDataModel?,
    var isLock: Boolean?,
    val userTasteStatus: String?,
    val watchTimeRestriction: String?,
    val watchStartTime: String?,
    val watchEndTime: String?,
    val isNew: Boolean?,
    @SerializedName("profileMediaBlackList")
    val profileMediaBlackList: List<ProfileMediaBlackListDataModel>?
) : Parcelable {
    /**
     * Builds a profile that has only a caption and the isNew flag; every other field is null.
     */
    constructor(caption: String?, isNew: Boolean) : this(
        null,
        caption,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        isNew,
        null
    )

    /**
     * Builds a profile that has only isKid and profileId; every other field is null.
     */
    constructor(isKid: Boolean?, profileId: Long?) : this(
        null,
        null,
        null,
        isKid,
        profileId,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null value is written as a single 0. A present value is written as 1 followed by the
        // value, so active = true writes 1, 1 and active = false writes 1, 0.
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (active) 1 else 0)
        }
        dest.writeString(caption)
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDefault) 1 else 0)
        }
        if (isKid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isKid) 1 else 0)
        }
        if (profileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(profileId)
        }
        if (ageRangeValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ageRangeValue)
        }
        // When present, the nested avatar writes its own fields right after the flag, and the
        // reader hands the parcel to AvatarDataClass's creator at that same position.
        if (avatarDataClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            avatarDataClass.writeToParcel(dest, flags)
        }
        if (ageRangeDataModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ageRangeDataModel.writeToParcel(dest, flags)
        }
        if (isLock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // isLock is a var, so Kotlin cannot smart-cast it after the null check; comparing with
            // true gives a plain Boolean.
            dest.writeInt(if (isLock == true) 1 else 0)
        }
        dest.writeString(userTasteStatus)
        dest.writeString(watchTimeRestriction)
        dest.writeString(watchStartTime)
        dest.writeString(watchEndTime)
        if (isNew == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNew) 1 else 0)
        }
        // A list of two entries writes 1, then 2, then each entry's fields in list order. An empty
        // list writes 1, 0 and is read back as empty rather than null.
        if (profileMediaBlackList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(profileMediaBlackList.size)
            profileMediaBlackList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<MultiProfileDataModel> {
        override fun createFromParcel(parcel: Parcel): MultiProfileDataModel {
            // Each conditional reads the flag first and reads the value only when the flag is
            // nonzero. Reading one value too many or too few shifts every later field.
            return MultiProfileDataModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<AvatarDataClass>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<AgeRangeDataModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ProfileMediaBlackListDataModel>(size).apply {
                        for (i in 0 until size)
                            add(ProfileMediaBlackListDataModel.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MultiProfileDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MultiProfileDataModel> = Creator()
    }

}
