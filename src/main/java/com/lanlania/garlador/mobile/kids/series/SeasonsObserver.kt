/*
 * Fills the series screen when the seasons arrive. Each season becomes a KidsEpisodeFragment with
 * its seasonID stored under "episode", plus a tab label built from a string resource and the
 * formatted seasonOrderID. Both are added to lists held by KidsSeriesFragment. The pager adapter
 * and the tab mediator read these lists by the same position, so the two lists must stay in step.
 */
package com.lanlania.garlador.mobile.kids.series

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garlador.model.media.Season
import com.valronor.subscription.presentation.ui.FragmentDataObserver
import com.lanlania.garlador.mobile.databinding.FragmentKidsSeriesBinding
import formatting.TextFormatter

/**
 * Builds one KidsEpisodeFragment and one tab title per season, attaches them to the
 * pager and the tabs, then observes the series title.
 */
class SeasonsObserver(
    private val seriesFragment: KidsSeriesFragment
) : Observer<List<Season>?> {
    override fun onChanged(seasons: List<Season>?) {
        if (seasons != null) {
            // This method appends to cachedItems and pendingItems without clearing them, so a
            // second emission adds its items after those from the first.
            seasons.forEach { season ->
                val id = season.seasonID
                val child: Fragment = KidsEpisodeFragment().apply {
                    arguments = Bundle().apply { putLong("episode", id) }
                }
                seriesFragment.cachedItems.add(child)

                // When seasonOrderID is null, orderStr is null and the label ends in the text
                // null, because Kotlin string templates print null that way.
                val orderStr = season.seasonOrderID?.toString()?.let { TextFormatter.formatNumber(it) }
                val baseLabel = seriesFragment.getString(2132084027)
                val label = "$baseLabel $orderStr"
                seriesFragment.pendingItems.add(label)
            }

            val pending = seriesFragment.pendingItems
            (seriesFragment.binding as FragmentKidsSeriesBinding?)?.let { b ->
                val adapter = seriesFragment.activity?.let { activity ->
                    KidsSeasonsPagerAdapter(activity).apply {
                        // The adapter gets the same list object, not a copy, so later changes to
                        // cachedItems change its item count.
                        fragments = seriesFragment.cachedItems
                    }
                }
                b.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                b.viewPager.adapter = adapter
                // Tab n takes its text from pending[n] and page n comes from cachedItems[n], so
                // both lists need the same order.
                TabLayoutMediator(b.tabLayout, b.viewPager) { tab: TabLayout.Tab, position: Int ->
                    tab.text = pending[position]
                }.attach()
            }
        }

        // This runs on every emission, a null list included, and each run registers a new
        // FragmentDataObserver of kind 1.
        seriesFragment.viewModel.value.titleLiveData.observe(
            seriesFragment,
            FragmentDataObserver(seriesFragment, 1)
        )
    }
}
