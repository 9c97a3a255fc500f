package app.auth.destination

import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common.constant.StartingPage

sealed interface AuthDestination {
  /**
   * Navigation arguments are built once, at construction. A null mediaId is passed on as
   * mediaDetailId.
   */
  data class LoginDestination(val mediaId: Long?, val mediaDetailType: MediaDetailType) :
    AuthDestination {
    // The auth action keeps its default value.
    val navigation: AuthNavigator.Params =
      AuthNavigator.Params(
        startingPage = toStartingPage(type = mediaDetailType),
        startingPageId = mediaId,
      )

    /**
     * Only the prefix changes; navigation is never printed, as it is not a constructor property.
     */
    override fun toString(): String = "Login(mediaId=$mediaId, mediaDetailType=$mediaDetailType)"
  }

  data class SignUpDestination(val mediaId: Long?, val mediaDetailType: MediaDetailType) :
    AuthDestination {
    /**
     * Differs from login only in setting authAction to SignUp.
     */
    val navigation: AuthNavigator.Params =
      AuthNavigator.Params(
        action = AuthAction.SignUp,
        startingPage = toStartingPage(type = mediaDetailType),
        startingPageId = mediaId,
      )

    override fun toString(): String = "SignUp(mediaId=$mediaId, mediaDetailType=$mediaDetailType)"
  }
}

/**
 * The page login or sign-up returns to; types without a page of their own return to the movie page,
 * as the detail screens do.
 */
private fun toStartingPage(type: MediaDetailType): StartingPage = when (type) {
  MediaDetailType.Series -> StartingPage.Series
  MediaDetailType.Episode -> StartingPage.Episodes
  else -> StartingPage.Movie
}
