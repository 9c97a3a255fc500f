/*
 * Holds tab state shared by the kid own-list screens: a tab list fixed on first use, a nullable
 * selected tab, a visibility flag exposed as a read-only StateFlow, and a conflated channel for
 * one-off requests to open the downloads tab. Index-based setters store a tab looked up from that
 * list, and indexOfSelectedTab maps the stored tab back to a position.
 */
package com.lanlania.garlador.own_list_mo.kid

import com.garlador.repository.config.ConfigStore
import livedata.LiveValue
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class OwnListKidsSharedViewModel(private val configRepository: ConfigStore) : BaseViewModel() {

    /**
     * CONFLATED keeps only the latest unread signal, so trySend never suspends and repeated
     * requests before collection merge into one.
     */
    private val tabSignals = Channel<TabType>(Channel.CONFLATED)
    val tabSignalFlow = tabSignals.receiveAsFlow()
    private var selectedTab: TabType? = null

    val tabsLiveData = LiveValue<TabType>()

    /**
     * Built lazily, so the download config is read once on first access and later changes do not
     * alter the list. With downloads enabled, MyList sits at index 3; without them, at index 2.
     */
    val tabs by lazy {
        mutableListOf<TabType>().apply {
            add(TabType.LikedList)
            add(TabType.WatchHistory)
            if (isDownloadAvailable()) add(TabType.DownloadList)
            add(TabType.MyList)
        }.toList()
    }

    private val visibilityState = MutableStateFlow(true)
    val visibility = visibilityState.asStateFlow()

    fun isDownloadAvailable(): Boolean = configRepository.isDownloadEnabled()

    fun setVisibility(visible: Boolean) {
        visibilityState.update { visible }
    }

    // Falls back to the last tab when nothing is selected.
    fun indexOfSelectedTab(): Int {
        // A null or absent selection gives -1 here, so with downloads enabled the result is 3.
        val index = tabs.indexOf(selectedTab)
        return if (index < 0) tabs.lastIndex else index
    }

    fun selectTabAt(index: Int) {
        // getOrNull makes an out-of-range index clear the selection instead of throwing.
        selectedTab = tabs.getOrNull(index)
    }

    fun clearSelectedTab() {
        selectedTab = null
    }

    fun selectTabByIndex(index: Int) {
        selectedTab = tabs.getOrNull(index)
    }

    fun requestDownloadTab() {
        // Rechecks the same flag that decided whether DownloadList is in tabs, so no signal is
        // sent for a tab that was left out.
        if (isDownloadAvailable()) {
            tabSignals.trySend(TabType.DownloadList)
        }
    }

    /**
     * title holds a string resource id; tab order comes from tabs, not from this declaration
     * order.
     */
    enum class TabType(val title: Int) {
        MyList(R.string.my_list),
        DownloadList(R.string.downloads),
        WatchHistory(R.string.watched_list),
        LikedList(R.string.fav_list)
    }
}
