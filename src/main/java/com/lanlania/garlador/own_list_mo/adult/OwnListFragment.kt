/*
 * Shows the user's lists (my list, downloads, watch history, liked) as pages of a ViewPager, under
 * a Compose header with an optional tablet menu bar and a tab strip. Tab order comes from the
 * shared view model's tabs: setupPager builds one page per tab, and OwnListHeader builds the
 * titles in the same order. The shared view model holds the selected tab. Page changes write to
 * it, requests from tabRequestsFlow move the pager, and its index is saved and restored through
 * the instance-state bundle. The visibleState flag turns pager swiping and the tab strip on and
 * off together.
 */
package com.lanlania.garlador.own_list_mo.adult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewpager.widget.ViewPager
import com.lanlania.garlador.common_app.compose.component.topbar.menuToolBarHeight
import com.lanlania.garlador.own_list_mo.common.TabDimens
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.component.pager_indicator.scrollState
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarMenuTablet
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment
import com.lanlania.garlador.own_list_mo.adult.likedList.LikedListFragment
import com.lanlania.garlador.own_list_mo.adult.myList.MyListFragment
import com.lanlania.garlador.own_list_mo.adult.watched.WatchHistoryFragment
import com.lanlania.garlador.own_list_mo.common.OwnListTabLayout
import com.lanlania.garlador.own_list_mo.databinding.FragmentOwnListBinding
import com.lanlania.garlador.utils.extension.collectLifeCycle
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OwnListFragment : BaseBindingFragment<FragmentOwnListBinding>() {

    companion object {
        /**
         * Bundle key under which the selected tab index survives recreation.
         */
        private const val SELECTED_TAB_KEY = "SELECTED_TAB_KEY"
    }

    override val bindingInflater: LayoutInflater.(ViewGroup?, Boolean) -> FragmentOwnListBinding =
        FragmentOwnListBinding::inflate

    fun isRetainingBinding() = false

    val ownListSharedViewModel by sharedViewModel<OwnListSharedViewModel>()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    /**
     * Every page change, whether from a swipe, a tab tap or a request, is written to the view
     * model, so selectedIndex follows the pager and is the value onSaveInstanceState stores.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            ownListSharedViewModel.setSelectedTab(position)
        }
    }

    fun onUnbindViews() {
    }

    override fun initListeners() {
    }

    override fun observeData() = subscribeViews()

    override fun initViews() {
    }

    private fun removePageListener() {
        // The binding outlives the view and the same listener instance is added again for each
        // new view, so it is removed before each add to avoid stacking listeners.
        binding?.ownListPager?.removeOnPageChangeListener(pageChangeListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selection is cleared first so a fresh fragment starts from the view model's default.
        // Only a recreated fragment, with a non-null bundle, then restores its saved index.
        ownListSharedViewModel.clearSelectedTab()
        // When the bundle exists but lacks the key, getInt returns -1 and that value is still
        // passed on.
        savedInstanceState?.getInt(SELECTED_TAB_KEY, -1)?.also {
            ownListSharedViewModel.setSelectedTabIndex(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAB_KEY, ownListSharedViewModel.selectedIndex)
    }

    fun subscribeViews() {
        collectLifeCycle(ownListSharedViewModel.tabRequestsFlow) {
            // A requested tab type is turned into its position in tabs. indexOf gives -1 for a
            // type that is not listed, so such a request is dropped. For example, with tabs
            // [MyList, WatchHistory], a DownloadList request is ignored, and a WatchHistory
            // request moves the pager to 1.
            ownListSharedViewModel.tabs.indexOf(it).takeIf { pos -> pos != -1 }?.also { position ->
                binding?.ownListPager?.currentItem = position
            }
        }
        collectLifeCycle(ownListSharedViewModel.visibleState) {
            // The same flag also hides the tab strip in OwnListHeader, so when the header is
            // hidden the user cannot switch pages by swiping either.
            binding?.ownListPager?.setPagingEnabled(it)
        }
    }

    override fun executeInitialTasks() {
        super.executeInitialTasks()
        // The header is rebuilt, and the listener is removed before it is added again, so repeated
        // calls leave exactly one header view and one listener.
        setupTabLayout()
        removePageListener()
        binding?.ownListPager?.addOnPageChangeListener(pageChangeListener)
    }

    override fun onBindingReady() {
        binding?.also {
            setupPager()
        }
    }

    private fun setupPager() {
        binding?.also { b ->
            val adapter = TabFragmentAdapter(childFragmentManager)
            // Pages are added in tabs order, so a page index equals a tab index. Both
            // tabRequestsFlow and onTabSelected depend on this.
            ownListSharedViewModel.tabs.forEach {
                when (it) {
                    OwnListSharedViewModel.TabType.MyList -> adapter.addFragment(
                        MyListFragment.newInstance()
                    )

                    OwnListSharedViewModel.TabType.DownloadList -> adapter.addFragment(
                        DownloadListFragment.newInstance()
                    )

                    OwnListSharedViewModel.TabType.WatchHistory -> adapter.addFragment(
                        WatchHistoryFragment()
                    )

                    OwnListSharedViewModel.TabType.LikedList -> adapter.addFragment(
                        LikedListFragment.newInstance()
                    )

                    else -> {}
                }
            }
            val currentItem = ownListSharedViewModel.selectedIndex
            b.ownListPager.apply {
                // The pager does not save its own position. The starting page comes only from the
                // view model's selectedIndex.
                isSaveEnabled = false
                this.adapter = adapter
                this.currentItem = currentItem
                // Up to three pages on each side of the current one stay created, so with four
                // tabs every list fragment stays alive while the user switches pages.
                offscreenPageLimit = 3
            }
        }
    }



    private fun setupTabLayout() {
        binding?.also { b ->
            val tabComposeView = ComposeView(b.root.context).apply {
                setContent {
                    OwnListHeader(ownListPager = b.ownListPager)
                }
            }.apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }
            // Clearing the container first stops a second call from stacking another header.
            b.tabLayoutContainer.removeAllViews()
            b.tabLayoutContainer.addView(tabComposeView)
        }
    }

    @Composable
    fun OwnListHeader(
        modifier: Modifier = Modifier,
        ownListPager: ViewPager
    ) {
        AppAdultTheme(this@OwnListFragment) {
            val windowSize = LocalAppWindowSizeClass.current
            // remember has no keys, so these dimens and the tab titles below are computed once per
            // composition and are not recomputed if the window size class changes later.
            val indicatorState =
                remember { TabDimens(windowSize = windowSize) }
            val context = LocalContext.current
            val tabTitles = remember {
                ownListSharedViewModel.tabs.map { ContextCompat.getString(context, it.title) }.toImmutableList()
            }
            val visibleState = ownListSharedViewModel.visibleState.collectAsStateWithLifecycle()

            Rtl {
                Column(
                    modifier = modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The tablet menu bar is shown only at medium width. Its menu button opens the
                    // navigation drawer through the shared drawer view model.
                    if (LocalAppWindowSizeClass.current.widthSizeClass.isMediumWidth()) {
                        TopBarMenuTablet(
                            modifier = Modifier
                                .padding(top = 14.dp, bottom = 0.dp)
                                .height(menuToolBarHeight()),
                            onMenuClick = {
                                menuDrawerViewModel.openNavigationDrawer()
                            }
                        )
                    }
                    if (visibleState.value) {
                        // The scroll state is read from the pager, so the tab indicator follows
                        // swipes between pages.
                        val scrollState = ownListPager.scrollState()
                        // Remembering the lambda keeps the same instance across recompositions.
                        // Tapping tab i sets the pager to page i, which then updates the view
                        // model through pageChangeListener.
                        val onTabSelected: (Int) -> Unit = remember {
                            {
                                ownListPager.currentItem = it
                            }
                        }
                        OwnListTabLayout(
                            scrollState = scrollState,
                            onSelect = onTabSelected,
                            tabs = tabTitles,
                            dimens = indicatorState,
                            boldSelected = true
                        )
                    }
                }
            }
        }
    }

}
