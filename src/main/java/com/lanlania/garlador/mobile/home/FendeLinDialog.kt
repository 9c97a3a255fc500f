/*
 * Reads its FendeLinArgs once in onCreate into a Compose state, then renders FendeLinContent from
 * that state inside the app's adult theme. Nothing is drawn until the args are present. The
 * content's display action opens the args' link as a deep link, using the injected web view
 * navigator.
 */
package com.lanlania.garlador.mobile.home

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.core.base.ComposeBaseDialogFragment
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.mobile.home.popup_peruser.FendeLinArgs
import fendelin.FendeLinContent
import org.koin.android.ext.android.inject

/**
 * The home page's per-user pop-up of the backend's announcement (its args under "args"): the close
 * icon dismisses it, its button opens the announcement's link with its caption.
 */
class FendeLinDialog : ComposeBaseDialogFragment() {
    /**
     * Holding the args in a mutable state lets DialogContent recompose once onCreate fills it.
     */
    val argsState = mutableStateOf<FendeLinArgs?>(null)
    /**
     * Koin's inject returns a Lazy, so the navigator is resolved only when value is first read
     * inside the display action.
     */
    val navigator = inject<WebViewIntentFactory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no "args" entry, the state stays null.
        argsState.value = arguments?.let { BundleCompat.getParcelable(it, "args", FendeLinArgs::class.java) }
    }

    @Composable
    override fun DialogContent() {
        // Returns before the theme is applied, so the dialog shows no content while the args are
        // null.
        val args = argsState.value ?: return
        AppAdultTheme(this) {
            // The context is checked because the fragment may be detached by the time of the tap.
            // A null linkUrl does nothing, and a null caption is passed as an empty string.
            FendeLinContent(args = args, onExit = ::dismiss, display = {
                val context = context
                if (context != null) args.linkUrl?.openDeepLink(context, args.caption ?: "", navigator.value)
            })
        }
    }
}
