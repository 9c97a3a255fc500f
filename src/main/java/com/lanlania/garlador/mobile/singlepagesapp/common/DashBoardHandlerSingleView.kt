/*
 * Drives the like, dislike, My List, share and download controls for a single media item. On
 * construction it launches a status request for the item, sets group visibility from login state
 * and media type, and binds click listeners. Clicks go through companion handlers that read
 * likeState or the My List button's tag, then call private methods that launch repository requests
 * in coroutineScope. Responses are written back through updateMyListIcon and
 * setLikeStateFromStatus, so the button tag, button selection and likeState hold the shared state;
 * failures are passed to the subclass's onError.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Group

import com.microsoft.clarity.et.g
import com.microsoft.clarity.et.o
import com.microsoft.clarity.np.d
import com.microsoft.clarity.ok.x
import com.microsoft.clarity.tk.c
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.LikeState
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.userkeeper.UserDataKeeper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Subclasses only supply onError. Constructing an instance has side effects: init starts a request
 * and sets click listeners on the given buttons, and since setOnClickListener replaces any earlier
 * listener, a later instance built on the same buttons takes over their clicks.
 */
abstract class DashBoardHandlerSingleView(
    private val coroutineScope: CoroutineScope,
    val userRepository: b,
    val mediaId: Long,
    private val mediaType: MediaDetailType,
    private val context: Context?,
    private val downloadable: Boolean,
    private val hasBillingAccess: Boolean,
    _circleProgressDownloadHelper: d?,
    private val localDownloadInfo: x,
    private val btnLike: AppCompatImageButton?,
    private val btnDislike: AppCompatImageButton?,
    val btnMyList: AppCompatImageButton?,
    val isAddedToMyListListener: (Boolean) -> Unit,
    val onAddToMyListBtnClicked: (() -> Unit)?,
    private val btnShare: AppCompatImageButton?,
    private val gLike: Group?,
    private val gDislike: Group?,
    private val gMyList: Group?,
    private val gDownload: Group?,
    private val gShare: Group?,
    private val sharedPreferenceManager: com.microsoft.clarity.cm.b,
    private val isDownloadEnabled: () -> Boolean
) {
    /**
     * Held as a var copy of the constructor argument; init calls l on it only when the download
     * group ends up visible.
     */
    private var downloadHelper: d? = _circleProgressDownloadHelper
    private val isSubscribed: Boolean = sharedPreferenceManager.I()
    /**
     * Starts at None until the initial fetch answers; it decides which request a like or dislike
     * click sends, and only server answers change it.
     */
    private var likeState: LikeState = LikeState.None
    /**
     * Epoch milliseconds, starting at zero, so the first check always passes: the current time
     * minus zero is far above the interval.
     */
    private var lastLikeClickTime: Long = 0
    private var lastDislikeClickTime: Long = 0
    private var lastSetupTime: Long = 0
    /**
     * Shared by all three throttles. A stamp at t=1000 blocks a call at t=1300 (300 is not above
     * 400) and at exactly t=1400, but allows one at t=1401.
     */
    private var throttleIntervalMs: Long = 400
    /**
     * Each flag is cleared before its request is launched and set again after the response, so
     * clicks while a request is in flight launch nothing.
     */
    private var likeEnabled = true
    private var dislikeEnabled = true
    private var myListEnabled = true

    companion object {
        private fun onMyListButtonClicked(
            vm: DashBoardHandlerSingleView,
            view: View
        ) {
            vm.context?.let {
                g.a(it) {
                    val mediaIdLocal = vm.mediaId
                    // A missing tag becomes an empty string and falls to the final else branch.
                    val tagLocal = vm.btnMyList?.tag ?: ""

                    // The button's tag tells whether the media is currently in the list
                    if (tagLocal == "checkIcon") {
                        vm.removeFromMyList(mediaIdLocal)
                    } else if (tagLocal == "plusIcon") {
                        vm.addToMyList(mediaIdLocal)
                    } else {
                        // Any tag other than the two known values is handled like checkIcon,
                        // sending the removal request.
                        vm.removeFromMyList(mediaIdLocal)
                    }
                    // Runs right after the request is launched, not after its response arrives,
                    // and on both branches.
                    vm.onAddToMyListBtnClicked?.invoke()
                }
            }
        }

        private fun onLikeButtonClicked(
            vm: DashBoardHandlerSingleView,
            view: View
        ) {
            // This check reads and stamps lastLikeClickTime, so like clicks closer than 400 ms
            // apart are dropped.
            if (vm.isDislikeClickThrottled())
                return

            // Like sends addRemoveLike with false; Dislike and None both send true, so a like
            // click on a disliked item goes through the same path as on a neutral one.
            when (vm.likeState) {
                LikeState.Like -> vm.context?.let {
                    g.a(it) {
                        vm.addRemoveLike(vm.mediaId, false)
                    }
                }

                LikeState.Dislike -> vm.context?.let {
                    g.a(it) {
                        vm.addRemoveLike(vm.mediaId, true)
                    }
                }

                LikeState.None -> vm.context?.let {
                    g.a(it) {
                        vm.addRemoveLike(vm.mediaId, true)
                    }
                }

                else -> {}
            }
        }

        private fun onDislikeButtonClicked(
            vm: DashBoardHandlerSingleView,
            view: View
        ) {
            // This check reads and stamps lastDislikeClickTime, so dislike clicks closer than 400
            // ms apart are dropped.
            if (vm.isLikeClickThrottled())
                return

            // Only a Dislike state sends false; Like and None both send true.
            when (vm.likeState) {
                LikeState.Like -> {
                    vm.context?.let {
                        g.a(it) {
                            vm.addRemoveDisLike(vm.mediaId, true)
                        }
                    }
                }

                LikeState.Dislike -> {
                    vm.context?.let {
                        g.a(it) {
                            vm.addRemoveDisLike(vm.mediaId, false)
                        }
                    }
                }

                LikeState.None -> {
                    vm.context?.let {
                        g.a(it) {
                            vm.addRemoveDisLike(vm.mediaId, true)
                        }
                    }
                }

                else -> {}
            }
        }

        private fun onShareButtonClicked(
            vm: DashBoardHandlerSingleView,
            view: View
        ) {
            // Types other than Episode, Series, Movie and PurchasableMovie return here, so no
            // share sheet opens; with a null context shareText is null and startActivity is
            // skipped as well.
            val shareText = when (vm.mediaType) {
                MediaDetailType.Episode -> vm.context?.getString(h.A2, vm.mediaId.toString())
                MediaDetailType.Series -> vm.context?.getString(h.D2, vm.mediaId.toString())
                MediaDetailType.Movie, MediaDetailType.PurchasableMovie ->
                    vm.context?.getString(h.C2, vm.mediaId.toString())

                else -> return
            }
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            val chooserIntent = Intent.createChooser(sendIntent, "")
            vm.context?.startActivity(chooserIntent)
        }

        /**
         * These wrappers are the only writers of likeState, the three enabled flags and the My
         * List icon from coroutines and handlers.
         */
        private fun callSetLikeState(vm: DashBoardHandlerSingleView, arg0: String): Unit {
            vm.setLikeStateFromStatus(arg0)
        }

        private fun callSetLikeEnabled(vm: DashBoardHandlerSingleView, arg0: Boolean): Unit {
            vm.likeEnabled = arg0
        }

        private fun callSetDislikeEnabled(vm: DashBoardHandlerSingleView, arg0: Boolean): Unit {
            vm.dislikeEnabled = arg0
        }

        private fun callSetMyListEnabled(vm: DashBoardHandlerSingleView, arg0: Boolean): Unit {
            vm.myListEnabled = arg0
        }

        private fun callUpdateMyListIcon(vm: DashBoardHandlerSingleView, arg0: String): Unit {
            vm.updateMyListIcon(arg0)
        }
    }

    /**
     * Reads and stamps lastDislikeClickTime; a call that is let through restarts the 400 ms
     * window.
     */
    private fun isLikeClickThrottled(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastDislikeClickTime > throttleIntervalMs) {
            lastDislikeClickTime = currentTime // Update the last click time
            false // Allow the click
        } else {
            true // Throttle the click
        }
    }

    private fun isDislikeClickThrottled(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastLikeClickTime > throttleIntervalMs) {
            lastLikeClickTime = currentTime // Update the last click time
            false // Allow the click
        } else {
            true // Throttle the click
        }
    }

    /**
     * Evaluates to the launched Job, or null when an earlier removal is still in flight.
     */
    private fun removeFromMyList(mediaId: Long) = if (myListEnabled) {
        callSetMyListEnabled(this@DashBoardHandlerSingleView, false)
        coroutineScope.launch {
            when (val response = userRepository.u(mediaId)) {
                is APIResult.Success -> {
                    // Only a Success whose data is exactly true counts; false or null data keeps
                    // the checkIcon and skips the listener.
                    if (response.data == true) {
                        isAddedToMyListListener.invoke(false)
                        callUpdateMyListIcon(this@DashBoardHandlerSingleView, "plusIcon")
                    } else {
                        callUpdateMyListIcon(this@DashBoardHandlerSingleView, "checkIcon")
                    }
                }

                is APIResult.Error -> {
                    onError(response)
                    callUpdateMyListIcon(this@DashBoardHandlerSingleView, "checkIcon")
                }
            }
            // Placed after the when so the flag is restored on both Success and Error.
            callSetMyListEnabled(this@DashBoardHandlerSingleView, true)
        }
    } else null

    private fun addRemoveLike(mediaId: Long, like: Boolean) = if (likeEnabled) {
        callSetLikeEnabled(this@DashBoardHandlerSingleView, false)
        coroutineScope.launch {

            // like=false sends Y and like=true sends T; the server's returned status string, not
            // the requested action, sets the new state.
            when (val response = if (!like) userRepository.Y(mediaId) else userRepository.T(mediaId)) {
                is APIResult.Success -> {
                    val result = response.data
                    // Null data leaves likeState and button selection as they were, and nothing is
                    // logged.
                    result?.let {
                        callSetLikeState(this@DashBoardHandlerSingleView, it)
                        if (like)
                            EventLoggerImpl.getInstance().logLike(result)
                    }
                }

                is APIResult.Error -> onError(response)
            }
            callSetLikeEnabled(this@DashBoardHandlerSingleView, true)
        }
    } else null

    private fun addRemoveDisLike(mediaId: Long, dislike: Boolean) = if (dislikeEnabled) {
        callSetDislikeEnabled(this@DashBoardHandlerSingleView, false)
        coroutineScope.launch {
            when (val response =
                if (!dislike) userRepository.d(mediaId) else userRepository.V0(mediaId)) {
                is APIResult.Success -> {
                    val result = response.data
                    result?.let {
                        callSetLikeState(this@DashBoardHandlerSingleView, it)
                        if (dislike)
                            EventLoggerImpl.getInstance().logDislike(result)
                    }
                }

                is APIResult.Error -> onError(response)
            }
            callSetDislikeEnabled(this@DashBoardHandlerSingleView, true)
        }
    } else null

    /**
     * Launches on every call. The icon becomes checkIcon only for a Success with data true; false,
     * null or an Error leave plusIcon.
     */
    private fun addToMyList(mediaId: Long) = coroutineScope.launch {
        when (val response = userRepository.E(mediaId)) {
            is APIResult.Success -> {
                if (response.data == true) {
                    isAddedToMyListListener.invoke(true)
                    callUpdateMyListIcon(this@DashBoardHandlerSingleView, "checkIcon")
                } else {
                    callUpdateMyListIcon(this@DashBoardHandlerSingleView, "plusIcon")
                }
            }

            is APIResult.Error -> {
                onError(response)
                callUpdateMyListIcon(this@DashBoardHandlerSingleView, "plusIcon")
            }
        }
    }

    /**
     * Called from inside coroutines launched in coroutineScope, after state has been reset or
     * before the enabled flag is restored.
     */
    abstract fun onError(error: APIResult.Error)

    /**
     * Matches on enum names: "Like" gives Like, "Dislike" gives Dislike, and anything
     * unrecognized, including a differently cased name, gives None.
     */
    private fun setLikeStateFromStatus(status: String) {
        when (status) {
            LikeState.None.name -> {
                setLikeState(LikeState.None)
            }

            LikeState.Like.name -> {
                setLikeState(LikeState.Like)
            }

            LikeState.Dislike.name -> {
                setLikeState(LikeState.Dislike)
            }

            else -> {
                setLikeState(LikeState.None)
            }
        }
    }

    /**
     * Keeps button selection in step with likeState: at most one of the two buttons is selected,
     * and None clears both.
     */
    private fun setLikeState(state: LikeState) {
        this.likeState = state
        when (state) {
            LikeState.Like -> {
                btnLike?.isSelected = true
                btnDislike?.isSelected = false
            }

            LikeState.Dislike -> {
                btnLike?.isSelected = false
                btnDislike?.isSelected = true
            }

            LikeState.None -> {
                btnLike?.isSelected = false
                btnDislike?.isSelected = false
            }

            else -> {}
        }
    }

    /**
     * Image and tag must change together, because the My List click handler reads only the tag to
     * choose between add and remove. Unknown values fall back to plusIcon.
     */
    private fun updateMyListIcon(status: String) {
        when (status) {
            "plusIcon" -> {
                btnMyList?.setImageResource(c.t)
                btnMyList?.tag = "plusIcon"
            }

            "checkIcon" -> {
                btnMyList?.setImageResource(c.B)
                btnMyList?.tag = "checkIcon"
            }

            else -> {
                btnMyList?.setImageResource(c.t)
                btnMyList?.tag = "plusIcon"
            }
        }
    }

    private fun fetchIsFavorite(mediaId: Long) = coroutineScope.launch {
        when (val response = userRepository.F(mediaId)) {
            is APIResult.Success -> {
                // A null data object or a false isFavorite both show plusIcon.
                if (response.data?.isFavorite == true)
                    callUpdateMyListIcon(this@DashBoardHandlerSingleView, "checkIcon")
                else
                    callUpdateMyListIcon(this@DashBoardHandlerSingleView, "plusIcon")
                // A missing status becomes an empty string, which setLikeStateFromStatus maps to
                // None.
                callSetLikeState(this@DashBoardHandlerSingleView, response.data?.status ?: "")
            }

            is APIResult.Error -> {
                // On failure the like state is reset to None while the My List icon keeps its
                // layout default.
                callSetLikeState(this@DashBoardHandlerSingleView, "")
                onError(response)
            }
        }
    }

    /**
     * Order matters: the status request is launched first, visibility is set next, the download
     * check then reads the visibility just set, and listeners are bound last.
     */
    init {
        fetchIsFavorite(mediaId)
        if (UserDataKeeper.isLoggedIn()) {
            btnLike?.setImageResource(c.Z)
            btnDislike?.setImageResource(c.s)
            gLike?.visibility = View.VISIBLE
            gDislike?.visibility = View.VISIBLE
            // PurchasableMovie and any other type leave gMyList's visibility unchanged.
            when (mediaType) {
                MediaDetailType.Episode -> gMyList?.visibility = View.GONE
                MediaDetailType.Series -> gMyList?.visibility = View.VISIBLE
                MediaDetailType.Movie -> gMyList?.visibility = View.VISIBLE
                else -> {}
            }
        } else {
            o.a(View.GONE, gMyList, gDislike, gLike)
        }
        // Must run before the check below, which reads the visibility set here.
        updateDownloadVisibility()

        // Reaching the call requires the visible download group, which updateDownloadVisibility
        // sets only when downloadable is true and the type is Episode or Movie, so the third
        // argument is true whenever l is called.
        if (gDownload?.visibility == View.VISIBLE)
            downloadHelper?.l(
                mediaId,
                localDownloadInfo,
                downloadable && (mediaType == MediaDetailType.Episode || mediaType == MediaDetailType.Movie)
            )

        setOnClickListeners()
    }

    /**
     * isDownloadEnabled is invoked each time this runs; in the code shown that happens once, from
     * init.
     */
    private fun updateDownloadVisibility() {
        if ((isDownloadEnabled.invoke() && downloadable) &&
            (mediaType == MediaDetailType.Episode || mediaType == MediaDetailType.Movie)
        ) {
            gDownload?.visibility = View.VISIBLE
        } else {
            gDownload?.visibility = View.GONE
        }
    }

    /**
     * Same 400 ms window as the click throttles but with its own timestamp, so a burst of setup
     * calls binds listeners only once.
     */
    private fun isSetupThrottled(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastSetupTime > throttleIntervalMs) {
            lastSetupTime = currentTime
            false
        } else {
            true
        }
    }

    /**
     * Public so listeners can be rebound after construction; a call within 400 ms of the last
     * successful one, including the one from init, returns without rebinding.
     */
    fun setOnClickListeners() {

        if (isSetupThrottled()) {
            return
        }
        btnMyList?.setOnClickListener { onMyListButtonClicked(this@DashBoardHandlerSingleView, it) }
        btnLike?.setOnClickListener { onLikeButtonClicked(this@DashBoardHandlerSingleView, it) }
        btnDislike?.setOnClickListener { onDislikeButtonClicked(this@DashBoardHandlerSingleView, it) }
        btnShare?.setOnClickListener { onShareButtonClicked(this@DashBoardHandlerSingleView, it) }
    }

}
