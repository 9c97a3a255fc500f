/*
 * Lays out a two-column grid of profile cells under a full-width header, with an action button
 * that is placed either as the grid's last row or pinned to the bottom of the screen. The
 * placement comes from a state flag that the dimens object derives from the available height and
 * the grid's scroll state. ProfileListScreen builds the layout and calls the profiles extension to
 * emit one cell per item. ActionButton chooses between the back button and the edit button by
 * calling editable. Profile cells and the add-profile cell both report taps through the same
 * onClickProfile callback, passing the tapped item.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButtonDefaults
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import components.ProfileItemContent
import com.lanlania.garlador.common_app.compose.theme.Spacing
import kotlinx.collections.immutable.ImmutableList
import model.ProfileListItem
import com.lanlania.garlador.mobile.R

/**
 * A composable function that displays a screen with a grid of user profiles.
 *
 * @param modifier The base modifier for this composable function.
 * @param state The lazy grid state object to preserve the profile list's scroll state.
 * @param profileItems A list of [ProfileListItem] objects shown in the grid.
 * @param editable A function that returns a boolean indicating whether the profile list
 *        is in edit mode.
 * @param dimens The dimensions used to lay out this screen.
 * @param onClickProfile A callback function that is called when a profile item is clicked.
 * @param actionButton A composable function that renders the action button, either as the
 *        last grid item or at the bottom of the screen.
 */
@Composable
fun ProfileListScreen(
    modifier: Modifier,
    state: LazyGridState = rememberLazyGridState(),
    profileItems: ImmutableList<ProfileListItem>,
    editable: () -> Boolean,
    dimens: ProfileListDimens,
    onClickProfile: (ProfileListItem) -> Unit,
    onClickBack: (() -> Unit)?,
    showBackButton: Boolean = false,
    actionButton: @Composable (Modifier) -> Unit
) {
    AppTheme {

        // BoxWithConstraints supplies the maxHeight read below, and it is also the parent against
        // which the bottom-pinned button is aligned.
        BoxWithConstraints(modifier.fillMaxSize().padding(horizontal = Spacing.current())) {

            // This flag is read by two mutually exclusive branches, the grid item and the bottom
            // button, so only one of the two placements renders at a time. When the flag changes,
            // the button moves from one placement to the other.
            val showActionButtonInGrid by dimens.rememberShowActionButtonInGrid(maxHeight, state)

            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Centers the grid vertically unless it is aligned to the top
                if (!dimens.isTopAligned) {
                    Spacer(Modifier.weight(1f))
                }

                // With GridCells.Fixed(2), maxLineSpan is 2, so every item built with
                // GridItemSpan(maxLineSpan) fills a whole row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.then(dimens.gridModifier),
                    state = state,
                    verticalArrangement = Arrangement.spacedBy(dimens.verticalSpacing.dp),
                    horizontalArrangement = Arrangement.spacedBy(dimens.horizontalSpacing),
                    content = {
                        item(
                            span = { GridItemSpan(maxLineSpan) },
                            contentType = { "Header" }
                        ) {
                            // The header takes a whole row and sits above every profile cell. It
                            // receives editable and onClickBack so it can react to edit mode
                            // itself.
                            ProfileListHeader(
                                Modifier.then(dimens.headerModifier),
                                showBackButton,
                                editable,
                                onClickBack
                            )
                        }

                        profiles(profileItems, onClickProfile, editable)

                        if (showActionButtonInGrid) {
                            // Inside the grid, the button wraps its content width, is centred and
                            // is never narrower than actionButtonMinWidth. It scrolls together
                            // with the profiles.
                            item(
                                span = { GridItemSpan(maxLineSpan) },
                                contentType = { "ActionButton" }
                            ) {
                                actionButton(
                                    Modifier
                                        .wrapContentWidth(Alignment.CenterHorizontally)
                                        .widthIn(min = dimens.actionButtonMinWidth)
                                )
                            }
                        }

                        // Spacer at the end
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            // This full-width spacer adds verticalSpacing of empty space after the
                            // last row, on top of the arrangement gap that comes before it.
                            Spacer(Modifier.height(dimens.verticalSpacing.dp))
                        }
                    }
                )

                // Together with the weighted spacer above the grid, this splits the leftover
                // height equally and centres the grid. When the grid is top-aligned, only this
                // spacer takes the leftover height.
                Spacer(Modifier.weight(1f))
            }

            if (!showActionButtonInGrid)
                // When it is kept out of the grid, the button fills the width and sits at the
                // bottom of the box, raised by verticalSpacing. It is declared after the Column,
                // so it draws on top of the Column.
                actionButton(
                    Modifier
                        .padding(bottom = dimens.verticalSpacing.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
        }
    }
}

@Composable
fun ActionButton(
    modifier: Modifier,
    editable: () -> Boolean,
    exitEditMode: () -> Unit,
    enterEditMode: () -> Unit
) {
    // In edit mode the button leaves edit mode; otherwise it offers to enter it. editable is
    // called during composition, so the choice reflects whatever that lambda returns at the time.
    if (editable()) {
        BackButton(
            modifier = modifier,
            onClick = exitEditMode
        )
    } else {
        EnterEditModeButton(
            modifier = modifier,
            onClick = enterEditMode
        )
    }
}

@Composable
fun BackButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // RoundedCornerShape(30) rounds each corner by 30 percent of the shorter side. This button and
    // the edit button share this shape and the secondary colours.
    AppButton(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(30),
        colors = AppButtonDefaults.secondaryColors(),
        text = R.string.back
    )
}

@Composable
fun EnterEditModeButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // This differs from BackButton only in its label and in the edit icon.
    AppButton(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(30),
        colors = AppButtonDefaults.secondaryColors(),
        text = R.string.edit_profiles,
        icon = R.drawable.ic_edit
    )
}

fun LazyGridScope.profiles(
    profileItems: ImmutableList<ProfileListItem>,
    onClickProfile: (ProfileListItem) -> Unit,
    editable: () -> Boolean,
) {
    // Keys come from id(), and lazy grids require unique keys, so no two items, including
    // AddProfile, may return the same id. Each item picks its own span from maxLineSpan, which is
    // 2 here, so returning 1 takes half a row and returning 2 takes a whole row.
    items(
        items = profileItems,
        key = { it.id() },
        span = { GridItemSpan(it.span(maxLineSpan)) },
        contentType = { it.type() },
    ) { item ->
        when (item) {

            is ProfileListItem.ProfileItem -> ProfileItemContent(
                modifier = Modifier.fillMaxWidth(),
                title = item.name(),
                avatar = item.avatar(),
                age = item.age(),
                isKidsProfile = item.isKids(),
                isEditable = editable,
                onClick = remember(item) { { onClickProfile(item) } }
            )

            // AddProfile goes to the same onClickProfile as the profile cells, so the callback has
            // to tell them apart by item type. remember(item) keeps one click lambda per item
            // across recompositions.
            ProfileListItem.AddProfile -> AddProfileItem(
                modifier = Modifier.fillMaxWidth(),
                onClick = remember(item) { { onClickProfile(item) } }
            )
        }
    }
}
