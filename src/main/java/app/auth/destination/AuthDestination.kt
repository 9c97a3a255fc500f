package app.auth.destination

import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.MediaAnimationUtils

sealed interface AuthDestination {
  /**
   * Navigation arguments are built once, at construction. A null mediaId is passed on as
   * mediaDetailId.
   */
  data class LoginDestination(val mediaId: Long?, val mediaDetailType: MediaDetailType) :
    AuthDestination {
    // The auth action keeps its default value.
    val navigation: AuthNavigator.NavigationArgs =
      AuthNavigator.NavigationArgs(
        startingPage = MediaAnimationUtils.toStartingPage(type = mediaDetailType),
        mediaDetailId = mediaId,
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
    val navigation: AuthNavigator.NavigationArgs =
      AuthNavigator.NavigationArgs(
        authAction = AuthAction.SignUp,
        startingPage = MediaAnimationUtils.toStartingPage(type = mediaDetailType),
        mediaDetailId = mediaId,
      )

    override fun toString(): String = "SignUp(mediaId=$mediaId, mediaDetailType=$mediaDetailType)"
  }
}
