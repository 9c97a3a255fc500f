/*
 * Holds tab state shared by the own-list screens: which tabs exist, which one is selected, and
 * whether the content is visible. Download-tab requests go out through a conflated channel read as
 * a flow, or through a LiveValue, and both are dropped when downloads are disabled. The selection
 * is stored as a tab, not an index, and is read back through selectedIndex.
 */
package com.lanlania.garlador.own_list_mo.adult

import androidx.annotation.StringRes
import com.garlador.repository.config.ConfigStore
import livedata.LiveValue
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class OwnListSharedViewModel(private val configRepository: ConfigStore) : BaseViewModel() {
    enum class TabType(@StringRes val title: Int) {

        MyList(R.string.my_list),
        DownloadList(R.string.downloads),
        WatchHistory(R.string.watched_list),
        LikedList(R.string.fav_list)
    }

    private var selectedTab: TabType? = null
    /**
     * CONFLATED keeps only the newest unread request, so several calls made before a collector
     * reads will arrive as one.
     */
    private val tabRequests = Channel<TabType>(Channel.CONFLATED)
    val tabRequestsFlow: Flow<TabType> = tabRequests.receiveAsFlow()
    val tabLiveData: LiveValue<TabType> = LiveValue()
    /**
     * Built once on first access, so a later config change does not add or remove the download
     * tab. With downloads enabled, MyList is at index 3; without them, it is at index 2.
     */
    val tabs: List<TabType> by lazy {
        val tabs = mutableListOf<TabType>()
        tabs.add(TabType.LikedList)
        tabs.add(TabType.WatchHistory)
        if (isDownloadAvailable()) tabs.add(TabType.DownloadList)
        tabs.add(TabType.MyList)
        tabs.toList()
    }

    private val mutableVisibleState = MutableStateFlow(true)
    val visibleState: StateFlow<Boolean> = mutableVisibleState.asStateFlow()

    // Falls back to the last tab when nothing is selected
    val selectedIndex: Int
        get() {
            // An unset selection is null, and indexOf(null) returns -1.
            val index = tabs.indexOf(selectedTab)
            return if (index < 0) tabs.lastIndex else index
        }

    fun isDownloadAvailable(): Boolean {
        return configRepository.isDownloadEnabled()
    }

    fun selectDownloadTab() {
        if (!isDownloadAvailable()) return
        tabLiveData.value = TabType.DownloadList
    }

    fun setSelectedTab(index: Int) {
        // An out-of-range index clears the selection through getOrNull.
        selectedTab = tabs.getOrNull(index)
    }

    fun clearSelectedTab() {
        selectedTab = null
    }

    fun setSelectedTabIndex(index: Int) {
        selectedTab = tabs.getOrNull(index)
    }

    fun requestDownloadTab() {
        if (!isDownloadAvailable()) return
        tabRequests.trySend(TabType.DownloadList)
    }

    fun setVisibleState(value: Boolean) {
        // StateFlow emits only when the value differs from the current one.
        mutableVisibleState.update { value }
    }
}
