/*
 * Turns an auth action into a started screen. navigate maps the action to a Page. If a page
 * matches, isEnabled picks one of two intents: a web-view intent for that page's address, or an
 * explicit intent for the account activity. Either intent then gets the action name and
 * starting-page extras before it starts. launch runs the default login flow.
 */
package com.lanlania.garlador.common_app.navigation

import android.content.Context
import android.content.Intent
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AuthNavigator(val resolveWebViewActivity: WebViewIntentFactory) : KoinComponent {

    /**
     * True while sign-in runs on the web pages below; false when the backend's config names the
     * one-time-code method ("Otp"), whose login and registration screens are AccountActivity's.
     */
    fun isEnabled(): Boolean =
        get<GarladorPreferences>().prefs.getString("authMethod", null) != "Otp"

    /**
     * Page's url is only handed to the web-view factory; Unknown marks actions that have no
     * screen, and navigate ignores them without starting anything.
     */
    enum class Page(val url: String) {
        Login("https://www.media.example/auth/login"),
        SignUp("https://www.media.example/auth/register"),
        ForgotPassword("https://www.media.example/auth/recover"),
        Unknown("")
    }

    /**
     * The defaults give a plain login with no page to return to; a null action maps to Unknown.
     */
    data class Params(
        val action: AuthAction? = AuthAction.Login,
        val startingPage: StartingPage? = null,
        val startingPageId: Any? = null
    )

    fun navigate(context: Context?, params: Params) {
        /**
         * A null context makes the whole call a no-op.
         */
        val activityContext = context ?: return
        val action = params.action

        val page = when(action) {
            AuthAction.Login -> Page.Login
            AuthAction.SignUp -> Page.SignUp
            AuthAction.ForgotAccountPassword -> Page.ForgotPassword
            else -> Page.Unknown
        }

        if (page != Page.Unknown) {

            // isEnabled reads preferences on every call, so a changed auth method takes effect on
            // the next navigation.
            val intent = if (isEnabled()) resolveWebViewActivity.createIntent(
                context = activityContext,
                url = page.url,
                title = "",
                startingPage = WebViewStartingPage.Auth
            ) else Intent().setClassName(activityContext, "com.lanlania.garlador.authentication_mo.AccountActivity")

                // Both intent kinds carry the action name, e.g. ForgotAccountPassword's name with
                // the recover page.
                intent.action = action?.name
                // A null startingPage still puts the key, with a null String value.
                intent.putExtra("startPage", params.startingPage?.name)
                // The starting page id may be either a numeric or a textual id
                when (val id = params.startingPageId) {
                    is Long -> intent.putExtra("startPageId", id)
                    is String -> intent.putExtra("startPageId", id)
                }
            activityContext.startActivity(intent)
        }
    }

    companion object{
        /**
         * JvmStatic lets Java callers call AuthNavigator.launch without going through the
         * companion.
         */
        @JvmStatic
        fun launch(navigator: AuthNavigator, context: Context) {
            navigator.navigate(context, Params())
        }
    }
}
