/*
 * Shows a Compose no-internet screen whose retry and exit buttons call retry and exit. The movie
 * id given to create travels in the arguments under MOVIE_ID and is read back in onCreate. On
 * retry, if g.f accepts the context, the id goes to an h host and the fragment pops itself;
 * otherwise g.c is called.
 */
package com.lanlania.garlador.mobile.no_internet

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.microsoft.clarity.cq.a
import com.microsoft.clarity.cq.h
import com.microsoft.clarity.et.g
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose

class PlayerNoInternetConnectionFragment : BaseFragmentAppCompose() {
    private var movieId: Long? =null
    companion object {
        fun create(movieId: Long): PlayerNoInternetConnectionFragment {
            return PlayerNoInternetConnectionFragment().apply {
                this.arguments = bundleOf("MOVIE_ID" to movieId)
            }
        }
    }

    override fun observeViewModel() {}

    /**
     * Back always counts as handled, even when the activity is not an a and exit does nothing.
     */
    override fun onBackPressed(): Boolean {
        exit()
        return true
    }

    override fun onReset() {}

    private fun exit() {
        (activity as? a)?.v()
    }

    private fun retry(){
       context?.let {
           if (g.f(it)) {
               // Without a movie id the host is not notified and the screen stays open
               (activity as? h)?.let {
                   it.T(movieId ?: return)
               }
               // This also runs when the activity is not an h, so the screen closes without
               // notifying any host.
               parentFragmentManager.popBackStack()
           } else {
               g.c(
                   it,
                   g.d(it, com.microsoft.clarity.us.h.a)
               )
           }
       }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong gives 0 for a missing key, so movieId stays null only when there are no
        // arguments.
        movieId = arguments?.getLong("MOVIE_ID")
    }
    @Composable
    override fun Content() {
        AppTheme(true) {
            noInternetConnectionScreen(
                onRetryClicked = ::retry,
                onExitClicked = ::exit

            )
        }
    }

}
