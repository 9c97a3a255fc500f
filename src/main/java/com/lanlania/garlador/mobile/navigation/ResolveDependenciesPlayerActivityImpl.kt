/*
 * Opens a video player activity, addressed by class name, and passes the item to play, a play
 * strategy and, for local and movie playback, a start position as intent extras. Each open method
 * does nothing when the context is null. The live, trailer and movie launches are built inside the
 * block given to showErrorUnlessConnected, while closePlayer does not start an activity and
 * instead sends a broadcast action.
 */
package com.lanlania.garlador.mobile.navigation

import android.content.Context
import android.content.Intent
import app.di.contracts.ResolveDependenciesPlayerActivity
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import java.util.concurrent.TimeUnit

class ResolveDependenciesPlayerActivityImpl : ResolveDependenciesPlayerActivity {
  override fun openLive(
      context: Context?,
      channelId: Long
  ) {

    // A null context ends the call here with nothing started; inside the block the smart-cast
    // context is used rather than it.
    context?.let {

      context.showErrorUnlessConnected {
        // The target is named by a string, so renaming or moving the player activity breaks only
        // at runtime, when startActivity cannot resolve it.
        Intent().setClassName(context, "com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity").run {
          putExtra("VIDEO_ID", channelId)
          // The extra keys, including the mixed-case VIDEO_Play_STRATEGY, are plain strings and
          // must be spelled exactly as the player reads them.
          putExtra("VIDEO_Play_STRATEGY", MediaPlayerStrategies.Live)
          context.startActivity(this)
        }


      }


    }
  }

  /**
   * Unlike the other launchers, this one starts the activity directly rather than inside showErrorUnlessConnected, and
   * passes the start position as given without converting it.
   */
  override fun openLocalVideo(context: Context?, videoId: Long, startPosition: Long) {
    context?.let {


        Intent().setClassName(context, "com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity").run {
          putExtra("VIDEO_ID", videoId)
          putExtra("VIDEO_PLAY_START_POSITION", startPosition)
          putExtra("VIDEO_Play_STRATEGY", MediaPlayerStrategies.LOCAL)
          context.startActivity(this)
        }


    }
  }

  /**
   * A trailer is addressed by its MP4 URL instead of an id, and no start position is sent.
   */
  override fun openTrailer(context: Context?, mp4Url: String) {

    context?.let {


      context.showErrorUnlessConnected {
        Intent().setClassName(context, "com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity").run {
          putExtra("VIDEO_MP4_URL", mp4Url)

          putExtra("VIDEO_Play_STRATEGY", MediaPlayerStrategies.TRAILER)
          context.startActivity(this)
        }


      }


    }

  }

  /**
   * The context is non-null here, unlike the open methods, so no null check is needed before
   * broadcasting.
   */
  override fun closePlayer(context: Context) {

    // Closes the player (its finishReceiver), as openHome does for the same slot in VideoPlayerNavigator.
    context.sendBroadcast(Intent("com.lanlania.garlador.FINISH_PIP_ACTION"))
  }

  override fun openMovie(
    context: Context?,
    videoId: Long,
    startPositionSeconds: Long
  ) {

    context?.let {

      context.showErrorUnlessConnected {
        Intent().setClassName(context, "com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity").run {
          putExtra("VIDEO_ID", videoId)
          putExtra("VIDEO_Play_STRATEGY", MediaPlayerStrategies.MOVIE)

          // A positive start position is given in seconds and passed on in milliseconds
          if (startPositionSeconds > 0) {
            // For example, 90 seconds becomes 90000 milliseconds.
            putExtra("VIDEO_PLAY_START_POSITION", TimeUnit.SECONDS.toMillis(startPositionSeconds))
          } else {
            // Zero or a negative value is passed through unconverted, so 0 stays 0.
            putExtra("VIDEO_PLAY_START_POSITION", startPositionSeconds)
          }

          context.startActivity(this)
        }

      }
    }
  }

}
