package app.navigation3

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import app.di.contracts.ScreenNavigator
import app.navigation.helpers.navigateToUri
import app.navigation.helpers.replacePlaceholders

/**
 * context is used only to read the deep-link templates; createIntent uses its own Context
 * parameter.
 */
internal class KidsNavigator(val context:Context):ScreenNavigator {

  override fun openEpisodeDetail(
    seriesId:Long,
    seasonId:Long,
    navController:NavController,
    title:String?,
    isDeepLink:Boolean
  ) {
    val uri= context.getString(2132083480)
    // Each key names a placeholder in the template; title may be null and is passed along as it
    // is.
    val args= arrayListOf(
        "highlightId" to seriesId,
        "highlightGroupId" to title,
        "storyId" to seasonId,
        "isDeepLink" to isDeepLink,
    )
    navController.navigateToUri(uri.replacePlaceholders(args))
  }

  override fun openSeasonDetail(
    seriesId:Long,
    seasonId:Long,
    navController:NavController,
    mediaType:String,
    scrollToSeasonSelector:Boolean
  ) {
    val uri= context.getString(2132083482)
    val args= listOf(
        "mediaId" to seriesId,
        "mediaType" to mediaType,
        "scrollToEpisode" to scrollToSeasonSelector,
        "seasonId" to seasonId,
    )
    navController.navigateToUri(uri.replacePlaceholders(args))
  }

  override fun openSubscription(
    navController:NavController,
    rowType:String,
    categoryId:String?,
    title:String?
  ) {
    val deepLinkUri= context.getString(2132083483)
    // mediaType and categoryType are fixed to "kid" here; only rowType, categoryId and title vary
    // per call.
    val queryParams= arrayListOf(
        "mediaType" to "kid",
        "categoryType" to "kid",
        "rowType" to rowType,
        "payloadKey" to categoryId,
        "caption" to title,
    )
    navController.navigateToUri(deepLinkUri.replacePlaceholders(queryParams))
  }

  override fun openTitle(navController:NavController, id:Long) {
    val uri= context.getString(2132083479)
    val args= arrayListOf("bannerID" to id)
    navController.navigateToUri(uri.replacePlaceholders(args))
  }

  override fun createIntent(context:Context, action:String?):Intent {
    // A null action leaves the Intent without an action.
    return Intent().setClassName(context,"com.lanlania.garlador.mobile.kids.KidsActivity").apply { this.action=action }
  }
}
