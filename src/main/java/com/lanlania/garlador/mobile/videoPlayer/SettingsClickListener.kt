/*
 * Opens playback settings from the player: hides the controls, pops the top back-stack entry, then
 * puts a PlaybackSettingFragment into player_layout as a new back-stack entry.
 */
package com.lanlania.garlador.mobile.videoPlayer

import android.view.View
import com.lanlania.garlador.mobile.fragments.setting.PlaybackSettingFragment
import com.lanlania.garlador.utils.extension.replaceFragment

internal class SettingsClickListener(
    private val activity: VideoPlayerActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        activity.binding?.let {
            it.playerControls.rootView.hideControls()
        }
        activity.supportFragmentManager.popBackStack()
        val fragment = PlaybackSettingFragment()
        val fm = activity.supportFragmentManager
        replaceFragment(
            activity = activity,
            fragment = fragment,
            containerId = R.id.player_layout,
            fm = fm,
            tag = "ADD_MANUALLY_FRAGMENT",
            addToBackStack = true
        )
    }
}
