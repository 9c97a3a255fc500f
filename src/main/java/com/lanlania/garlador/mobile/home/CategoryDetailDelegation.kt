package com.lanlania.garlador.mobile.home

import D8.rememberScreenConfiguration
import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.H_2
import androidx.compose.material3.I_2
import androidx.compose.material3.h3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.LocalWindowSizeClass
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import org.koin.core.KoinComponent

/**
 * Builds the category detail screen and owns the lazily created helpers that its slider and media
 * list use.
 */
class CategoryDetailDelegation(
    private val viewModel: HomeViewModel,
    private val fragment: BaseFragmentAppCompose
) : KoinComponent {

    /**
     * Resolved on first access rather than at construction.
     */
    private val mediaViewModel: MediaViewModel by lazy {
        ea.j_2.x(fragment, MediaViewModel::class, null, null) as MediaViewModel
    }

    val mediaListDelegation: MediaListDelegation by lazy {
        MediaListDelegation(
            getKoin()
        )
    }

    /**
     * Created on first access, with its own SliderHelper over the same view model and fragment.
     */
    val sliderActionsDelegation: SliderActionsDelegation by lazy {
        SliderActionsDelegation(
            getKoin(),
            fragment,
            SliderHelper(viewModel, fragment)
        )
    }

    /** Category detail screen: a scaffold whose top bar hosts [content]; nothing is drawn while the fragment has no activity. */
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    fun Content(content: ComposableLambdaImpl, composer: Composer, changed: Int) {
        val restartComposer = composer.q(1542216548)
        var flags = if ((changed and 6) == 0) {
            (if (restartComposer.l(content)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (restartComposer.l(this)) 32 else 16)
        }

        // 0x13 equal to 18 means both parameters are unchanged and the low bit is clear. Only then
        // is the previous output reused.
        if ((flags and 0x13) == 18 && restartComposer.t()) {
            restartComposer.v()
        } else {
            val activity = fragment.activity
            // Without an activity the screen configuration cannot be read. A restart is still
            // registered before returning, so a later recomposition tries again.
            if (activity == null) {
                restartComposer.X()?.d = { updatedComposer: Composer, _: Int ->
                    Content(content, updatedComposer, changed or 1)
                }
                return
            }

            val screenConfig = rememberScreenConfiguration(activity, restartComposer)
            restartComposer.M(2139655115)
            val sizeClass = restartComposer.x(LocalWindowSizeClass) as AppWindowSizeClass
            // WindowSizeFlags is built once from the first size class seen and then kept. Later
            // size class changes do not rebuild it while this slot lives.
            restartComposer.M(34207981)
            var windowSizeFlags = restartComposer.g()
            if (windowSizeFlags === Composer.Empty) {
                windowSizeFlags = WindowSizeFlags(sizeClass)
                restartComposer.F(windowSizeFlags)
            }
            // These two calls close the groups opened just above, innermost first. The count must
            // match the opens.
            restartComposer.V(false)
            restartComposer.V(false)

            restartComposer.M(178267104)
            // Unlike the size flags, MediaListDimens is rebuilt whenever the screen configuration
            // differs from the last composition.
            val dimensChanged = restartComposer.L(screenConfig)
            var mediaListDimens = restartComposer.g()
            if (dimensChanged || mediaListDimens === Composer.Empty) {
                mediaListDimens = MediaListDimens(screenConfig)
                restartComposer.F(mediaListDimens)
            }
            restartComposer.V(false)

            val lazyState: LazyListState = androidx.compose.foundation.lazy.r_2.a(restartComposer)

            restartComposer.M(178271662)
            var sliderVisible = restartComposer.g()
            // Slider visibility is read from settings once and remembered. Later settings changes
            // are not seen until this slot is dropped.
            if (sliderVisible === Composer.Empty) {
                sliderVisible = viewModel.settingsRepository.isSliderVisible()
                restartComposer.F(sliderVisible)
            }
            val initialSliderVisible = sliderVisible as Boolean
            restartComposer.V(false)

            val containerColor = (restartComposer.x(I_2.a) as H_2).n
            h3_2.a(
                null,
                e_2.b(990552096, CategoryDetailTopBar(content, 0, lazyState), restartComposer),
                null,
                null,
                null,
                0,
                containerColor,
                0L,
                null,
                e_2.b(
                    -678999691,
                    CategoryDetailBody(mediaListDimens as MediaListDimens, lazyState, this, windowSizeFlags as WindowSizeFlags, initialSliderVisible),
                    restartComposer
                ),
                restartComposer,
                805306416,
                445
            )
        }

        // changed or 1 sets the low bit that 0x13 tests, so a restart never skips the body.
        restartComposer.X()?.d = { updatedComposer: Composer, _: Int ->
            Content(content, updatedComposer, changed or 1)
        }
    }
}
