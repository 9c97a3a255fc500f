/*
 * Reads the highlight page's navigation arguments from a Bundle, giving each absent key the same
 * default as the constructor, so an empty bundle equals a no-argument construction.
 */
package com.lanlania.garlador.story

import android.os.Bundle
import androidx.navigation.NavArgs

/** nav_main's highlightFragment arguments; absent keys give highlightId 0, no group, storyId -1, isDeepLink false. */
data class HighlightFragmentArgs(
    val highlightId: Long = 0L,
    val highlightGroupId: String? = null,
    val storyId: Long = -1L,
    val isDeepLink: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HighlightFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel with this
            // module's classes.
            bundle.setClassLoader(HighlightFragmentArgs::class.java.classLoader)
            return HighlightFragmentArgs(
                highlightId = bundle.getLong("highlightId", 0L),
                highlightGroupId = bundle.getString("highlightGroupId"),
                storyId = bundle.getLong("storyId", -1L),
                isDeepLink = bundle.getBoolean("isDeepLink", false)
            )
        }
    }
}
