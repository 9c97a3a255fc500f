/*
 * Shows a next-episode prompt in the player. It reads a media id from its arguments, asks
 * NextEpisodeViewModel to load, and then reacts to the view model's event streams. Time events
 * write a number into the label unless the activity reports full screen. Visibility events toggle
 * the prompt group, and close events pop the back stack. Back events pass the media id to a
 * VideoPlayerMovieListener activity before popping. Button and label clicks are forwarded to the
 * view model.
 */
package com.lanlania.garlador.mobile.mediaPlayer.nextEpisode

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.observe
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerMovieListener
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerNextEpisodeListener
import org.koin.android.viewmodel.ext.android.getViewModel

class NextEpisodeNavigateFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel<NextEpisodeViewModel>() }

    /**
     * -1 means no id was passed. It stays -1 until initViews reads the arguments.
     */
    private var mediaId: Long = -1L

    companion object {
        fun newInstance(mediaId: Long): NextEpisodeNavigateFragment {
            val myFragment = NextEpisodeNavigateFragment()
            val args = Bundle()
            // This key must match the one read in initViews, or the id falls back to -1.
            args.putLong("MEDIA_PLAYER_MEDIA_ID", mediaId)
            myFragment.arguments = args
            return myFragment
        }
    }

    override fun getLayoutId(): Int? = R.layout.fragment_next_episode_navigation

    override fun handleBackPress(): Boolean = false

    override fun initViews() {
        mediaId = arguments?.getLong("MEDIA_PLAYER_MEDIA_ID", -1L) ?: -1L
    }

    override fun initData() {
        viewModel.loadNextEpisode()
    }

    override fun setupObservers() {
        observe(viewModel.closeEvents()){
            activity?.supportFragmentManager?.popBackStack()
        }
        observe(viewModel.labelTimeEvents()) {
            updateLabelTime(it)
        }

        observe(viewModel.visibilityEvents()) {
            requireView().findViewById<Group>(ViewIds.nextEpisodeGroup).visibility = it
        }

        observe(viewModel.backEvents()) {

            activity?.let {
                // Only a VideoPlayerMovieListener host gets the request and pops the stack. With
                // any other host the back event is ignored.
                if(it is VideoPlayerMovieListener){
                    it.onNextEpisodeRequested(mediaId)
                    it.supportFragmentManager.popBackStack()
                }
            }

        }
    }

    override fun setupListeners() {
        requireView().findViewById<Button>(ViewIds.nextEpisodeButton).setOnClickListener(::handleNextClick)
        // Tapping the label itself counts as closing the prompt.
        requireView().findViewById<TextView>(ViewIds.nextEpisodeLabel).setOnClickListener(::handleCloseClick)

    }

    private fun updateLabelTime(i: Int) {
        if (activity is VideoPlayerNextEpisodeListener) {
            // In full screen the label is hidden through the view model and its text is left
            // unchanged. Otherwise it is shown with the next-episode string, a space and the
            // number; a value of 5 ends the text with " 5". A host that is not a
            // VideoPlayerNextEpisodeListener gets no update.
            if ((activity as VideoPlayerNextEpisodeListener).isInFullScreen()) {
                viewModel.hideNextEpisodeLabel()
            } else {
                viewModel.showNextEpisodeLabel()
                requireView().findViewById<TextView>(ViewIds.nextEpisodeLabel).text =
                    "${resources.getString(R.string.next_episode)} ${i}"
            }
        }
    }

    private fun handleNextClick(view: View) {
        viewModel.onNextClicked()
    }
    private fun handleCloseClick(view: View) {
        viewModel.onCloseClicked()
    }
}
