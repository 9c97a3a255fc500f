package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import app.di.contracts.NavControllerNavigator
import app.navigation.helpers.navigateToUri
import app.navigation.helpers.replacePlaceholders

class MainNavigator(val context:Context):NavControllerNavigator {

  override fun openProfile(controller:NavController, contentId:Long) {
    val navContext= context
    val uri= navContext.getString(2132083468)
    val args= "castId" to contentId
    controller.navigateToUri(uri.replacePlaceholders(listOf(args)))
  }

  override fun openLikedList(controller:NavController) {
    val uri= context.getString(2132083478)
    // Screens without parameters still pass the template through replacePlaceholders, with an
    // empty list.
    controller.navigateToUri(uri.replacePlaceholders(arrayListOf()))
  }

  override fun openMyList(controller:NavController) {
    val uri= context.getString(2132083487)
    controller.navigateToUri(uri.replacePlaceholders(arrayListOf()))
  }

  override fun openWatchHistory(controller:NavController) {
    val uri= context.getString(2132083475)
    controller.navigateToUri(uri.replacePlaceholders(arrayListOf()))
  }

  override fun openEpisode(seriesId:Long, episodeId:Long, controller:NavController, title:String?, isDeepLink:Boolean) {
    // Uses the same template and keys as KidsNavigator.openEpisodeDetail, with episodeId filling
    // the storyId slot.
    val deepLinkUri= context.getString(2132083480)
    val args= arrayListOf(
        "highlightId" to seriesId,
        "highlightGroupId" to title,
        "storyId" to episodeId,
        "isDeepLink" to isDeepLink,
    )
    controller.navigateToUri(deepLinkUri.replacePlaceholders(args))
  }

  override fun openPlayer(
    controller:NavController,
    localId:String?,
    contentId:String?,
    rowType:String,
    contentType:String?,
    caption:String?
  ) {
    val deepLinkUri= context.getString(2132083473)
    val queryParams= arrayListOf(
        "mediaType" to localId,
        "categoryType" to contentId,
        "rowType" to rowType,
        "payloadKey" to contentType,
        "caption" to caption,
    )
    controller.navigateToUri(deepLinkUri.replacePlaceholders(queryParams))
  }

  override fun openTitle(controller:NavController, liveId:Long) {
    val uri= context.getString(2132083485)
    val pair= "liveId" to liveId
    controller.navigateToUri(uri.replacePlaceholders(arrayListOf(pair)))
  }

  override fun openHome(controller:NavController) {
    val uri= context.getString(2132083471)
    controller.navigateToUri(uri.replacePlaceholders(arrayListOf()))
  }

  override fun openCategory(navController:NavController, rowId:Long?, title:String?, movie:Boolean) {
    // A null rowId becomes -1, so the menuId placeholder always gets a number: rowId null gives
    // menuId -1.
    val menuIdArgument= "menuId" to (rowId ?: -1L)
    val catIdArgument= "catId" to title
    val isLiveArgument= "isLiveMenu" to movie
    val uri= context.getString(2132083470)
    navController.navigateToUri(uri.replacePlaceholders(listOf(menuIdArgument,catIdArgument,isLiveArgument)))
  }

  override fun openSeason(seriesId:Long, seasonId:Long, navController:NavController, detailType:String, scrollToSeasonSelector:Boolean) {
    val uri= context.getString(2132083472)
    val args= arrayListOf(
        "mediaId" to seriesId,
        "detailType" to detailType,
        "scrollToEpisode" to scrollToSeasonSelector,
        "seasonId" to seasonId,
    )
    navController.navigateToUri(uri.replacePlaceholders(args))
  }

  override fun openPerson(navController:NavController, id:Long) {
    val args= arrayListOf("bannerID" to id)
    // This is a var because each pass of the loop replaces it with the string after one more
    // substitution.
    var uri= context.getString(2132083479)
    // Fill each "{key}" placeholder of the deep link with its value
    for (pair in args) {
      // For id 42 the text "{bannerID}" becomes "42". Matching is case-sensitive, and a key that
      // is absent from the template leaves the string unchanged.
      uri= uri.replace("{${pair.first}}",pair.second.toString(),false)
    }
    // The Uri is handed to navigate directly rather than through navigateToUri.
    navController.navigate(Uri.parse(uri))
  }

  override fun openEpisodeWithDefaults(navController:NavController, id:Long, mediaType:String, isEpisode:Boolean) {
    // No season is chosen, so the media page opens on its default season.
    openSeason(id, -1L, navController, mediaType, isEpisode)
  }

  override fun createIntent(context:Context, action:String?):Intent {
    // The action is set after the class name; a null action leaves none.
    return Intent().setClassName(context,"com.lanlania.garlador.mobile.mainActivity.MainActivity")
        .apply { this.action= action }
  }
}
