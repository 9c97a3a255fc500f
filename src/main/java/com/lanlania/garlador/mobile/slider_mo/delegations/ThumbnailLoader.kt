/*
 * Holds either thumbnail-loading state or, through the four-argument constructor, a fragment, two
 * optional navigation objects, a navigator and a dialog controller, all kept in loosely typed
 * fields. In loading mode, load starts a ThumbnailTask on the AsyncTask thread pool for each new
 * URI and passes the loader itself to the task. cancel stops any running task and forgets the URI.
 */
package com.lanlania.garlador.mobile.slider_mo.delegations

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import androidx.compose.material3.h_2
import androidx.compose.material3.x0_2
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.common.internal.Preconditions
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.mobile.slider_mo.SliderRoutes
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModalArgs
import imaging.ThumbnailTask
import app.di.contracts.ActivityNavigator2

// The fields hold either the thumbnail loading state or the play-series
// dependencies, depending on which constructor was used.
internal class ThumbnailLoader {
    val context: Any
    val hints: Any?
    var uri: Any? = null
    var task: Any? = null
    var sentryOptions: Any? = null

    /**
     * ImageHints(-1, 0, 0) sets width and height to 0, so load later takes the 0-by-0 branch.
     */
    constructor(context: Context) : this(context, ImageHints(-1, 0, 0))

    constructor(context: Context, hints: ImageHints) {
        this.context = context
        this.hints = hints
        // No task exists yet, so this only resets uri to null.
        cancel()
    }

    constructor(
        fragment: BaseFragmentAppCompose,
        sliderFormSubmit: x0_2?,
        sliderNavController: h_2?,
        resolveVideoPlayerActivity: ActivityNavigator2
    ) {
        this.context = fragment
        this.hints = sliderFormSubmit
        this.uri = sliderNavController
        this.task = resolveVideoPlayerActivity
        // Keeps a dialog controller for SydaLorModalArgs on the sydaLor route.
        this.sentryOptions =
            fragment.lazyDialogController<SydaLorModalArgs>(SliderRoutes.sydaLorRoute)
    }

    /**
     * Only valid on an instance built with a Context constructor, or the casts below throw. A null
     * URI stops the current load, and a URI equal to the current one leaves its task running.
     */
    fun load(uri: Uri?) {
        if (uri == null) {
            cancel()
            return
        }
        if (uri != this.uri) {
            cancel()
            this.uri = uri
            val imageHints = hints as ImageHints
            // Both dimensions must be nonzero for the hints to be used; for example width 200 with
            // height 0 falls back to 0, 0.
            task = if (imageHints.widthInPixels != 0 && imageHints.heightInPixels != 0) {
                ThumbnailTask(
                    context as Context, imageHints.widthInPixels, imageHints.heightInPixels, this
                )
            } else {
                ThumbnailTask(context as Context, 0, 0, this)
            }
            // Both values were just assigned, so these checks do not fail here.
            val thumbnailTask = Preconditions.checkNotNull(task as ThumbnailTask?)
            val uri2 = Preconditions.checkNotNull(this.uri as Uri?)
            thumbnailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri2)
        }
    }

    /**
     * Clearing uri means a later load of the same URI starts a fresh task instead of being
     * skipped.
     */
    fun cancel() {
        (task as ThumbnailTask?)?.run {
            cancel(true)
            task = null
        }
        uri = null
    }
}
