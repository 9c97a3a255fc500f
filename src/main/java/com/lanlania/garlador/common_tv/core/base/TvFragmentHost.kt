package com.lanlania.garlador.common_tv.core.base

/** A TV activity that shows its pages as fragments in one container. */
interface TvFragmentHost {
    /** Shows [fragment] in place of the current page, off the back stack. */
    fun navigateFragement(fragment: BaseFragment)

    /** Shows [fragment] over the current page; back returns to it. */
    fun navigateAddFragment(fragment: BaseFragment)

    fun navigateReplaceFragment(fragment: BaseFragment, addToBackStack: Boolean)
}
