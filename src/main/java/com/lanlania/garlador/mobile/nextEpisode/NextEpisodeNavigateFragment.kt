/*
 * Shows an overlay that offers the next episode, built from a media id, image URL, description and
 * caption passed in as fragment arguments. readArguments copies the bundle into fields. loadData
 * starts the view model's countdown and asks for the favourite status of mediaId, so it depends on
 * the fields already being filled. subscribeViews binds the static texts and image, then reacts to
 * view model events: hide, countdown ticks, visibility, autoplay and like state. Play, autoplay
 * and hide either dismiss the overlay or pop the activity's back stack, and play and autoplay hand
 * mediaId to PlayerActivity.
 */
package com.lanlania.garlador.mobile.nextEpisode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlania.garlador.databinding.FragmentNextEpisodeNavigationBinding
import com.microsoft.clarity.player.PlayerActivity
import com.microsoft.clarity.player.PlayerStateHost
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.utils.performLoginCheck
import com.lanlania.garlador.common.constant.EpisodeLikeState
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class NextEpisodeNavigateFragment : BaseBindingFragment<FragmentNextEpisodeNavigationBinding>() {
    companion object {
        val TAG: String? = NextEpisodeNavigateFragment::class.qualifiedName

        fun newInstance(
            mediaId: Long,
            imageUrl: String,
            episodeDesc: String,
            seriesCaption: String,
        ) = NextEpisodeNavigateFragment().apply {
            // These keys must match the ones read in readArguments; if one side changes, the
            // fields silently keep their defaults.
            arguments = Bundle().apply {
                putLong("MEDIA_PLAYER_MEDIA_ID", mediaId)
                putString("ARG_SERIES_IMAGE_URL", imageUrl)
                putString("ARG_SERIES_EPISODE_DESC", episodeDesc)
                putString("ARG_SERIES_SERIES_CAPTION", seriesCaption)
            }
        }
    }

    override val viewModel: NextEpisodeNavigateViewModel by viewModel()
    /**
     * -1 is kept when the id argument or the whole bundle is missing.
     */
    private var mediaId = -1L
    private var imageUrl: String = ""
    private var episodeDesc: String = ""
    private var seriesCaption: String = ""


    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentNextEpisodeNavigationBinding {
        return FragmentNextEpisodeNavigationBinding::inflate
    }


    override fun setupListeners() {
        binding?.let { binding ->
            binding.playButton.setOnClickListener {
                // The view model is dismissed first; if the host is not a PlayerActivity, only the
                // dismiss happens.
                viewModel.dismiss()
                (activity as? PlayerActivity)?.playEpisode(mediaId)
            }
            binding.cancelButton.setOnClickListener {
                viewModel.dismiss()
            }
        }
    }


    override fun loadData() {
        viewModel.timerForShowNextEpisode()
        viewModel.getIsFavourite(mediaId)
    }


    override fun readArguments() {
        // A null bundle and a missing key both give -1, matching the field's initial value.
        mediaId = arguments?.getLong("MEDIA_PLAYER_MEDIA_ID", -1) ?: -1L
        imageUrl = arguments?.getString("ARG_SERIES_IMAGE_URL", "") ?: ""
        episodeDesc = arguments?.getString("ARG_SERIES_EPISODE_DESC", "") ?: ""
        seriesCaption = arguments?.getString("ARG_SERIES_SERIES_CAPTION", "") ?: ""
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun subscribeViews() {
        observe(viewModel.hideEvent) {
            activity?.supportFragmentManager?.popBackStack()
        }

        observe(viewModel.countdown, ::updateLabelTime)

        observe(viewModel.visibility) {
            binding?.group?.visibility = it
        }

        // Unlike the play button, this path pops the back stack directly instead of calling
        // viewModel.dismiss before playing.
        observe(viewModel.autoPlayEvent) {
            (activity as? PlayerActivity)?.let { playerFragment ->
                playerFragment.supportFragmentManager.popBackStack()
                playerFragment.playEpisode(mediaId)
            }
        }

        binding?.let { binding ->
            binding.ivNextEpisodePic.post {
                ImageLoaderHelper.load(
                    context = context,
                    url = imageUrl,
                    mainImageView = binding.ivNextEpisodePic,
                    isDownload = true,
                    width = binding.ivNextEpisodePic.width,
                    height = binding.ivNextEpisodePic.height,
                )
            }
            binding.episodeDescText.text = episodeDesc
            binding.seriesCaptionText.text = seriesCaption
        }
        // The status arrives as a string compared with enum names; any other value maps to None.
        observe(viewModel.favouriteStatus) {
            when (it) {
                EpisodeLikeState.Like.name -> setLikeState(EpisodeLikeState.Like)
                EpisodeLikeState.Dislike.name -> setLikeState(EpisodeLikeState.Dislike)
                else -> setLikeState(EpisodeLikeState.None)
            }
        }
    }

    private fun setLikeState(episodeLikeState: EpisodeLikeState) {
        binding?.let { binding ->
            when (episodeLikeState) {
                EpisodeLikeState.None -> {
                    binding.likeButton.isSelected = false
                    binding.dislikeButton.isSelected = false
                }

                EpisodeLikeState.Like -> {
                    binding.likeButton.isSelected = true
                    binding.dislikeButton.isSelected = false
                }

                EpisodeLikeState.Dislike -> {
                    binding.likeButton.isSelected = false
                    binding.dislikeButton.isSelected = true
                }
            }
            // Listeners are set again on every state change and capture the current state. For
            // example, in state Like a tap sends false (remove), and in None or Dislike it sends
            // true (add).
            binding.likeButton.setOnClickListener {
                // The throttle check runs before the login check, so rapid repeat taps are dropped
                // without prompting.
                if (viewModel.shouldThrottle()) return@setOnClickListener
                if (episodeLikeState == EpisodeLikeState.Like) {
                    context?.performLoginCheck {
                        viewModel.addOrRemoveLike(mediaId, false)
                    }
                } else {
                    context?.performLoginCheck {
                        viewModel.addOrRemoveLike(mediaId, true)
                    }
                }
            }
            // Mirrors the like button. In state Dislike a tap sends false, and in any other state
            // it sends true.
            binding.dislikeButton.setOnClickListener {
                if (viewModel.shouldThrottle()) return@setOnClickListener
                if (episodeLikeState == EpisodeLikeState.Dislike) {
                    context?.performLoginCheck {
                        viewModel.addOrRemoveDisLike(mediaId, false)
                    }
                } else {
                    context?.performLoginCheck {
                        viewModel.addOrRemoveDisLike(mediaId, true)
                    }
                }
            }
        }
    }


    /**
     * Each tick decides whether the countdown runs. If the host is not a PlayerStateHost, nothing
     * happens: no pause, no resume and no label change.
     */
    private fun updateLabelTime(time: Int) {
        (activity as? PlayerStateHost)?.let {
            if (it.shouldPauseCountdown()) {
                // While paused, the label keeps its last value.
                viewModel.pause()
            } else {
                viewModel.resume()
                var label = resources.getString(R.string.basic_cancel)
                // With time 5 the button reads as the cancel string followed by " (5)".
                label += " (${time})"
                binding?.cancelButton?.text = label
            }
        }
    }
}
