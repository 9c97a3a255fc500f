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
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isLandscape
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModelActions
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.AdvancedSettingsBottomSheetLayout
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.AdvancedSettingsDialog
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.RemoveProfileConfirmation
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchScreen
import com.lanlania.garlador.mobile.multiprofile.editprofile.contentModifier
import app.model2.UiResult
import scaffold.TopBarScaffold
import app.state.AgeRangeUiState

@Composable
fun AdvancedSettingsScreen(
    viewModel: AdvancedSettingsViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED; the last value is kept and shown
    // again on return.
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
    val ageRangeState = viewModel.ageRange.collectAsStateWithLifecycle()
    val settingsState = viewModel.settings.collectAsStateWithLifecycle()
    val ageRangeVisible = viewModel.ageRangeEnabled.collectAsStateWithLifecycle()
    val isDefaultProfile = viewModel.isDefaultProfile.collectAsStateWithLifecycle()
    val sheetVis = viewModel.sheetVisibility.collectAsStateWithLifecycle()
    val blackListState = viewModel.blackList.collectAsStateWithLifecycle()
    val hasChanges = viewModel.hasChangesState.collectAsStateWithLifecycle()
    val popupState = viewModel.dialog.collectAsStateWithLifecycle()
    // Keyed on the view model, so the actions wrapper survives recomposition and is rebuilt only
    // when the view model changes.
    val actions = remember(viewModel) { AdvancedSettingsViewModelActions(viewModel) }

    val windowSizeClass = LocalAppWindowSizeClass.current
    val isCompact = windowSizeClass.widthSizeClass.isCompactWindow
    // Any width class other than compact counts as expanded.
    val isExpanded = isCompact.not()

    // Built once and handed to whichever host is chosen below, so the page looks the same in both
    // layouts.
    val content: @Composable () -> Unit = {
        TopBarScaffold(stringResource(2132083932), viewModel::onBack) {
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
                // Until the age range loads successfully, the modal shows the default range, so it
                // still renders while loading or after an error.
                val ageRange = (ageRangeState.value as? UiResult.Success)?.data
                    ?: AgeRangeUiState.Companion.default()
                AgeRangeModal(
                    ageRange,
                    actions::onDismissModal,
                    actions::onSelectedAgeChanged,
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
                actions::onDismissModal,
                actions::onRemoveProfile
            )

            else -> {}
        }
    }

    // Any width class other than compact, medium included, hosts the modal in a centered dialog;
    // compact uses a bottom sheet. Both hosts get the same page and modal content, and are shown
    // whenever the route is anything but "None".
    if (isExpanded) {
        AdvancedSettingsDialog(
            show = popupState.value.route != "None",
            onDismiss = actions::onDismissModal,
            modalContent = modalContent,
            modifier = null,
            content = content
        )
    } else {
        AdvancedSettingsBottomSheetLayout(
            show = popupState.value.route != "None",
            onDismiss = actions::onDismissModal,
            modalContent = modalContent,
            modifier = null,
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
    onDismissModal: () -> Unit,
    onToggleBlackList: () -> Unit,
    onCancel: () -> Unit,
    actions: AdvancedSettingsViewModelActions
) {


    // Compact screens get a zero radius, so sections have square edges. Wider screens get rounded
    // cards.
    val windowSide = if (isExpanded) dimensionResource(id = 2131166660) else 0.dp
    // Same fallback as the modal: a non-success result shows the default age range.
    val ageRange = (ageRangeState as? UiResult.Success)?.data
        ?: AgeRangeUiState.Companion.default()
    Box(
        modifier = Modifier.Companion.fillMaxSize(),
        contentAlignment = Alignment.Companion.Center
    ) {
        val modifier = Modifier.Companion.fillMaxWidth()
        Column(horizontalAlignment = Alignment.Companion.CenterHorizontally) {

            Column(
                modifier = contentModifier(isExpanded)
                    .verticalScroll(rememberScrollState())
                    .padding(top = dimensionResource(id = 2131166660))
                    .weight(1f)
            ) {
                val shape = RoundedCornerShape(windowSide)

                AgeRangeSection(
                    ageRange = ageRange,
                    onInfoClick = actions::onAgeRangeInfoClick,
                    modifier = modifier,
                    shape = shape
                )

                // Time limits are offered only when the age range is enabled, and expand or
                // collapse from their vertical center.
                AnimatedVisibility(
                    visible = ageRangeVisible,
                    enter = fadeIn() + expandVertically(expandFrom = Alignment.Companion.CenterVertically),
                    exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Companion.CenterVertically)
                ) {
                    TimeLimitSection(
                        modifier = modifier,
                        shape = shape,
                        onEvent = onDismissModal,
                        onDailyLimitClick = actions::onDailyLimitClick,
                        onDurationLimitStartClick = actions::onDurationLimitStartClick,
                        onDurationLimitEndClick = actions::onDurationLimitEndClick,
                        onDeleteDailyLimit = actions::onDeleteDailyLimit,
                        onDeleteDurationLimit = actions::onDeleteDurationLimit
                    )
                }

                Spacer(modifier = Modifier.Companion.height(16.dp))

                BlackListItems(
                    onToggle = onToggleBlackList,
                    shape = shape,
                    modifier = modifier,
                    onSearchClick = actions::onOpenUpSearchClick,
                    onItemRemove = actions::onMediaBlackListItemRemove,
                    onToggleExpanded = actions::onToggleBlackListExpanded,
                )

                // The default profile cannot be removed, so its button and the spacing before it
                // are left out.
                if (!isDefaultProfile) {
                    Spacer(modifier = Modifier.Companion.height(16.dp))
                    RemoveLimitButton(
                        onClick = actions::onRemoveProfileClick,
                        modifier = modifier,
                        shape = shape
                    )
                }

            }

            SaveAndBackButtons(
                modifier = modifier,
                onCancel = onCancel,
                onSave = actions::onSaveChanges,
                onBack = actions::onBack,
                isLandscape = LocalAppWindowSizeClass.current.isLandscape
            )
        }

        // The time picker is drawn over the whole page whenever the sheet visibility state is
        // true.
        if (showTimePicker)
            TimePickerDialog(
                onDismiss = actions::onDismissTimePickerDialog,
                onPick = actions::onPickTime,
                onConfirm = { },
                modifier = null
            )
    }


}
