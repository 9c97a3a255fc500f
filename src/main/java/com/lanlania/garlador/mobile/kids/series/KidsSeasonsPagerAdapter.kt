package com.lanlania.garlador.mobile.kids.series

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter over the episode fragments of the seasons.
 */
class KidsSeasonsPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Must be assigned before the pager asks for items; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragments: ArrayList<Fragment>

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance instead of creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
