/*
 * Events the view model sends to the screen: an avatar was chosen, or go back.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

sealed class ChooseAvatarEvent {
    class AvatarSelected(val avatarId: Long, val avatarPath: String): ChooseAvatarEvent()
    data object PopBack: ChooseAvatarEvent()
}
