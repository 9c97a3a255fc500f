/*
 * Hosts the live channel browser in a fragment and sends a picked channel to the video player.
 * Content draws LiveBrowserScreen from the pagination held by the activity-shared
 * VideoPlayerViewModel. A click opens a choice dialog that carries the channel id. The dialog's
 * body is set in onViewCreated, before any click can show it. Its two actions call back into
 * playLive or playLiveInMiniPlayer, which dismiss the dialog and pop this page before passing the
 * id to the activity.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import app.lambdas.Dismissible
import com.lanlania.garlador.mobile.fragments.live_browser.models.MiniPlayerArgs
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.utils.pagination.PagingConfig
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import evrilin.showInFragment

class LiveBrowserFragment : BaseFragmentAppCompose() {
    companion object{
        /**
         * Computed once on first access, so every read of tag returns the same simple class name.
         */
        private val lazyTag by lazy { LiveBrowserFragment::class.java.simpleName }
        val tag: String get() = lazyTag
    }
    private val videoPlayerViewModel:VideoPlayerViewModel by sharedViewModel()
    /**
     * Lazy because requireActivity throws until the fragment is attached; the controller is built
     * on the first setContent or show call.
     */
    private val playOptionDialog by lazy { ComposeDialogController<MiniPlayerArgs>("ChooseLivePlayOptionDialog", null, requireActivity()) }


    @Composable
    override fun Content() {
        showInFragment(this, null) {
            val pagination = videoPlayerViewModel.liveBrowserManager.livePagination
            LiveBrowserScreen(
                pagination = pagination,
                onBack = ::close,
                onClick = { id -> playOptionDialog.show(dialogType(getStateHandler()), MiniPlayerArgs(id)) },
            )
        }
    }

    override fun initData() {
        // The pagination lives on the activity-scoped view model, so the config applied here stays
        // on it after this page is popped.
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
        playOptionDialog.setContent {
            showInFragment(this@LiveBrowserFragment, null) { LiveBrowserTopBarContent(this@setContent, this@LiveBrowserFragment)() }
        }
    }
    /**
     * The dialog's play: closes it and this page, stops the mini player when it shows the same
     * channel, and plays the channel in the player.
     */
    fun playLive(dialog: Dismissible<MiniPlayerArgs>?) {
        val id = dialog?.result?.id
        dialog?.dismiss()
        // With a null dialog or result, only the dialog, if any, is dismissed and this page stays
        // open.
        if (id == null) return
        activity?.supportFragmentManager?.popBackStack()
        val miniPlayer = videoPlayerViewModel.miniPlayerManager
        if (miniPlayer.state.value.getMediaId() == id) miniPlayer.reset()
        (activity as? VideoPlayerActivity)?.onSeekTo(id)
    }

    /** The dialog's play in the mini player: closes it and this page and shows the channel there. */
    fun playLiveInMiniPlayer(dialog: Dismissible<MiniPlayerArgs>?) {
        val id = dialog?.result?.id
        dialog?.dismiss()
        if (id == null) return
        activity?.supportFragmentManager?.popBackStack()
        (activity as? VideoPlayerActivity)?.miniPlayerUi?.playInMiniPlayer(id, null)
    }

    private fun close(){
        activity?.supportFragmentManager?.popBackStack()
    }
}
