/*
 * Reacts to each scroll of the episode list by reading the position that Z1() returns from the
 * bound list's layout manager. Above 0, it calls t() on the scroll-to-start button if the button
 * is hidden; otherwise it calls l() if the button is shown. Repeated scroll callbacks therefore
 * don't repeat the same call.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.fullEpisodes

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.op.p as FragmentFullEpisodesBinding

class ScrollTopVisibilityListener(private val binding: FragmentFullEpisodesBinding) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Reads the manager from the binding rather than the recyclerView argument. The cast
        // requires the LinearLayoutManager set in FullEpisodesFragment.initView.
        val layoutManager = binding.rvDownloadEpisodes.layoutManager as LinearLayoutManager
        val findFirstVisibleItemPosition = layoutManager.Z1()

        // Only values above 0 take the first branch; 0 and any negative value take the else
        // branch.
        if (findFirstVisibleItemPosition > 0) {
            if (binding.fabScrollToStart.isShown.not())
                binding.fabScrollToStart.t()
        } else {
            if (binding.fabScrollToStart.isShown)
                binding.fabScrollToStart.l()
        }
    }
}
