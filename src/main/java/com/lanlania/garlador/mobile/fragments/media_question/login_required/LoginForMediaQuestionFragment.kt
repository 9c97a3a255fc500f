/*
 * Hosts the login overlay as a fragment that shares the video player's view model with the screen
 * that opened it. Close only pops this fragment from the parent back stack. Login first calls
 * loginUser on the shared view model, then pops.
 */
package com.lanlania.garlador.mobile.fragments.media_question.login_required

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginForMediaQuestionFragment : BaseFragmentAppCompose() {

    companion object {
        /**
         * qualifiedName is nullable in Kotlin, so the tag is typed String?.
         */
        val TAG: String? = LoginForMediaQuestionFragment::class.qualifiedName
    }

    /**
     * The Koin sharedViewModel delegate gives the same instance the hosting activity's other
     * fragments receive, so loginUser reaches the player's state.
     */
    private val videoPlayerViewModel: VideoPlayerViewModel by sharedViewModel()

    @Composable
    override fun Content() {
        ApplicationTheme(this, true) {
            LoginScreen(
                modifier = Modifier.fillMaxSize(1f),
                close = ::close,
                login = ::login
            )
        }
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }

    /**
     * The login request is issued before the fragment leaves the back stack.
     */
    private fun login() {
        videoPlayerViewModel.loginUser()
        parentFragmentManager.popBackStack()
    }

    override fun bindEvents() {
    }

    override fun initData() {
    }

    override fun getViewModel(): BaseViewModel
        = videoPlayerViewModel

    override fun isAuthRequired(): Boolean
        = false
}
