package com.lanlania.garlador.player_common.media_question.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public data class QuestionDetailModel(
    val id: Long,
    val question: String,
    val answers: List<Answer>,
    val displayDurationInSec: Long,
    val pausePlayerBefore: Boolean,
    val isEnabled: Boolean,
) : Parcelable {

    /** describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     * For example, if the object will include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(question)
        // The count comes first so the reader knows how many answers follow. Each answer is
        // written inline with Answer's own layout.
        dest.writeInt(answers.size)
        for (answer in answers) answer.writeToParcel(dest, flags)
        dest.writeLong(displayDurationInSec)
        dest.writeInt(if (pausePlayerBefore) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    public companion object CREATOR : Parcelable.Creator<QuestionDetailModel> {
        override fun createFromParcel(source: Parcel): QuestionDetailModel {
            with(source) {
                // Kotlin evaluates arguments left to right, so this order must follow
                // writeToParcel: id, question, count and answers, duration, then the two flags.
                return QuestionDetailModel(
                    readLong(),
                    readString()!!,
                    mutableListOf<Answer>().apply {
                        val count = readInt()
                        repeat(count) {
                            // Each answer is read in the layout Answer.writeToParcel wrote, one
                            // after another from the same parcel.
                            add(Answer.CREATOR.createFromParcel(source))
                        }
                    },
                    readLong(),
                    readInt() != 0,
                    readInt() != 0,
                )
            }
        }

        override fun newArray(size: Int): Array<QuestionDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
