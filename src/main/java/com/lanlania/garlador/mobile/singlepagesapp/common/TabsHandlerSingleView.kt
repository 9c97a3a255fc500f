/*
 * Builds and drives the tab strip of a kids media detail screen, swapping the child fragment shown
 * for the selected tab through replaceFragment. Construction colors the indicator and tab text
 * when a context exists. showDetails rebuilds the strip: it detaches the previous selection
 * listener, removes all tabs, and keeps a new listener from detailTabs.b that maps each tab's
 * TabType tag to a fragment. It then adds the tabs chosen by buildTabs and selects the first one.
 * The constructor's mediaId, seriesId, mediaType and mediaName feed every child fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.microsoft.clarity.ml.b
import com.microsoft.clarity.tk.a
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.core.base.BaseFragment
import com.lanlania.garlador.mobile.appcomment.kids.DetailKidsCommentsFragment
import com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes.DetailEpisodesKidsFragment
import com.lanlania.garlador.mobile.singlepagesapp.kidsRelated.DetailRelatedKidsFragment

class TabsHandlerSingleView(
    private val mediaId: Long,
    val seriesId: Long,
    val mediaType: MediaDetailType,
    val mediaName: String,
    private val detailTabs: TabLayout,
    private val context: Context?,
    private val replaceFragment: (BaseFragment) -> Unit,
) {

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Without a context, the TabLayout keeps its own colors; otherwise unselected text uses a
     * resource color and selected text is black.
     */
    init {
        if (context != null) {
            detailTabs.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    context,
                    a.d,
                ),
            )

            detailTabs.setTabTextColors(
                ContextCompat.getColor(context, a.m),
                ContextCompat.getColor(context, android.R.color.black),
            )
        }
    }

    private fun setupMediaDetailChildFragment(
        mediaId: Long,
        elementCount: Long,
        containerRefId: Long,
        type: MediaDetailType,
        isComingSoon: Boolean,
    ) {

        // Detaching the old listener first keeps repeated showDetails calls from leaving stale
        // listeners on the strip.
        tabSelectedListener?.let {
            detailTabs.removeOnTabSelectedListener(it)
        }
        detailTabs.removeAllTabs()
        tabSelectedListener =
            detailTabs.b {
                (it?.tag as? TabType)?.let { tabType ->
                    when (tabType) {
                        // Overview yields no fragment, so selecting it leaves the current child in
                        // place.
                        TabType.Overview -> null
                        // containerRefId here is the seriesId passed in by showDetails, and the
                        // type comes from the constructor's mediaType rather than the type
                        // parameter.
                        TabType.Episodes ->
                            DetailEpisodesKidsFragment.create(
                                containerId = containerRefId,
                                containerType = mediaType,
                                name = mediaName,
                            )

                        TabType.Related ->
                            DetailRelatedKidsFragment.FACTORY.create(
                                mediaId,
                                elementCount
                            )

                        // Comments receives the constructor's mediaType and seriesId alongside
                        // mediaId.
                        TabType.Comments ->
                            DetailKidsCommentsFragment.factory.create(
                                mediaId,
                                mediaType,
                                seriesId
                            )
                    }?.let { fragment ->
                        replaceFragment(fragment)
                    }
                }
            }
        val tabs = buildTabs(type, isComingSoon)
        tabs.forEachIndexed { index, tabType ->
            detailTabs.newTab().apply {
                // The tab label stays null when there is no context.
                text = context?.getString(tabType.title)
                tag = tabType
            }.let {
                // Only index 0 is added as selected, so the first tab from buildTabs starts
                // active.
                detailTabs.addTab(it, index == 0)
            }
        }
    }

    /**
     * Related is always listed. Episodes is added only for Series or Episode types that are not
     * coming soon, and Comments is dropped when coming soon. A released Series gives Episodes,
     * Related, Comments; a coming-soon Series gives Related only.
     */
    private fun buildTabs(
        type: MediaDetailType,
        isComingSoon: Boolean,
    ): List<TabType> {
        val hasReleasedEpisodes = type == MediaDetailType.Series || type == MediaDetailType.Episode
        return mutableListOf<TabType>().apply {
            if (hasReleasedEpisodes && !isComingSoon) {
                add(TabType.Episodes)
            }
            add(TabType.Related)
            if (!isComingSoon) {
                add(TabType.Comments)
            }
        }
    }

    /**
     * Does nothing without a context; otherwise it rebuilds the tabs from the constructor's ids
     * and type plus the given element count.
     */
    fun showDetails(isComingSoon: Boolean, elementCount: Long, presentDetailFragment: (Fragment) -> Unit) {
        context?.let { context ->
            setupMediaDetailChildFragment(
                mediaId = mediaId,
                elementCount = elementCount,
                containerRefId = seriesId,
                type = mediaType,
                isComingSoon = isComingSoon,
            )
        }
    }



}
