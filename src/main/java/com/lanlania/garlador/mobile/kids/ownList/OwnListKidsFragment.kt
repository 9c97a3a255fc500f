/*
 * Shows a three-page pager of the kid's liked, downloaded and own-list content, with a tab strip
 * whose tabs are kept in step with the pages in both directions. setupViewPager builds the pages
 * and tabs in the same order, opens on the last page and wires two listeners, one from pager to
 * tabs and one from tabs to pager. A view model shared with the hosting activity can send a tab
 * event, and a DownloadList event jumps to the downloads tab and asks for the downloads to be
 * reloaded.
 */
package com.lanlania.garlador.mobile.kids.ownList

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment
import com.lanlania.garlador.mobile.kids.ownList.likedList.LikedListKidsFragment
import com.lanlania.garlador.mobile.kids.ownList.myList.MyListKidsFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OwnListKidsFragment : BaseFragment() {

  /**
   * Koin's sharedViewModel scopes this to the hosting activity, so other fragments of the same
   * activity can emit the tabEvents observed below.
   */
  private val viewModel: OwnListKidsViewModel by sharedViewModel()

  private fun setupViewPager() {
    val fragmentManager = childFragmentManager
    // Page order must match the tab order below: position 0 is Liked, 1 is Downloaded and 2 is My
    // list, and selectDownloadTab depends on index 1 being the downloads page.
    val viewAdapter = OwnListPagerAdapter(fragmentManager).apply {
      addFragment(LikedListKidsFragment.newInstance())
      addFragment(DownloadListKidsFragment.newInstance())
      addFragment(MyListKidsFragment.newInstance())
    }

    val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tabLayout)
    tabLayout.addTab(
      tabLayout.newTab().apply {
        setText(R.string.liked)
      }
    )
    tabLayout.addTab(
      tabLayout.newTab().apply {
        setText(R.string.downloaded)
      }
    )
    tabLayout.addTab(
      tabLayout.newTab().apply {
        setText(R.string.my_list)
      }
    )

    requireView().findViewById<ViewPager>(ViewIds.viewPager).apply {
      // With state saving off, the pager does not restore its previous page, so every setup starts
      // again on the last page.
      isSaveEnabled = false
      adapter = viewAdapter
      // With three pages, count - 1 is 2, so the screen opens on My list.
      currentItem = viewAdapter.count - 1
      // A limit of 2 with three pages keeps every page alive, whichever one is showing.
      offscreenPageLimit = 2
    }.let {
      it.addOnPageChangeListener(
        TabLayout.TabLayoutOnPageChangeListener(
          requireView().findViewById(
            ViewIds.tabLayout
          )
        )
      )
      // The page listener only reacts to later page changes, so the tab for the starting page is
      // selected here by hand.
      tabLayout.getTabAt(it.currentItem)?.select()
    }

    // Tab taps move the pager, and the page listener moves the tabs, so a change on either side
    // updates the other.
    tabLayout.addOnTabSelectedListener(object :
      TabLayout.OnTabSelectedListener {

      override fun onTabSelected(tab: TabLayout.Tab) {
        with(requireView()) {
          findViewById<ViewPager>(ViewIds.viewPager).let { it.currentItem = tab.position }
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}

      override fun onTabReselected(tab: TabLayout.Tab) {
        with(requireView()) {
          findViewById<ViewPager>(ViewIds.viewPager).let { it.currentItem = tab.position }
        }
      }
    })
  }

  override fun getLayoutId(): Int? = R.layout.fragment_kid_own_list

  override fun initViews() {
    setupViewPager()
  }

  override fun setupObservers() {
    viewModel.tabEvents.observe(
      this,
      { tab ->
        selectDownloadTab(tab)
      }
    )
  }

  /**
   * Other tab events are ignored. Selecting tab 1 moves the pager to the downloads page through
   * the tab listener, and then the downloads are reloaded.
   */
  private fun selectDownloadTab(tab: OwnListKidsViewModel.Tab) {
    if (tab != OwnListKidsViewModel.Tab.DownloadList) {
      return
    }
    val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tabLayout)
    tabLayout.selectTab(tabLayout.getTabAt(1), true)
    viewModel.reloadDownloads()
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object Companion

  override fun setupListeners() {
  }

  override fun handleBackPress(): Boolean {
    return false
  }

  override fun initData() {
  }
}
