/*
 * Turns a two-argument callback into one of two actions picked by callType. Type 0 reads two Float
 * deltas and shifts the owning MiniPlayerEdgeSnapper's positioner by them. Any other type reads a
 * lock result from a Bundle and updates an EditProfileComposeFragment. Owner and arguments are
 * cast unchecked, so a mismatch with callType throws ClassCastException.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player

import android.os.Bundle
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileComposeFragment
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileComposables

class MiniPlayerCallback(private val owner: Any, private val callType: Int) :
    (Any?, Any?) -> Unit {

    override fun invoke(args1: Any?, args2: Any?) {
        when (callType) {
            0 -> {
                val deltaX = args1 as Float
                val deltaY = args2 as Float
                val snapper = owner as MiniPlayerEdgeSnapper
                val im = snapper.dragHelper
                // Deltas are added to the view's current coordinates, so each call moves it by a
                // relative step: x 100 with deltaX -12 gives 88.
                im.setX(im.view.x + deltaX)
                im.setY(im.view.y + deltaY)
            }

            else -> {
                val params = args2 as Bundle
                val isLocked = params.getBoolean("isLockSuccessful")
                val fragment = owner as EditProfileComposeFragment
                fragment.getViewModel().isLockRequested = isLocked
                fragment.getViewModel().onLockToggled(isLocked)
                if (isLocked) {
                    fragment.showAndHideToastWithDelay(
                        wait = 5000L,
                        content = EditProfileComposables.showToastComposable
                    )
                }
            }
        }
    }
}
