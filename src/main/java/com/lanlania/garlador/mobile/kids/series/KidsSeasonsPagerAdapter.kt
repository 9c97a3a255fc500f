package com.lanlania.garlador.mobile.kids.series

import android.os.Bundle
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
     * Creates a new instance of the stored fragment's class with a copy of its arguments.
     */
    override fun createFragment(position: Int): Fragment {
        val source = fragments[position]
        return source.javaClass.getConstructor().newInstance().apply {
            arguments = source.arguments?.let { Bundle(it) }
        }
    }
}
