package com.lanlania.garlador.mobile.fragments.live_browser

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.utils.dialog.setContent
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.utils.pagination.PagingConfig
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import screen.showInFragment

class LiveBrowserFragment : BaseFragmentAppCompose() {
    companion object{
        private val lazyTag by lazy { LiveBrowserFragment::class.java.simpleName }
    }
    /**
     * Shared with the activity scope, so this screen reads the same live pagination the video
     * player's view model holds.
     */
    private val videoPlayerViewModel:VideoPlayerViewModel by sharedViewModel()
    private val playOptionDialog by io.sentry.config.b_2.r(this, "ChooseLivePlayOptionDialog")


    @Composable
    override fun Content() {
        showInFragment {
            val pagination = videoPlayerViewModel.liveBrowserManager.livePagination
            LiveBrowserScreen(
                pagination = pagination,
                onBack = ::close,
                onClick = { playOptionDialog.show() },
            )
        }
    }

    override fun initData() {
        videoPlayerViewModel.liveBrowserManager.livePagination.updateConfig(
            PagingConfig(1, 20, 3, 3),
            true
        )
    }

    override fun bindEvents() {}

    override fun isAuthRequired(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view attaches the dialog content again.
        playOptionDialog.setContent {
            showInFragment { LiveBrowserTopBarContent(this@setContent, this@LiveBrowserFragment) }
        }
    }
    private fun close(){
        // If the fragment is detached, activity is null and nothing is popped.
        activity?.supportFragmentManager?.popBackStack()
    }
}
