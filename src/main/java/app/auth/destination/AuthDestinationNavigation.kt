package app.auth.destination

import androidx.navigation.NavController
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import org.koin.java.KoinJavaComponent

/**
 * Sign-in and sign-up run in their own activity: the auth navigator opens it with the page and
 * media the destination names, to come back to. (Named apart from navigate: the nav controller's own
 * navigate(route) takes any value and would win over an extension of that name.)
 */
fun NavController.navigateToAuth(destination: AuthDestination) {
    val params = when (destination) {
        is AuthDestination.LoginDestination -> destination.navigation
        is AuthDestination.SignUpDestination -> destination.navigation
    }
    KoinJavaComponent.get<AuthNavigator>(AuthNavigator::class.java).navigate(context, params)
}
