/*
 * Declares three callbacks, for clicking or removing a media item and for opening a fragment, each
 * keyed by media id.
 */
package app.listeners

import android.content.Context
import androidx.fragment.app.FragmentActivity

interface MediaActionListener {
    fun onItemClicked(context: Context, mediaId: Long, recommendId: Long)
    fun onItemRemoved(context: Context, mediaId: Long)
    fun onFragmentOpened(fragment: FragmentActivity, mediaId: Long)
}
