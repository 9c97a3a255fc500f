/*
 * Puts twenty branches behind one function object: kinds 0 to 18 plus a fallback for any other
 * kind. A caller builds LambdaDispatcher with a receiver and a kind, and each invoke runs the
 * matching branch against that receiver. The branches range from UI work, such as dialogs,
 * mini-player placement, web view state and text or padding values, to cancelling scheduled work
 * and rasterizing an SVG into a bitmap drawable. The only state is the two constructor values, so
 * an instance can be invoked repeatedly and each call reruns its branch in full.
 */
package app.ui.lambdas

import B2.o_2
import android.app.job.JobScheduler
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.q2_2
import androidx.compose.material3.l0_2
import androidx.compose.runtime.h1_2
import androidx.work.impl.H_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.t_2
import coil.size.Scale
import coil.util.g_2
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParser
import com.garlador.repository.config.model.ProfileConfigDataModel
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogFactory
import com.lanlania.garlador.common_app.extension.combineFlows
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.fragments.error_fragments.profilePolicy.ProfilePolicyFragment
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerMover
import com.lanlania.garlador.mobile.fragments.setting.PlaybackSettingManager
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.InputCounterState
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteFragment
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.UserTasteScreenState
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab.ImageGalleryDialog
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerHost
import com.lanlania.garlador.story.logic.HighlightViewModel
import com.lanlania.garlador.webview_mo.WebViewActivity
import io.sentry.android.core.N_2
import java.util.Stack

