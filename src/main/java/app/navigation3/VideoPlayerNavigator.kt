package app.navigation3

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.di.contracts.ActivityNavigator2
import app.text.UiText
import app.ui.callbacks.DispatchingAction
import com.garlador.model.MediaPlayerStrategies
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.RowActionHandler
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import java.util.concurrent.TimeUnit

internal class VideoPlayerNavigator:ActivityNavigator2 {

  override fun openEpisode(
    activity:FragmentActivity?,
    seriesId:Long,
    seasonId:Long
  ) {
    activity?.apply {
      val message= UiText.StringResource(2132083822)
      // The toast text is resolved against this activity only when there is no network.
      if (isNetworkAvailable) startActivity(createDetailIntent(activity,seriesId,seasonId))
      else showErrorToast(message.asString(this))
    }
  }

  override fun openDetail(activity:FragmentActivity?, mediaId:Long) {
    // A null activity does nothing; the offline case is left to showErrorUnlessConnected.
    activity?.let { it.showErrorUnlessConnected(RowActionHandler(it,mediaId,1)) }
  }

  override fun openSearch(activity:FragmentActivity?, mp4Url:String) {
    activity?.let {
      it.showErrorUnlessConnected(DispatchingAction(
          it,
          10,
          mp4Url,
      ))
    }
  }

  override fun createDetailIntent(
    activity:FragmentActivity?,
    mediaId:Long,
    seekDuration:Long
  ):Intent = Intent(activity,VideoPlayerActivity::class.java).apply {
    putExtra("VIDEO_ID",mediaId)
    putExtra("VIDEO_Play_STRATEGY",MediaPlayerStrategies.MOVIE)
    // CLEAR_TOP clears activities above an existing player in the task instead of stacking another
    // one.
    flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    // A positive seekDuration is read as seconds and sent in milliseconds, so 90 becomes 90000.
    // Zero or a negative value is passed through unchanged.
    seekDuration.takeIf { it>0 }?.run { putExtra("VIDEO_PLAY_START_POSITION",TimeUnit.SECONDS.toMillis(seekDuration)) }
    ?: putExtra("VIDEO_PLAY_START_POSITION",seekDuration)
  }

  override fun openActivity(activity:BaseActivityAppCompose, mediaID:Long) {
    val intent= Intent(activity,
        VideoPlayerActivity::class.java)
    intent.putExtra("VIDEO_ID",mediaID)
    // Local playback always starts at position 0.
    intent.putExtra("VIDEO_PLAY_START_POSITION",0L)
    intent.putExtra("VIDEO_Play_STRATEGY",MediaPlayerStrategies.LOCAL)
    intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    activity.startActivity(intent)
  }

  override fun openHome(context:Context) {
    // Only sends the finish-PiP broadcast; nothing is started here.
    context.sendBroadcast(Intent("com.lanlania.garlador.FINISH_PIP_ACTION"))
  }
}
