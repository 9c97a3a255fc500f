package com.lanlania.garlador.mobile.home

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.screen.rememberScreenConfiguration
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * Builds the category detail screen and owns the lazily created helpers that its slider and media
 * list use.
 */
class CategoryDetailDelegation(
    val viewModel: HomeViewModel,
    val fragment: BaseFragmentAppCompose
) : KoinComponent {

    /**
     * Resolved on first access rather than at construction.
     */
    val mediaViewModel: MediaViewModel by fragment.viewModel()

    val mediaListDelegation: MediaListDelegation by lazy {
        MediaListDelegation(fragment, mediaViewModel, viewModel.mediaListHelper)
    }

    /**
     * Created on first access over the view model's slider helper. A slider click is logged
     * against the page's current entity type; there is no web-view action here.
     */
    val sliderActionsDelegation: SliderActionsDelegation by lazy {
        SliderActionsDelegation(
            fragment,
            viewModel.sliderHelper,
            true,
            { mediaId -> viewModel.logSlider(viewModel.currentEntityType.value, mediaId, true) },
            null
        )
    }

    /**
     * Category detail screen: a scaffold whose top bar hosts [content] over the list's scroll
     * state; nothing is drawn while the fragment has no activity.
     */
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    @Composable
    fun Content(content: @Composable (LazyListState) -> Unit) {
        val activity = fragment.activity ?: return
        val screenConfig = rememberScreenConfiguration(activity)
        val sizeClass = WindowSizeClassLocal.current
        // WindowSizeFlags is built once from the first size class seen and then kept. Later size
        // class changes do not rebuild it while this slot lives.
        val windowSizeFlags = remember { WindowSizeFlags(sizeClass) }
        // Unlike the size flags, MediaListDimens is rebuilt whenever the screen configuration
        // differs from the last composition.
        val mediaListDimens = remember(screenConfig) { MediaListDimens(screenConfig) }
        val lazyState = rememberLazyListState()
        // Slider visibility is read from settings once and remembered. Later settings changes are
        // not seen until this slot is dropped.
        val initialSliderVisible = remember { viewModel.sliderHelper.isSliderVisible.value }
        Scaffold(
            topBar = { content(lazyState) },
            containerColor = MaterialTheme.colorScheme.background,
        ) { padding ->
            CategoryListColumnContent(mediaListDimens, lazyState, this, windowSizeFlags, initialSliderVisible)(padding)
        }
    }
}
