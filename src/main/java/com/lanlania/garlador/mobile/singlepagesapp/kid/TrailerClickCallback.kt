/*
 * Turns a trailer path into a full URL with ImageUrlUtils.buildUrl and opens it through
 * ActivityNavigator2.openSearch, fetched from Koin on each tap.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.di.contracts.ActivityNavigator2
import com.lanlania.garlador.common.utils.ImageUrlUtils
import org.koin.android.ext.android.get

// Bound to MediaDetailKidFragment.onTrailerClicked.
internal class TrailerClickCallback(
    private val fragment: MediaDetailKidFragment
) : Function1<String, Unit> {
    override fun invoke(path: String) {
        fragment.get<ActivityNavigator2>().openSearch(
            fragment.M(),
            ImageUrlUtils.buildUrl(path)
        )
    }
}
