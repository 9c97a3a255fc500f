/*
 * Picks the home screen body from the view model's entityTypeState. The value CategoryList shows
 * CategoryListScreen and any other value shows HomeCategoryDetail, each in its own replaceable
 * group, so switching swaps one group for the other.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.runtime.Composer

class HomeContentSwitcher(val fragment: HomeFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        if (p1 and 3 == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            val currentViewName = fragment.viewModel.entityTypeState
            val view = currentViewName.value
            if (view == "CategoryList") {
                p0.startReplaceableGroup(-1439062834)
                fragment.CategoryListScreen(p0, 0)
                p0.endReplaceableGroup()
            } else {
                p0.startReplaceableGroup(-1438989426)
                fragment.HomeCategoryDetail(p0, 0)
                p0.endReplaceableGroup()
            }
        }
    }
}
