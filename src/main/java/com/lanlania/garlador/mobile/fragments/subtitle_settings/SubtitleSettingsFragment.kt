/*
 * Runs a subtitle settings screen whose main menu opens one of three sub-menus (color, language or
 * size), and whose sub-menu item clicks send the chosen option to the shared view model. onCreate
 * fills the view model's languageOptions from the fragment arguments, sizeOptions from four
 * localized titles and styleOptions from four color types. It writes a default size or color into
 * the preferences when the stored value reads -1, then resets the UI state to the main menu.
 * Content collects the view model's UI state and turns each screen action into either a
 * uiStateFlow update or a coroutine launched in viewModelScope.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes
import com.lanlania.garlador.player_common.player_controller.model.MediaPlayerSettingItemModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.player.options.SubtitleFontColorUiModel
import app.player.options.SubtitleFontSizeUiModel
import app.player.options.SubtitleOptionUiModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import prefs.put
import zb.StringResources.Resource
import zb.toUiText
import evrilin.showInFragment

class SubtitleSettingsFragment : BaseFragmentAppCompose() {
    override fun isAuthRequired(): Boolean = false

    /**
     * sharedViewModel scopes the view model to the host activity, so its option lists and UI state
     * outlive this fragment. That is why each list is cleared before it is refilled in onCreate.
     */
    private val viewModel: SubtitleSettingsViewModel by sharedViewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    @Composable
    override fun Content() {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // updates made while the screen is hidden show up when it starts again.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        showInFragment(this, null) {
            SubtitleSettingsScreen(
                modifier = Modifier,
                state = state,
                onClose = ::onClose,
                onSettingItemClicked = { action ->
                    viewModel.apply {
                        // Each sub-menu action swaps in its own option list and title and keeps
                        // the rest of the state through copy. OnBackClick rebuilds mainMenuItems
                        // so the main menu reflects any choice made in a sub-menu.
                        when (action) {
                            SubtitleSettingsAction.OnSubtitleColorClick ->
                                uiStateFlow.update {
                                    it.copy(
                                        showSubMenu = true,
                                        title = Resource(2132084155),
                                        subMenuItems = styleOptions
                                    )
                                }
                            SubtitleSettingsAction.OnSubtitleLanguageClick ->
                                uiStateFlow.update {
                                    it.copy(
                                        showSubMenu = true,
                                        title = Resource(2132084156),
                                        subMenuItems = languageOptions
                                    )
                                }
                            SubtitleSettingsAction.OnSubtitleSizeClick ->
                                uiStateFlow.update {
                                    it.copy(
                                        showSubMenu = true,
                                        title = Resource(2132084159),
                                        subMenuItems = sizeOptions
                                    )
                                }
                            SubtitleSettingsAction.OnBackClick ->
                                uiStateFlow.update {
                                    it.copy(
                                        showSubMenu = false,
                                        title = Resource(2132084158),
                                        mainMenuItems = buildUiState()
                                    )
                                }
                            is SubtitleSettingsAction.OnItemClick -> {
                                // The clicked item is dispatched by its runtime type, and any
                                // other type is ignored. The choose calls run in viewModelScope,
                                // so they keep running even if the fragment closes first.
                                val data = action.data
                                when (data) {
                                    is SubtitleOptionUiModel -> viewModelScope.launch { chooseLanguage(
                                        data
                                    ) }
                                    is SubtitleFontSizeUiModel -> viewModelScope.launch { chooseFontSize(
                                        item = data
                                    ) }
                                    is SubtitleFontColorUiModel -> viewModelScope.launch { chooseFontColor(
                                        item = data
                                    ) }
                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    override fun initData() {}

    override fun bindEvents() {}

    /**
     * Pops the activity's back stack, not a child stack. It does nothing when the fragment has no
     * activity.
     */
    private fun onClose() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the language list is left as it was from an earlier fill.
        arguments?.let {
            // On API 33 and above the typed overload is used, because the untyped one is
            // deprecated there.
            val subtitleSettingsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(
                    "MEDIA_PLAYER_SUBTITLE_SETTING",
                    MediaPlayerSettingItemModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<MediaPlayerSettingItemModel>("MEDIA_PLAYER_SUBTITLE_SETTING")
            }

            // A missing list under the key yields an empty language list. Each setting's id serves
            // as both the option's id and its key.
            val languageOptions = viewModel.languageOptions
            languageOptions.clear()
            languageOptions.addAll(
                subtitleSettingsList?.map { itu ->
                    SubtitleOptionUiModel(
                        id = itu.id,
                        titleString = itu.name,
                        key = itu.id,
                        tag = itu.tag,
                        title = itu.name.toUiText(),
                        selected = itu.isSelected
                    )
                } ?: arrayListOf()
            )
        }
        // Each title's list position becomes the size id and key, and it is the value compared
        // with the stored subtitleSize. For example, a stored 2 marks the third title as selected.
        val titles = listOf(
            getString(2132084100),
            getString(2132083662),
            getString(2132082809),
            getString(2132084250)
        )

        val preferences = viewModel.sharedPref
        // Nothing stored yet: fall back to the first size
        if (preferences.subtitleSize == -1 && titles.isNotEmpty()) {
            preferences.prefs.put("subtitleSize", 0)
        }
        val selectedSize = preferences.subtitleSize
        val sizeOptions = viewModel.sizeOptions
        // Cleared first so that refilling the shared list does not append duplicates.
        sizeOptions.clear()
        sizeOptions.addAll(
            titles.mapIndexed { index, title ->
                SubtitleFontSizeUiModel(index, index.toString(), title.toUiText(), index == selectedSize)
            }
        )

        // This order sets only the display order. Selection compares type.value with the stored
        // subtitleColor, not the position in this list.
        val colorTypes = listOf(
            SubtitleColorTypes.WHITE,
            SubtitleColorTypes.YELLOW,
            SubtitleColorTypes.WHITE_WITH_DARK_BORDER,
            SubtitleColorTypes.WHITE_WITH_BACKGROUND
        )
        // Nothing stored yet: fall back to the first color
        if (preferences.subtitleColor == -1) {
            // The stored color is type.value, not a list position. The same value is also passed
            // to Resource for the label.
            colorTypes.firstOrNull()?.let { type ->
                preferences.prefs.put("subtitleColor", type.value)
            }
        }
        // If the stored color matches no type.value, no color option is marked selected.
        val selectedColor = preferences.subtitleColor
        val styleOptions = viewModel.styleOptions
        // Cleared first for the same reason as the size list.
        styleOptions.clear()
        styleOptions.addAll(
            colorTypes.map { type ->
                SubtitleFontColorUiModel(
                    type,
                    type.value.toString(),
                    Resource(type.value),
                    type.value == selectedColor
                )
            }
        )

        // Runs last, after all three lists are filled and the defaults are written. A recreated
        // fragment therefore always starts on the main menu, even if a sub-menu was left open in
        // the shared state.
        viewModel.uiStateFlow.update { state ->
            state.copy(
                title = Resource(2132084158),
                showSubMenu = false,
                mainMenuItems = viewModel.buildUiState()
            )
        }
    }
}
