/*
 * Navigation directions from the media detail screen to the not-found screen, carrying a
 * BackButtonAction in the arguments under "backAction".
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound.BackButtonAction
import java.io.Serializable

data class ActionMediaDetailToNotFound(val backAction: BackButtonAction) : NavDirections {

    override val actionId: Int = R.id.action_media_detail_to_notFound

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() = Bundle().apply {
            // This check runs at runtime on every read. Parcelable is tried first and Serializable
            // second. A type implementing neither makes the getter throw
            // UnsupportedOperationException instead of returning a Bundle.
            if (Parcelable::class.java.isAssignableFrom(BackButtonAction::class.java)) {
                putParcelable("backAction", backAction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BackButtonAction::class.java)) {
                putSerializable("backAction", backAction as Serializable)
            } else {
                throw UnsupportedOperationException(BackButtonAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
