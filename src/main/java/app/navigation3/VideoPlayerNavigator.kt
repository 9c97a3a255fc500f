package app.navigation3

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.di.contracts.ActivityNavigator2
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import java.util.concurrent.TimeUnit

internal class VideoPlayerNavigator:ActivityNavigator2 {

  override fun openEpisode(
    activity:FragmentActivity?,
    seriesId:Long,
    seasonId:Long
  ) {
    activity?.apply {
      // Without a network, the player is not started and an error toast with a resource string is
      // shown instead.
      if (isNetworkAvailable()) startActivity(createDetailIntent(activity,seriesId,seasonId))
      else showErrorToast(getString(2132083822))
    }
  }

  override fun openDetail(activity:FragmentActivity?, mediaId:Long) {
    activity?.let {
      // The start of the player is passed as a block to showErrorUnlessConnected instead of being
      // called directly.
      it.showErrorUnlessConnected {
        // Opens the live player for mediaId (the kind-1 branch of RowActionHandler).
        it.startActivity(Intent().setClassName(it,"com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity").apply {
          putExtra("VIDEO_ID",mediaId)
          putExtra("VIDEO_Play_STRATEGY",MediaPlayerStrategies.Live)
          flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
      }
    }
  }

  override fun openSearch(activity:FragmentActivity?, mp4Url:String) {
    activity?.let {
      // Same wrapping as openDetail, with the mp4 URL in place of an id.
      it.showErrorUnlessConnected {
        // Opens the trailer player for mp4Url (branch 10 of app.ui.callbacks.DispatchingAction).
        it.startActivity(Intent().setClassName(it,"com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity").apply {
          putExtra("VIDEO_MP4_URL",mp4Url)
          putExtra("VIDEO_Play_STRATEGY",MediaPlayerStrategies.TRAILER)
          flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
      }
    }
  }

  /**
   * activity must be non-null; the !! throws NullPointerException otherwise.
   */
  override fun createDetailIntent(
    activity:FragmentActivity?,
    mediaId:Long,
    seekDuration:Long
  ):Intent = Intent().setClassName(activity!!,"com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity").apply {
    putExtra("VIDEO_ID",mediaId)
    putExtra("VIDEO_Play_STRATEGY",MediaPlayerStrategies.MOVIE)
    flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    // A positive seekDuration is read as seconds and stored in milliseconds, so 90 becomes 90000.
    // Zero or negative values skip the conversion and are stored unchanged, so 0 stays 0.
    seekDuration.takeIf { it>0 }?.run { putExtra("VIDEO_PLAY_START_POSITION",TimeUnit.SECONDS.toMillis(seekDuration)) }
    ?: putExtra("VIDEO_PLAY_START_POSITION",seekDuration)
  }

  override fun openActivity(activity:BaseActivityAppCompose, mediaID:Long) {
    val intent= Intent().setClassName(activity,
        "com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity")
    intent.putExtra("VIDEO_ID",mediaID)
    // Local playback always starts at position 0.
    intent.putExtra("VIDEO_PLAY_START_POSITION",0L)
    intent.putExtra("VIDEO_Play_STRATEGY",MediaPlayerStrategies.LOCAL)
    intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    activity.startActivity(intent)
  }

  override fun openHome(context:Context) {
    // Only sends a broadcast with this action; whatever has registered for it decides what
    // happens.
    context.sendBroadcast(Intent("com.lanlania.garlador.FINISH_PIP_ACTION"))
  }
}
