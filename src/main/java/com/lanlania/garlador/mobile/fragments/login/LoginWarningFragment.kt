/*
 * Shows a Compose warning screen and, when the user continues, hands off to AuthNavigator's login.
 * z0 reads a media id and a type string from the bundle given by t(), and navigateToLoginActivity
 * sends both on in AuthNavigator.Params. Both the continue path and back press call
 * closeHostDialog first, which acts only when p() is an a.
 */
package com.lanlania.garlador.mobile.fragments.login

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.microsoft.clarity.cq.a
import com.microsoft.clarity.qk.i
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import org.koin.android.ext.android.inject

class LoginWarningFragment : BaseFragmentAppCompose() {

    /**
     * Koin resolves AuthNavigator lazily, on the first read of authNavigator.
     */
    private val authNavigatorLazy = inject<AuthNavigator>()
    private var mediaId: Long? = null
    private var startingPage: StartingPage? = null

    override fun z0(bundle: Bundle?) {
        super.z0(bundle)
        t()?.let {
            // When the key is absent, mediaId stays null, so Params carries null rather than -1.
            if (it.containsKey("MEDIA_KEY")) {
                mediaId = it.getLong("MEDIA_KEY", -1L)
            }
            // A missing type string becomes "" before it reaches i.b.
            startingPage =
                i.b(it.getString("MOVIE_TYPE_KEY", ""))
        }
    }

    override fun initViews() {}

    override fun initObservers() {}

    private val authNavigator
        get() = authNavigatorLazy.value

    @Composable
    override fun Content() {
        AppTheme(darkTheme = true) {
            LoginWarningScreen ({ navigateToLoginActivity() })
        }
    }

    private fun navigateToLoginActivity() {
        // The closing helper runs before openLogin.
        closeHostDialog()
        authNavigator.openLogin(
            v(), AuthNavigator.Params(
                startingPage = startingPage,
                mediaId = mediaId
            )
        )
    }

    private fun closeHostDialog() {
        (p() as? a)?.v()
    }

    override fun onBackPressed(): Boolean {
        closeHostDialog()
        // Back press always reports true after the closing helper runs.
        return true
    }

    companion object {
        val TAG: String = LoginWarningFragment::class.java.name
        /**
         * These keys must match the strings z0 reads, or z0 leaves mediaId null and passes "" to
         * i.b.
         */
        fun newInstance(mediaId: Long, type: String): LoginWarningFragment {
            val fragment = LoginWarningFragment()
            fragment.I1(
                bundleOf(
                    "MEDIA_KEY" to mediaId,
                    "MOVIE_TYPE_KEY" to type
                )
            )
            return fragment
        }
    }
}