/** Runs one of several small callbacks, selected by [kind], against [target]. */
class LambdaDispatcher(private val target: Any, private val kind: Int) : () -> Any? {
    /**
     * The result type depends on kind. Side-effect branches yield Unit and the others return a
     * computed value, so callers must know which kind they built. Every branch casts target with
     * as, so pairing a kind with a receiver of another type fails with ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // The notification happens only when the result of M() is a VideoPlayerHost. A null
            // result or any other type does nothing.
            0 -> { with(target as ProfilePolicyFragment) { M()?.let { (it as? VideoPlayerHost)?.onProfilePolicyClosed() } }; Unit }
            // When d.value is null, the required value was never supplied, and this branch throws
            // instead of returning null.
            1 -> (target as l0_2).d.value?.S0(q2_2.a)
                ?: throw IllegalArgumentException(
                    "The density on DrawerState ($target) was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
                )
            2 -> {
                // Scheduled work is torn down in a fixed order: jobs are cancelled first, then the
                // database step runs, and finally t_2.b is called with the manager's b and e
                // values.
                val workManager = target as H_2
                val context = workManager.a
                // This extra cancelAll runs only on API 34 and above. Older versions go straight
                // to the JobScheduler pass.
                if (Build.VERSION.SDK_INT >= 34) B2.b_2.b(context).cancelAll()
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val pendingJobs = o_2.f(context, jobScheduler)
                // A null or empty list skips the loop. Otherwise each job is passed to o_2.b by
                // its id.
                if (pendingJobs != null && pendingJobs.isNotEmpty()) {
                    for (job in pendingJobs) {
                        o_2.b(jobScheduler, job.id)
                    }
                }
                val workDatabase: WorkDatabase = workManager.c
                workDatabase.w().I()
                t_2.b(workManager.b, workDatabase, workManager.e)
                Unit
            }
            3 -> {
                val decoder = target as coil.decode.o_2
                // use closes the source once parsing finishes, including when parsing throws.
                val svg = decoder.a.e().use { source -> SVG.c(source.C1()) }
                val document = svg.a_5 ?: throw IllegalArgumentException("SVG document is empty")
                val box = document.o
                // RectF takes left, top, right and bottom, so the width of viewBox is box.a()
                // minus box.a.
                val viewBox = if (box == null) null else RectF(box.a, box.b, box.a(), box.b())
                val svgWidth: Float
                val svgHeight: Float
                // The view box gives the intrinsic size only when decoder.c is set and a box
                // exists. Otherwise the document's own width and height are read, and each read
                // first checks that the document is still present.
                if (decoder.c && viewBox != null) {
                    svgWidth = viewBox.width()
                    svgHeight = viewBox.height()
                } else {
                    if (svg.a_5 == null) throw IllegalArgumentException("SVG document is empty")
                    svgWidth = svg.a().c
                    if (svg.a_5 == null) throw IllegalArgumentException("SVG document is empty")
                    svgHeight = svg.a().d
                }
                val options = decoder.b
                val scale = options.e
                val pixelSize = options.d
                // When pixelSize equals J2.e_2.c, the intrinsic size becomes the target, and any
                // side that is not positive is replaced by 512. Otherwise each side of pixelSize
                // goes through g_2.a with the scale.
                val (dstWidth, dstHeight) = if (pixelSize == J2.e_2.c) {
                    (if (svgWidth > 0.0f) svgWidth else 512.0f) to (if (svgHeight > 0.0f) svgHeight else 512.0f)
                } else {
                    g_2.a(pixelSize.a, scale) to g_2.a(pixelSize.b, scale)
                }
                val viewWidth: Int
                val viewHeight: Int
                if (svgWidth > 0.0f && svgHeight > 0.0f) {
                    val widthPercent = dstWidth / svgWidth
                    val heightPercent = dstHeight / svgHeight
                    // Worked example: a 100x50 SVG with a 200x200 target gives ratios of 2 and 4.
                    // FIT takes 2 and yields 200x100, while FILL takes 4 and yields 400x200. toInt
                    // truncates fractional results toward zero.
                    val multiplier = when (options.e) {
                        Scale.FILL -> Math.max(widthPercent, heightPercent)
                        Scale.FIT -> Math.min(widthPercent, heightPercent)
                    }
                    viewWidth = (multiplier * svgWidth).toInt()
                    viewHeight = (multiplier * svgHeight).toInt()
                } else {
                    // Without a positive intrinsic size there is no aspect ratio to keep, so the
                    // target dimensions go through fc.a_2.b directly.
                    viewWidth = fc.a_2.b(dstWidth)
                    viewHeight = fc.a_2.b(dstHeight)
                }
                // Give the document a view box so that it can be scaled.
                if (viewBox == null && svgWidth > 0.0f && svgHeight > 0.0f) {
                    // The added box starts at the origin and spans the intrinsic size measured
                    // above.
                    val document2 = svg.a_5 ?: throw IllegalArgumentException("SVG document is empty")
                    document2.o = SVG.b_2(0.0f, 0.0f, svgWidth, svgHeight)
                }
                val document3 = svg.a_5 ?: throw IllegalArgumentException("SVG document is empty")
                // A width and height of 100% make the document's size resolve against the render
                // box built from the canvas further down, so the drawing fills the whole bitmap.
                document3.r = SVGParser.s("100%")
                val document4 = svg.a_5 ?: throw IllegalArgumentException("SVG document is empty")
                document4.s = SVGParser.s("100%")
                val bitmapConfig = options.b
                // A software Canvas cannot draw into a HARDWARE bitmap, so that config falls back
                // to ARGB_8888, the same as a missing config.
                val config = if (bitmapConfig == null || (Build.VERSION.SDK_INT >= 26 && bitmapConfig == Bitmap.Config.HARDWARE)) Bitmap.Config.ARGB_8888 else bitmapConfig
                // Bitmap.createBitmap rejects a width or height of zero or less, so both computed
                // sizes must be at least 1 here.
                val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, config)
                options.l.a["coil#css"]
                val canvas = Canvas(bitmap)
                val canvasBox = SVG.b_2(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())
                val renderer = com.caverock.androidsvg.c_2()
                // The renderer's canvas and document are assigned directly. Its state and stacks
                // are then initialized below, before G draws the document.
                renderer.a_5 = canvas
                renderer.b = svg
                val document5 = svg.a_5
                // If the document is null at this point, only N_2.f is called and the new bitmap
                // is left undrawn, but the drawable is still returned.
                if (document5 == null) {
                    N_2.f("SVGAndroidRenderer", "Nothing to render. Document is empty.")
                } else {
                    val svgViewBox = document5.o
                    val aspectRatio = document5.n
                    renderer.c = com.caverock.androidsvg.c_2.h_2()
                    renderer.d = Stack()
                    renderer.S(renderer.c, SVG.Style.a())
                    val rendererState = renderer.c
                    rendererState.f = null
                    rendererState.h = false
                    renderer.d.push(com.caverock.androidsvg.c_2.h_2(rendererState))
                    renderer.f = Stack()
                    renderer.e = Stack()
                    val overflow = document5.d
                    if (overflow != null) {
                        renderer.c.h = overflow
                    }
                    renderer.P()
                    // The render box starts as the canvas bounds. The document's width and height
                    // lengths, set to 100% above, are resolved against its current width and
                    // height.
                    val renderBox = SVG.b_2(canvasBox)
                    val svgLength = document5.r
                    if (svgLength != null) {
                        renderBox.c = svgLength.c(renderer, renderBox.c)
                    }
                    val svgLength2 = document5.s
                    if (svgLength2 != null) {
                        renderBox.d = svgLength2.c(renderer, renderBox.d)
                    }
                    renderer.G(document5, renderBox, svgViewBox, aspectRatio)
                    renderer.O()
                }
                // This drawable, built on the bitmap above, is the result of the branch.
                coil.decode.c_2(BitmapDrawable(options.a.resources, bitmap), true)
            }
            4 -> (target as KidsMediaListFragment).Q()
            // Nothing happens while the spring animation's e flag is set or the animator is
            // running, so a move is never applied during an animation.
            5 -> with(target as MiniPlayerMover) {
                val miniPlayer = holder
                val springAnimation = miniPlayer.springAnimation
                val animating = if (springAnimation != null) springAnimation.e else false
                val animator = miniPlayer.animator
                val running = if (animator != null) animator.isRunning else false
                if (animating || running) return@with
                val position = targetPosition(miniPlayer.currentAnchor())
                if (position != null) {
                    // The translation is cleared and the target position is written into the
                    // margins, turning a visual offset into a layout position, with coordinates
                    // truncated by toInt. If the layout params are not margin params, the
                    // translation is still reset but no margin is set.
                    val view = miniPlayer.view
                    view.translationX = 0.0f
                    view.translationY = 0.0f
                    val layoutParams = view.layoutParams
                    val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
                    if (marginParams != null) {
                        marginParams.leftMargin = position.a.toInt()
                        marginParams.topMargin = position.b.toInt()
                        view.layoutParams = marginParams
                    }
                }
            }
            // Both values are read at invoke time, so each call combines whatever the two hold at
            // that moment.
            6 -> with(target as PlaybackSettingManager) { combineFlows(playbackFlow.value, preferenceFlow.value) }
            // Every invoke builds a new delegation, bound to this fragment and its viewModel.
            7 -> with(target as HomeFragment) { CategoryDetailDelegation(viewModel, this) }
            8 -> with(target as MainActivity) {
                // The dialog is built from dialogData() on each call and shown through the current
                // dialogManager value. The branch then yields Unit.
                dialogManager.value.show(
                    DialogFactory.create(dialogData(), false, null, 7),
                    null,
                )
                Unit
            }
            9 -> with(target as InputCounterState) {
                // Returns the counter label and whether the count is valid. For example, count 5
                // with allowedRange.a of 1 and allowedRange.c of 10 gives "5/10" and true. Count
                // 11 gives "11/10" and false, because both ends of the range are inclusive.
                val text = "${count.intValue}/${allowedRange.c}"
                val value = count.intValue
                text to !(allowedRange.a > value || value > allowedRange.c)
            }
            10 -> with(target as AdvancedSettingsViewModel) {
                val config: ProfileConfigDataModel? = configRepository.getProfileConfig()
                // A missing config or missing field falls back independently, to 3 for the minimum
                // and 7 for the maximum.
                ic.g_2(config?.minKidAgeRange ?: 3, config?.maxKidAgeRange ?: 7, 1)
            }
            11 -> with(target as UserTasteFragment) {
                // The initial subtitle takes no argument. The extended one is formatted with the
                // current subtitleArgument.
                if (viewModel.isInitial.value) S(R.string.desc_user_taste_subtitle_initial)
                else T(R.string.desc_user_taste_subtitle_extended, viewModel.subtitleArgument.value)
            }
            12 -> with(target as UserTasteScreenState) {
                PaddingKt.b(2, horizontalPadding.value.a, 0.0f)
            }
            // Sends the fixed event from ma.a_2.a_3.b to the view model and yields Unit.
            13 -> Unit.also {
                val event = ma.a_2.a_3.b
                (target as DetailEpisodesKidsViewModel).onEvent(event)
            }
            14 -> { with(target as MediaDetailKidFragment) { L.d_2.p(this).s() }; Unit }
            15 -> (target as HighlightViewModel).highlightState
            // Points the page at the sign-up url first, then clears the loading flag.
            16 -> Unit.also {
                with(target as WebViewActivity) {
                    currentUrl = AuthNavigator.Page.SignUp.url
                    viewModel.isLoading.value = false
                }
            }
            // Reads the current e.value on each call and converts it to Float.
            17 -> with(target as m9.h_2) { e.value.toFloat() }
            18 -> with(target as o9.f_2) { G0.a_2.J(a.toString()) }
            else -> with(target as ImageGalleryDialog) {
                // Any kind outside 0 to 18, including negative ones, lands here. The imageUrls are
                // turned into an array and spread into h1_2.g.
                imageUrls.toTypedArray().let { h1_2.g(*it) }
            }
        }
    }
}
