/*
 * Shows a horizontal list of related movies passed in through arguments, together with like and
 * dislike buttons for the current media. newInstance packs the list and the media id into a
 * bundle, and initView reads them back. The view model's favouriteStatus string decides which
 * button is selected. Each button's click handler acts on the last state that was seen. Picking a
 * related movie goes through the view model's movieId, which ends in changeMovie popping this
 * screen.
 */
package com.lanlania.garlador.mobile.relatedMovie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.et.g
import com.lanlania.garlador.common.constant.LikeState
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.relatedMovie.adapter.RelatedMovieAdapter
import com.lanlania.garlador.mobile.relatedMovie.adapter.RelatedMovieAction
import com.lanlania.garlador.mobile.videoPlayer.databinding.FragmentRelatedMovieBinding
import com.lanlania.garlador.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class RelatedMovieFragment : BaseBindingFragment<FragmentRelatedMovieBinding>() {

    /**
     * Media whose like state is shown; it is filled from the "mediaId" argument in initView and is
     * 0 when that argument is absent.
     */
    private var mediaId  : Long = 0
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRelatedMovieBinding =
        FragmentRelatedMovieBinding::inflate
    override val viewModel: MovieRelatedViewModel by viewModel()

    override fun initListeners() {
        binding?.closeButton?.setOnClickListener(this::onCloseClicked)
    }

    /**
     * Asks the view model for the like state of mediaId; since mediaId is only set in initView,
     * calling this earlier queries with 0.
     */
    override fun fetchRelatedMovies() {
        viewModel.getIsFavourite(mediaId)
    }

    override fun initView() {
        binding?.apply {
            // These keys must match the ones newInstance writes; a missing list gives an empty
            // adapter rather than a crash.
            mediaId   = arguments?.getLong("mediaId")?: 0
            val relatedMovieList = arguments?.getParcelableArrayList<RelatedMovieUiModel>("MEDIA_PLAYER_RELATED_MOVIE") ?: emptyList()

            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding?.recyclerView?.layoutManager = linearLayoutManager
            binding?.recyclerView?.setHasFixedSize(true)

            // Only Selected actions are handled; the chosen model goes to the view model, whose
            // movieId output is observed in subscribeViews and ends in changeMovie.
            val adapter = RelatedMovieAdapter { event ->
                if (event is RelatedMovieAction.Selected) {
                    viewModel.updateMovieId(event.model)
                }
            }
            adapter.submitList(relatedMovieList)
            binding?.recyclerView?.adapter = adapter
        }
    }

    override fun hasToolbar(): Boolean = false

    override fun subscribeViews() {
        observe(viewModel.movieId, ::changeMovie)

        // The status string is matched against enum names, so any other text, including null,
        // falls back to None; for example, "Like" selects only the like button.
        viewLifecycleOwner.let { lifecycleOwner ->
            viewModel.favouriteStatus.observe(lifecycleOwner) { likeState ->
                when {
                    likeState == LikeState.None.name -> {
                        setLikeState(LikeState.None)
                    }

                    likeState == LikeState.Like.name -> {
                        setLikeState(LikeState.Like)
                    }

                    likeState == LikeState.Dislike.name -> {
                        setLikeState(LikeState.Dislike)
                    }

                    else -> {
                        setLikeState(LikeState.None)
                    }
                }
            }
        }
    }

    // Closes this screen and lets the hosting activity switch to the selected movie
    private fun changeMovie(movieId: Long) {
        if (activity is com.microsoft.clarity.cq.c) {
            // The back stack is popped before the activity call, and nothing happens when the host
            // is of another type.
            activity?.supportFragmentManager?.popBackStack()
            (activity as com.microsoft.clarity.cq.c).e(movieId)
        }
    }

    private fun onCloseClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun setLikeState(state: LikeState) {
        binding?.apply {
            when (state) {
                LikeState.None -> {
                    likeButton.isSelected = false
                    dislikeButton.isSelected = false
                }
                LikeState.Like -> {
                    likeButton.isSelected = true
                    dislikeButton.isSelected = false
                }
                LikeState.Dislike -> {
                    likeButton.isSelected = false
                    dislikeButton.isSelected = true
                }
                else -> { }
            }
            // Listeners are reset on every status update, so each click sees the state they were
            // built with; if the status is Like, tapping like sends addOrRemoveLike(mediaId,
            // false) and tapping dislike sends addOrRemoveDisLike(mediaId, true).
            likeButton.setOnClickListener { onLikeClicked(state, it) }
            dislikeButton.setOnClickListener { onDislikeClicked(state, it) }
        }
    }

    private fun onLikeClicked(state: LikeState, view: View?) {
        // A throttled click is dropped, and with no attached context the request is skipped too.
        if (viewModel.isThrottled()) return
        if (state == LikeState.Like) {
            context?.let { g.a(it) { viewModel.addOrRemoveLike(mediaId, false) } }
        } else {
            context?.let { g.a(it) { viewModel.addOrRemoveLike(mediaId, true) } }
        }
    }

    private fun onDislikeClicked(state: LikeState, view: View?) {
        if (viewModel.isThrottled()) return
        if (state == LikeState.Dislike) {
            context?.let { g.a(it) { viewModel.addOrRemoveDisLike(mediaId, false) } }
        } else {
            context?.let { g.a(it) { viewModel.addOrRemoveDisLike(mediaId, true) } }
        }
    }

    /**
     * Build this fragment through newInstance so that initView finds both arguments; tag is its
     * qualified class name.
     */
    companion object Factory {
        private val TAG = RelatedMovieFragment::class.qualifiedName
        val tag: String? get() = TAG
        fun newInstance(relatedMovieList: ArrayList<RelatedMovieUiModel>, mediaId: Long) = RelatedMovieFragment().apply {
            val bundle = Bundle()
            bundle.putParcelableArrayList("MEDIA_PLAYER_RELATED_MOVIE", relatedMovieList)
            bundle.putLong("mediaId", mediaId)
            this.arguments = bundle
        }
    }
}
