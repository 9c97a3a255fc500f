/*
 * Hosts the not-found screen in a fragment that needs no login, loads no data and binds no events.
 * Content picks the column width from the window size and passes navigateToHome as the button
 * callback. navigateToHome then reads the backAction navigation argument and either pops the back
 * stack or restarts from the starting intent.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound

import evrilin.showInFragment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import app.di.contracts.StartingPageIntents
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import org.koin.android.ext.android.get

class NotFoundFragment : BaseFragmentAppCompose() {

    /**
     * Parsed lazily from the fragment arguments through NotFoundFragmentArgs.fromBundle, which
     * throws if backAction is missing or null.
     */
    private val args by navArgs<NotFoundFragmentArgs>()

    override fun initData() = Unit

    override fun bindEvents() = Unit

    override fun isAuthRequired() = false

    @Composable
    override fun Content() {
        // A missing state handler counts as non-compact, so the width falls back to 360 dp.
        val isCompactSize = getStateHandler()?.isCompactWindow() ?: false
        val horizontalPaddings = NotFoundPaddings.padding
        // Float.NaN becomes Dp.Unspecified, so compact windows get no fixed width
        val contentWidth = isCompactSize.takeIf { it }?.run { Float.NaN } ?: 360F

        showInFragment(this, null) {
            Box(modifier = Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
                Content(
                    modifier = Modifier
                        .width(contentWidth.dp)
                        .padding(horizontalPaddings),
                    navigateToHome = ::navigateToHome
                )
            }
        }
    }

    private fun navigateToHome() {
        when (args.backAction) {
            BackButtonAction.BackToPreviousScreen -> {
                findNavController().navigateUp()
            }

            BackButtonAction.StartFromSplashScreen -> {
                // Does nothing if the fragment is detached; the current activity is finished so it
                // does not stay behind the restarted one.
                activity?.let {
                    it.finish()
                    it.startActivity(
                        get<StartingPageIntents>().createStartingIntent(
                            it,
                            null,
                            null
                        )
                    )
                }
            }
        }
    }
}
