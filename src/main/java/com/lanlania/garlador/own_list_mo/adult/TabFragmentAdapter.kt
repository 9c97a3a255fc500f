/*
 * Keeps the pager's pages in a list indexed by position in the order added; with
 * resume-only-current behavior only the visible page reaches RESUMED.
 */
package com.lanlania.garlador.own_list_mo.adult

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pager's pages, in the order they are added. */
class TabFragmentAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]
}
