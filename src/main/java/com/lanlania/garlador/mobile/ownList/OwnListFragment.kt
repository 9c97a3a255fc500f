/*
 * Shows a three-page tabbed screen of liked, downloaded and my-list pages, with a TabLayout and a
 * ViewPager kept in step in both directions, plus a download button. Clicking the button opens a
 * download-rules bottom sheet when the network is available and shows a toast when it is not. A
 * DownloadList event from the shared view model switches the screen to the downloaded tab and then
 * reports the selection back through onTabSelected.
 */
package com.lanlania.garlador.mobile.ownList

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.isNetworkAvailable
import com.lanlania.garlador.common.core.extension.showToast
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment
import com.lanlania.garlador.mobile.appdownload.downloadRulesBottomSheet.DownloadRulesBottomSheetFragment
import com.lanlania.garlador.mobile.ownList.likedList.LikedListFragment
import com.lanlania.garlador.mobile.ownList.myList.MyListFragment
import kotlinx.android.synthetic.main.fragment_own_list.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OwnListFragment : BaseFragment() {
    override fun getLayoutId(): Int? = R.layout.fragment_own_list

    // Shared with the hosting activity
    private val viewModel by sharedViewModel<OwnListViewModel>()

    override fun initViews() {
        setupTabs()
    }

    override fun initData() {}

    override fun setupObservers() {
        viewModel.events.observe(this, Observer { onOwnListEvent(it) })
    }

    override fun setupListeners() {
        downloadButton.setOnClickListener {
            onDownloadButtonClick(it)
        }
    }

    private fun setupTabs() {
        // Pages are added in the same order as the tabs below, so tab position i shows page i;
        // changing one order without the other also breaks the fixed index used in onOwnListEvent.
        val adapter = OwnListPagerAdapter(childFragmentManager)
        adapter.addFragment(LikedListFragment.newInstance())
        adapter.addFragment(DownloadListFragment.newInstance())
        adapter.addFragment(MyListFragment.newInstance())
        tabLayout.addTab(tabLayout.newTab().setText(R.string.liked))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.downloaded))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.my_list))
        // The pager does not restore its own saved page, so the page shown after recreation comes
        // from the currentItem assignment below.
        viewPager.isSaveEnabled = false
        viewPager.adapter = adapter
        // A limit of 3 covers the two pages beside the current one, so all three child fragments
        // stay alive while switching tabs.
        viewPager.offscreenPageLimit = 3
        // This links swipes to the tab strip; the tab-selected listener added below links tab taps
        // back to the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // With three pages this opens on index 2, the my-list page; set once the listener is
        // attached, so the my-list tab is selected with it.
        viewPager.currentItem = adapter.count - 1
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }
        })
    }

    private fun onDownloadButtonClick(view: View) {
        context?.run {
            if (isNetworkAvailable()) {
                val downloadRulesBottomSheetFragment = DownloadRulesBottomSheetFragment.newInstance()
                // Shown with the child fragment manager, so the sheet belongs to this fragment
                // rather than to the activity.
                downloadRulesBottomSheetFragment.show(childFragmentManager, downloadRulesBottomSheetFragment.tag)
            } else {
                context?.run {
                    showToast(this@OwnListFragment.getString(R.string.make_sure_you_have_access_to_internet_and_retry))
                }
            }
        }
    }

    private fun onOwnListEvent(event: OwnListViewModel.Event) {
        if (event == OwnListViewModel.Event.DownloadList) {
            // Index 1 is the downloaded tab, matching the second page added in setupTabs;
            // selecting it fires onTabSelected above, which moves the pager to that page.
            val tabDownload = tabLayout.getTabAt(1)
            tabLayout.selectTab(tabDownload, true)
            viewModel.onTabSelected()
        }
    }

    companion object {
        fun newInstance() = OwnListFragment()
    }

    override fun handleBackPress() = false

    override fun onResume() {
        super.onResume()
    }
}
