/*
 * Hosts a Compose screen for choosing subtitle color and font size, backed by a view model shared
 * with the host activity. When e1 runs, it loads four color options and four localized size labels
 * into that view model. Content reads the lists back and passes the view model's choose and
 * is-selected functions to the screen as callbacks. Back navigation calls h1 on the activity's
 * fragment manager.
 */
package com.lanlania.garlador.mobile.fragments.videoSubtileAndAudio

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.videoPlayer.R
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes
import org.koin.android.viewmodel.ext.android.sharedViewModel
import subtitlestyle.SubtitleStyleMakerScreen
import subtitlestyle.SubtitleStyleMakerState
import ui.ComposeHost

class VideoSubtitleStyleMakerFragment : BaseFragmentAppCompose() {

    /**
     * Koin's sharedViewModel scopes this instance to the activity, so the lists and choices set
     * here live beyond this fragment.
     */
    private val viewModel: VideoSubtitleStyleMakerViewModel by sharedViewModel()

    override fun getViewModel() = viewModel

    @Composable
    override fun Content() {
        ComposeHost(this, true) {
            // Nothing is shown while the fragment has no activity.
            val sizeClass = activity?.let { calculateAppWindowSizeClass(it) } ?: return@ComposeHost
            // A new state is built, dropping the old one, only when the size class differs from
            // the previous composition's.
            val state = remember(sizeClass) { SubtitleStyleMakerState(sizeClass) }
            val colorItems = viewModel.getColorItems()
            val fontSizeItems = viewModel.getFontSizeItems()
            SubtitleStyleMakerScreen(
                colorItems = colorItems,
                fontItems = fontSizeItems,
                onColorPicked = remember { viewModel::onChooseFontColor },
                onFontPicked = remember { viewModel::onChooseFontSize },
                isColorSelected = remember { viewModel::isColorSelected },
                isFontSizeSelected = remember { viewModel::isFontSizeSelected },
                state = state,
                backAction = remember { ::onBackPress }
            )
        }
    }

    override fun e1(bundle: Bundle?) {
        super.e1(bundle)
        loadSubtitleLanguages()
        loadFontColors()
    }

    /**
     * Sets the four color types in a fixed order, plain white first.
     */
    fun loadFontColors() {
        viewModel.setColors(
            listOf(
                SubtitleColorTypes.WHITE,
                SubtitleColorTypes.YELLOW,
                SubtitleColorTypes.WHITE_WITH_DARK_BORDER,
                SubtitleColorTypes.WHITE_WITH_BACKGROUND
            )
        )
    }

    /**
     * Sets four localized font-size labels, ordered from small to huge.
     */
    fun loadSubtitleLanguages() {
        viewModel.setFontSizes(
            listOf(
                getString(R.string.media_player_subtitle_style_SMALL),
                getString(R.string.media_player_subtitle_style_MEDIUM),
                getString(R.string.media_player_subtitle_style_BIG),
                getString(R.string.media_player_subtitle_style_HUGE),
            )
        )
    }

    override fun setupObservers() {
    }

    override fun hasToolbar() = false

    override fun setupViews() {
    }

    private fun onBackPress() {
        // The safe calls make this a no-op when the fragment has no activity.
        activity?.supportFragmentManager?.h1()
    }

    companion object {
        fun newInstance(): VideoSubtitleStyleMakerFragment {
            return VideoSubtitleStyleMakerFragment()
        }
    }

}
