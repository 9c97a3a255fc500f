/*
 * Declares navigation operations that drive a caller-supplied NavController to home, lists, title,
 * episode, season, category, person, profile, player and media pages. The only operation that
 * takes a Context instead, createIntent, returns an Intent for a named screen rather than
 * navigating. Implementations receive the controller on every call and keep none of their own.
 */
package app.di.contracts

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController

interface NavControllerNavigator {
    fun openHome(navController: NavController)

    fun openWatchHistory(navController: NavController)

    fun openMyList(navController: NavController)

    fun openLikedList(navController: NavController)

    fun openTitle(
        navController: NavController,
        id: Long,
    )

    /**
     * Unlike openSeason, seriesId has no default here, and refId may be null.
     */
    fun openEpisode(
        id: Long,
        seriesId: Long,
        navController: NavController,
        refId: String?,
        useHidden: Boolean,
    )

    /**
     * A null id is accepted; label defaults to null and isFree to false.
     */
    fun openCategory(
        navController: NavController,
        id: Long?,
        label: String? = null,
        isFree: Boolean = false,
    )

    fun openPerson(
        navController: NavController,
        personId: Long,
    )

    fun openProfile(
        navController: NavController,
        userId: Long,
    )

    /**
     * Every identifier is passed as a String; only seriesId is non-null.
     */
    fun openPlayer(
        navController: NavController,
        contentId: String?,
        episodeId: String?,
        seriesId: String,
        previewUrl: String?,
        refId: String?,
    )

    /**
     * Opens the media page of [id] as [mediaType]; isEpisode scrolls it to the episode list.
     */
    fun openEpisodeWithDefaults(
        navController: NavController,
        id: Long,
        mediaType: String,
        isEpisode: Boolean = false,
    )

    fun createIntent(
        context: Context,
        screen: String?,
    ): Intent

    /**
     * Omitted arguments give seriesId -1 and useHidden false; refId is required and non-null.
     */
    fun openSeason(
        id: Long,
        seriesId: Long = -1L,
        navController: NavController,
        refId: String,
        useHidden: Boolean = false,
    )
}
