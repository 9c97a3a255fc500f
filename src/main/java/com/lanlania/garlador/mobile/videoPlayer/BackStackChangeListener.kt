/*
 * Keeps two view-model flows in step with the player's fragment manager each time its back stack
 * changes. overlayVisible becomes true while any attached fragment carries the episodes-preview or
 * login-for-media-question tag, and currentFragmentsCount takes the number of attached fragments.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.fragment.app.FragmentManager
import com.lanlania.garlador.mobile.fragments.episodesList.EpisodesPreviewFragment
import com.lanlania.garlador.mobile.fragments.media_question.login_required.LoginForMediaQuestionFragment
import kotlinx.coroutines.flow.update

class BackStackChangeListener(
    private val activity: VideoPlayerActivity
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val activity = activity
        // Counts every attached fragment, tagged or not, whereas the tag list below drops
        // fragments that have no tag.
        val fragmentCount = activity.supportFragmentManager.fragments.size
        val model = activity.getViewModel()
        val tags = activity.supportFragmentManager.fragments
            .mapNotNull { it.tag }
        // overlay is shown while one of these fragments is attached
        model.overlayVisible.update {
            tags.any { it == EpisodesPreviewFragment.TAG || it == LoginForMediaQuestionFragment.TAG }
        }
        model.currentFragmentsCount.update { fragmentCount }
    }
}
