/*
 * Shows a horizontal row of related movies passed in as a parcelable list and turns a tap into a
 * movie change on the hosting activity. A tap reaches the adapter callback, which hands the movie
 * id to viewModel.select. Ids emitted by viewModel.events() go to changeMovie, which tells the
 * activity through VideoPlayerMovieListener and then pops the back stack. Views are cached in
 * viewCache until onDestroyView clears it.
 */
package com.lanlania.garlador.mobile.mediaPlayer.relatedMovie

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.observe
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.mediaPlayer.relatedMovie.adapter.RelatedMovieAdapter
import com.lanlania.garlador.mobile.mediaPlayer.relatedMovie.adapter.RelatedMovieEvent
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerMovieListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class RelatedMovieFragment : BaseFragment() {

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val viewModel: RelatedMovieViewModel by viewModel()

    override fun getLayoutId(): Int? = R.layout.fragment_related_movie

    override fun initViews() {
        // orEmpty turns missing arguments or a missing key into an empty list, so the adapter
        // simply shows no rows.
        val relatedMovies =
            arguments?.getParcelableArrayList<RelatedMovieUiModel>("MEDIA_PLAYER_RELATED_MOVIE")
                .orEmpty()

        (findCachedViewById(ViewIds.relatedMovieList) as RecyclerView).apply {
            layoutManager =
                LinearLayoutManager(this@RelatedMovieFragment.context, LinearLayoutManager.HORIZONTAL, false)
            // Declares that the list's own size does not depend on adapter content changes, so
            // those changes skip re-measuring the RecyclerView.
            setHasFixedSize(true)
        }

        (findCachedViewById(ViewIds.relatedMovieList) as RecyclerView).adapter =
            RelatedMovieAdapter {
                // MovieSelected goes through the view model rather than straight to changeMovie.
                // The id comes back only through the observed events() stream.
                when (it) {
                    is RelatedMovieEvent.MovieSelected -> viewModel.select(it.movieId)
                }
            }.apply {
                submitList(relatedMovies)
            }
    }

    override fun setupListeners() {
        (findCachedViewById(ViewIds.relatedMovieBackButton) as Button).setOnClickListener {
            // Pops whichever entry is on top of the activity's fragment back stack. Nothing
            // happens while the fragment has no activity.
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun initData() {}

    override fun setupObservers() {
        observe(viewModel.events(), ::changeMovie)
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    // Looks up a view of the current layout once and keeps it until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    private fun changeMovie(movieId: Long) {
        (activity as? VideoPlayerMovieListener)?.onMovieSelected(movieId)
            ?.also { activity?.supportFragmentManager?.popBackStack() }
    }

    companion object Factory {
        fun newInstance(relatedList: ArrayList<RelatedMovieUiModel>) =
            RelatedMovieFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelableArrayList(
                            "MEDIA_PLAYER_RELATED_MOVIE",
                            relatedList
                        )
                    }
            }
    }
}
