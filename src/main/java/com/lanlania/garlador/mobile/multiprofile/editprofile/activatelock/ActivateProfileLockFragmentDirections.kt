/*
 * Builds the lock screen's direction to a content page. It returns an anonymous NavDirections with
 * a fixed action id, and its arguments Bundle is rebuilt from the captured values each time it is
 * read.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.mobile.R

/**
 * The lock screen's actions: the authentication options before a guarded change, and a content
 * page with its arguments.
 */
object ActivateProfileLockFragmentDirections {
    fun navigateToActivateProfileLockFragmentSToVodItemFragmentV2(
        contentId: Long,
        isKid: Boolean,
        categoryId: Long,
        tags: String?,
        fromProfile: Boolean,
    ): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.navigateToActivateProfileLockFragmentSToVodItemFragmentV2
        override val arguments: Bundle
            get() = Bundle().apply {
                // These keys must match the destination's argument names; a null tags is stored as
                // a null string.
                putLong("contentId", contentId)
                putBoolean("isKid", isKid)
                putLong("categoryId", categoryId)
                putString("tags", tags)
                putBoolean("fromProfile", fromProfile)
            }
    }
}
