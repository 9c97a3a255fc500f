package app.di.contracts

import android.content.Context

/**
 * Opens the video player; ResolveDependenciesPlayerActivityImpl is the implementation appModule
 * binds. ActivityNavigator2 is the same contract in another version.
 */
interface ResolveDependenciesPlayerActivity {
    /** Live channel. */
    fun openLive(context: Context?, channelId: Long)

    /** Local (downloaded) video from startPosition. */
    fun openLocalVideo(context: Context?, videoId: Long, startPosition: Long)

    /** Trailer from an mp4 url. */
    fun openTrailer(context: Context?, mp4Url: String)

    fun closePlayer(context: Context)

    /** Movie from startPositionSeconds. */
    fun openMovie(context: Context?, videoId: Long, startPositionSeconds: Long)
}
