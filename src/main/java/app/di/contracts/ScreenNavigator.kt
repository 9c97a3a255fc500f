/*
 * Declares screen navigation through a NavController for title, episode detail, season detail and
 * subscription screens, and building an Intent for a named screen.
 */
package app.di.contracts

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController

interface ScreenNavigator {
    fun createIntent(
        context: Context,
        screen: String?,
    ): Intent

    fun openTitle(
        navController: NavController,
        id: Long,
    )

    /**
     * Omitted arguments give seriesId -1 and useHidden false; refId may be null here but not in
     * openSeasonDetail.
     */
    fun openEpisodeDetail(
        id: Long,
        seriesId: Long = -1L,
        navController: NavController,
        refId: String?,
        useHidden: Boolean = false,
    )

    fun openSubscription(
        navController: NavController,
        type: String,
        title: String?,
        subtitle: String?,
    )

    fun openSeasonDetail(
        id: Long,
        seriesId: Long = -1L,
        navController: NavController,
        refId: String,
        useHidden: Boolean = false,
    )
}
