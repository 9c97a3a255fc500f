/*
 * Holds profile state in Compose snapshot state: title, kids flag, avatar path, profile id and a
 * separate title-length counter. The setters write these holders. b() and titleStatus derive from
 * the counter and from the range passed in, so they change through setTitleLength, not through
 * title.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.microsoft.clarity.vp.b

class ProfileModelImpl(
    private val validTitleRang: IntRange,
) : b {

    override var title: String by mutableStateOf("")
    private val isKids = mutableStateOf(false)
    private val avatarPath = mutableStateOf<String?>(null)
    private val profileId = mutableStateOf<Long?>(null)
    /**
     * The block first runs when the value is read, after construction, so titleLength, declared
     * below, is set by then.
     */
    private val isSaveButtonEnabled: Boolean by derivedStateOf {
        (getValidTitleRange().first..getValidTitleRange().last).contains(
            element = getTitleLength()
        )
    }
    /**
     * Starts at 0, because title is empty at construction.
     */
    private val titleLength = mutableIntStateOf(title.length)
    override fun a(): Boolean = isKids.value
    override fun b(): Boolean = isSaveButtonEnabled
    override fun c(): String? = avatarPath.value
    override fun d(): Long? = profileId.value
    fun getTitleLength(): Int = titleLength.intValue
    fun getValidTitleRange(): IntRange = validTitleRang
    fun setProfileId(l: Long?) {
        this.profileId.value = l
    }

    fun setAvatarPath(s: String?) {
        avatarPath.value = s
    }


    // "length/max" label and whether the current length lies in the valid range
    val titleStatus: Pair<String, Boolean> by derivedStateOf {
        Pair(
            "${getTitleLength()}/${getValidTitleRange().last}",
            (getValidTitleRange().first..getValidTitleRange().last).contains(
                element = getTitleLength()
            )
        )

    }

    fun setKids(b: Boolean) {
        isKids.value = b
    }

    fun setTitleLength(i: Int){
        titleLength.intValue = i
    }

}
