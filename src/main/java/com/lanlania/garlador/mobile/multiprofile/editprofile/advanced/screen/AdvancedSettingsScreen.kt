/*
 * Renders the advanced settings area of a profile editor with Jetpack Compose.
 * AdvancedSettingsScreen reads the view model's screen flow and switches between the main page and
 * the blacklist search page. MainScreen collects the view model's flows and builds two lambdas:
 * the page content and the modal content. It then hosts them in a dialog on non-compact widths or
 * in a bottom sheet on compact widths, and either host opens whenever the dialog route is not
 * "None". AdvancedSettingsContent lays out the sections in a scrolling column above a fixed button
 * row, with a time picker drawn over them while the sheet visibility flag is true. User events
 * reach the view model through a single AdvancedSettingsViewModelActions wrapper.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import agerange.AgeRangeModal
import agerange.AgeRangeSection
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWidth
import com.lanlania.garlador.common_app.compose.utils.isLandscape
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModelActions
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.AdvancedSettingsBottomSheetLayout
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.AdvancedSettingsDialog
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.RemoveProfileConfirmation
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchScreen
import com.lanlania.garlador.mobile.multiprofile.editprofile.adaptiveWidthModifier
import app.model2.UiResult
import app.topbar.TopBar
import app.state.KidsTimeLimitUiState
import app.state.MediaBlackListUiState
import app.state.AgeRangeUiState

@Composable
fun AdvancedSettingsScreen(
    viewModel: AdvancedSettingsViewModel,
) {
    // Collection pauses while the lifecycle is below started, and each new screen value recomposes
    // this function and swaps the whole page.
    val screen = viewModel.screen.collectAsStateWithLifecycle()
    when (screen.value) {
        AdvancedScreen.Main -> MainScreen(viewModel)
        AdvancedScreen.BlacklistSearch -> BlackListSearchScreen(viewModel)
    }
}

@Composable
fun MainScreen (
    viewModel: AdvancedSettingsViewModel,
) {
    // All flows are collected once here. They are handed down as plain values or as provider
    // lambdas, so the child composables never touch the view model directly.
    val ageRangeState = viewModel.ageRange.collectAsStateWithLifecycle()
    val settingsState = viewModel.settings.collectAsStateWithLifecycle()
    val ageRangeVisible = viewModel.ageRangeEnabled.collectAsStateWithLifecycle()
    val isDefaultProfile = viewModel.isDefaultProfileState.collectAsStateWithLifecycle()
    val sheetVis = viewModel.sheetVisibility.collectAsStateWithLifecycle()
    val blackListState = viewModel.blackList.collectAsStateWithLifecycle()
    val hasChanges = viewModel.hasChangesState.collectAsStateWithLifecycle()
    val popupState = viewModel.dialog.collectAsStateWithLifecycle()
    // Keying remember on viewModel keeps one wrapper across recompositions, so the method
    // references passed down stay equal between frames. A different viewModel instance gets a new
    // wrapper.
    val actions = remember(viewModel) { AdvancedSettingsViewModelActions(viewModel) }

    val windowSizeClass = LocalAppWindowSizeClass.current
    // Any width class that is not compact counts as expanded, so medium and expanded widths share
    // the dialog layout.
    val isCompact = windowSizeClass.widthSizeClass.isCompactWidth()
    val isExpanded = isCompact.not()

    // This is the page behind the modal. Each host receives it as its background layout and the
    // modal lambda as the popup.
    val content: @Composable () -> Unit = {
        TopBar(stringResource(2132083932), viewModel::onOpenSettings) {
            AdvancedSettingsContent(
                showTimePicker = sheetVis.value,
                isExpanded = isExpanded,
                ageRangeVisible = ageRangeVisible.value,
                isDefaultProfile = isDefaultProfile.value,
                ageRangeState = ageRangeState.value,
                onDismissModal = { settingsState.value },
                onToggleBlackList = { blackListState.value },
                onCancel = { hasChanges.value },
                actions = actions
            )
        }
    }

    val modalContent: @Composable () -> Unit = {
        val modifier = if (isExpanded) {
            Modifier.Companion.width(376.dp)
        } else {
            Modifier.Companion.fillMaxWidth()
        }
        when (popupState.value.route) {
            "ModalAgeRangeInfo" -> {
                // Every result other than Success, such as loading or failure, falls back to
                // AgeRangeUiState's default. This lets the modal render before data arrives.
                val ageRange = (ageRangeState.value as? UiResult.Success)?.data
                    ?: AgeRangeUiState.Companion.default()
                AgeRangeModal(
                    ageRange,
                    actions::onCancel,
                    actions::onDurationSelected,
                    modifier
                        .then(if (isExpanded) Modifier.Companion.heightIn(min = 600.dp) else Modifier.Companion)
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                    isDefaultProfile.value,
                    ageRangeVisible.value
                )
            }

            "RemoveProfile" -> RemoveProfileConfirmation(
                modifier,
                isExpanded,
                actions::onCancel,
                actions::onAuthenticationOptionsClick
            )

            else -> {}
        }
    }

    // Both branches take the same modal, dismiss callback and open condition, and differ only in
    // the container.
    if (isExpanded) {
        AdvancedSettingsDialog(
            showDialog = popupState.value.route != "None",
            onDismissDialog = actions::onCancel,
            dialogContent = modalContent,
            bottomSheetLayout = content
        )
    } else {
        AdvancedSettingsBottomSheetLayout(
            showBottomSheet = popupState.value.route != "None",
            onDismissBottomSheet = actions::onCancel,
            sheetContent = modalContent,
            content = content
        )
    }


}

@Composable
fun AdvancedSettingsContent(
    showTimePicker: Boolean,
    isExpanded: Boolean,
    ageRangeVisible: Boolean,
    isDefaultProfile: Boolean,
    ageRangeState: UiResult<AgeRangeUiState>,
    onDismissModal: () -> KidsTimeLimitUiState,
    onToggleBlackList: () -> MediaBlackListUiState,
    onCancel: () -> Boolean,
    actions: AdvancedSettingsViewModelActions
) {


    // windowSide serves as both the corner radius of every section and the top padding on wide
    // windows. On compact windows it is 0dp, so sections get square corners.
    val windowSide = if (isExpanded) dimensionResource(id = 2131166660) else 0.dp
    // The same non-Success fallback as the modal, so the section always receives a usable
    // AgeRangeUiState.
    val ageRange = (ageRangeState as? UiResult.Success)?.data
        ?: AgeRangeUiState.Companion.default()
    Box(
        modifier = Modifier.Companion.fillMaxSize(),
        contentAlignment = Alignment.Companion.Center
    ) {
        val modifier = Modifier.Companion.fillMaxWidth()
        Column(horizontalAlignment = Alignment.Companion.CenterHorizontally) {

            // weight(1f) makes this column fill the height left in the outer Column, which keeps
            // ButtonsRow pinned beneath it. Because padding comes after verticalScroll, the top
            // padding scrolls away together with the content.
            Column(
                modifier = adaptiveWidthModifier(isExpanded)
                    .verticalScroll(rememberScrollState())
                    .padding(top = dimensionResource(id = 2131166660))
                    .weight(1f)
            ) {
                // One shape object is shared by every section, so all cards match.
                val shape = RoundedCornerShape(windowSide)

                AgeRangeSection(
                    ageRange = ageRange,
                    onInfoClick = actions::onReset,
                    modifier = modifier,
                    shape = shape
                )

                // When ageRangeVisible changes, the time-limit section fades while growing from or
                // shrinking toward its vertical center, rather than popping in.
                AnimatedVisibility(
                    visible = ageRangeVisible,
                    enter = fadeIn() + expandVertically(expandFrom = Alignment.Companion.CenterVertically),
                    exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Companion.CenterVertically)
                ) {
                    KidsTimeLimitScreen(
                        modifier = modifier,
                        shape = shape,
                        kidsTimeLimitUiStateProvider = onDismissModal,
                        onDailyLimitClick = actions::onMediaBlackListClick,
                        onDurationLimitStartClick = actions::onNavigateBack,
                        onDurationLimitEndClick = actions::onRefresh,
                        onDeleteDailyLimit = actions::onDeleteClick,
                        onDeleteDurationLimit = actions::onProfileListClick
                    )
                }

                // This fixed 16dp gap separates the sections. The same gap is repeated before the
                // remove button.
                Spacer(modifier = Modifier.Companion.height(16.dp))

                BlackList(
                    stateProvider = onToggleBlackList,
                    shape = shape,
                    modifier = modifier,
                    onOpenUpSearchClick = actions::onConfirm,
                    onDeleteBlackListItem = actions::onMessageSelected,
                    onToggleExpanded = actions::onSelectNewProfileClick,
                )

                // The remove button and its spacer appear only for profiles that are not the
                // default, matching the "RemoveProfile" modal route above.
                if (!isDefaultProfile) {
                    Spacer(modifier = Modifier.Companion.height(16.dp))
                    RemoveLimitButton(
                        onRemove = actions::onHelpClick,
                        modifier = modifier,
                        shape = shape
                    )
                }

            }

            // The button row sits outside the scrolling column, so it stays visible. Its wide flag
            // comes from orientation, not from the width class used elsewhere, which means a
            // compact-width landscape phone still gets the wide row.
            ButtonsRow(
                modifier = modifier,
                saveBtnEnabledProvider = onCancel,
                onSaveChanges = actions::onSaveChanges,
                onBack = actions::onOpenSettings,
                isWide = LocalAppWindowSizeClass.current.isLandscape
            )
        }

        // The picker overlays the whole Box while the sheet visibility flag is true. The formatter
        // zero-pads to two digits, so 7 becomes "07" and 12 stays "12".
        if (showTimePicker)
            TimePickerDialog(
                onDismiss = actions::hideLoading,
                onAccept = actions::onMediaPicked,
                formatter = { "%02d".format(it) }
            )
    }


}
