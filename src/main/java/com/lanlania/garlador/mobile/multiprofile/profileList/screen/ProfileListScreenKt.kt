/*
 * Builds the profile list's edit toggle and the grid container. ProfileEditSection calls the
 * editable lambda during composition and shows one of two pill-shaped buttons, each passing its
 * click straight to the caller. profileGrid places ProfileListContent inside a padded, full-size
 * BoxWithConstraints nested in ModuleRegistry.ProvideContent, and passes every argument through
 * unchanged.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.collections.immutable.ImmutableList2
import app.di.results.ProfileListItem
import app.registry.ModuleRegistry
import app.ui.util.ComposeUiHelpers
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory

@Composable
internal fun ProfileEditSection(
    modifier: Modifier,
    editable: () -> Boolean,
    exitEditMode: () -> Unit,
    enterEditMode: () -> Unit,
) {
    // Because editable is a lambda called here, the branch follows its value on each
    // recomposition: true shows the exit button and false shows the enter button.
    if (editable()) {
        ExitEditButton(modifier, exitEditMode)
    } else {
        EnterEditButton(modifier, enterEditMode)
    }
}

@Composable
fun ExitEditButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Uses the same corner size of 30 and the same success colors as EnterEditButton but has no
    // icon, so the two states differ only in label and icon.
    ButtonWithIcons(
        modifier = modifier,
        text = R.string.title_form_back,
        actionLambda = onClick,
        shape = ShapeFactory.roundedCorners(30),
        buttonColor = ComposeUiHelpers.successButtonColors(),
    )
}

@Composable
fun EnterEditButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    ButtonWithIcons(
        modifier = modifier,
        text = R.string.title_close_form,
        actionLambda = onClick,
        shape = ShapeFactory.roundedCorners(30),
        buttonColor = ComposeUiHelpers.successButtonColors(),
        drawableResId = R.drawable.ic_close,
    )
}

@Composable
internal fun profileGrid(
    modifier: Modifier,
    gridState: LazyGridState?,
    profileItems: ImmutableList2<ProfileListItem>,
    editable: () -> Boolean,
    dimens: ProfileListDimens,
    onClickProfile: (ProfileListItem) -> Unit,
    onAddProfile: (() -> Unit)?,
    isLoading: Boolean = false,
    actionButton: @Composable (Modifier) -> Unit,
) {
    ModuleRegistry.ProvideContent {
        // Fills the space the caller gives and insets only horizontally, by the medium padding
        // dimension; vertical padding is zero, so any vertical spacing must come from the content.
        BoxWithConstraints(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium), vertical = 0.dp),
        ) {
            // isLoading is false whenever the caller omits it.
            ProfileListContent(
                dimens = dimens,
                gridState = gridState,
                isLoading = isLoading,
                editable = editable,
                onAddProfile = onAddProfile,
                onClickProfile = onClickProfile,
                profileItems = profileItems,
                actionButton = actionButton,
            )
        }
    }
}
