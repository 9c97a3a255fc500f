/*
 * Renders an edit-profile screen: EditProfileScreen collects the view model's info and lock state
 * flows and hands them, plus view-model callbacks, to EditProfileContent, which stacks four cards
 * in a centred, scrolling column. The cards are a name and avatar card with a save button, a lock
 * toggle, and two tappable action rows. None of the cards keep state of their own; they draw what
 * they are given, and each tap or edit goes back to the view model, whose new state then reaches
 * them through the flows. The window size class decides whether the cards get rounded corners.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.mobile.multiprofile.editprofile.component.DescriptionText
import app.ui.image.ImageButton
import com.lanlania.garlador.mobile.multiprofile.ui.component.ProfileNameTextField
import com.lanlania.garlador.mobile.multiprofile.ui.component.NetworkImage
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import androidx.compose.material3.Switch
import app.topbar.TopBar

@Composable
fun NameInputField(
    state: EditProfileInfoUiState,
    onNameChanged: (String) -> Unit,
    onSave: () -> Unit,
    onAvatarClick: () -> Unit,
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(0.dp),
) {
    // One dimension sets both the drawn circle size and the pixel size of the image request, so
    // the loaded image matches the space it fills.
    val avatarSize = dimensionResource(2131166670)
    // Converts with the current screen density; for example, 80dp at density 2.0 gives 160px for
    // both width and height.
    val avatarSizePx = with(LocalDensity.current) { avatarSize.roundToPx() }
    val avatarUrl = rememberImageUrl(state.avatarUrl, avatarSizePx, avatarSizePx)

    Surface(
        modifier = modifier,
        shape = shape,
        color = ColorPalette.deepBlue,
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(2131166656)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166658)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Used for both the name field and the save button so they line up; in a 400px-wide
            // column each is 224px wide, and both share the same fixed height.
            val fieldModifier = Modifier
                .fillMaxWidth(0.56f)
                .height(dimensionResource(2131166659))
            // The avatar only opens the picker while the profile can be edited.
            val avatarClickModifier = remember(onAvatarClick, state.isEditMode) {
                Modifier.clickable {
                    if (state.isEditMode) {
                        onAvatarClick()
                    }
                }
            }
            // Clipping comes before the click modifier, so the click ripple is drawn inside the
            // circle and not in the square around it.
            NetworkImage(
                avatarUrl,
                Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .then(avatarClickModifier),
                true,
            )
            // Receives isEditMode as well, so edit mode controls both the name field and the
            // avatar tap.
            ProfileNameTextField(
                state.name,
                onNameChanged,
                fieldModifier,
                state.isEditMode,
            )
            val buttonColors = primaryButtonColors()
            val isSaveEnabled = state.isSaveEnabled
            val buttonVerticalPadding = dimensionResource(2131166675)
            val buttonHorizontalPadding = dimensionResource(2131166660)
            // Whether save is enabled depends only on state.isSaveEnabled, which comes from the
            // view model; this card never checks the name itself.
            AppButton(
                fieldModifier,
                onSave,
                enabled = isSaveEnabled,
                colors = buttonColors,
                padding = PaddingValues(
                    horizontal = buttonHorizontalPadding,
                    vertical = buttonVerticalPadding,
                ),
                textRes = 2132084004,
            )
        }
    }
}
@Composable
fun LockToggleRow(
    isLocked: Boolean,
    onLockChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(0),
) {
    // Builds the label as fixed text, a space, and a status word. The status word and its colour
    // both depend on isLocked, so the label always matches the switch.
    val lockText = buildAnnotatedString {
        append(stringResource(2132083934))
        append(" ")
        withStyle(SpanStyle(color = if (isLocked) ColorPalette.grayPurple else ColorPalette.lightSlate)) {
            append(stringResource(if (isLocked) 2132082736 else 2132083002))
        }
    }
    Surface(
        modifier = modifier,
        shape = shape,
        color = ColorPalette.deepBlue,
    ) {
        val contentPadding = PaddingValues(
            horizontal = dimensionResource(2131166656),
            vertical = dimensionResource(2131166654),
        )
        Column(modifier = Modifier.padding(contentPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AnnotatedTextBlock(text = lockText)
                // The switch only reports the requested value through onLockChanged; it changes
                // position only after the caller passes a new isLocked back in.
                Switch(checked = isLocked, onCheckedChange = onLockChanged)
            }
            // This gap uses the same dimension as the spacing between cards, so the description
            // sits at the same distance as the cards from each other.
            Spacer(modifier = Modifier.height(dimensionResource(2131166658)))
            DescriptionText(stringResource(2132083498))
        }
    }
}
@Composable
fun TextActionRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(0),
) {
    // The whole card is clickable, and the trailing icon button below calls the same onClick, so
    // tapping either one fires the callback once.
    Surface(
        modifier = modifier
            .clickable(onClick = onClick),
        shape = shape,
        color = ColorPalette.deepBlue,
    ) {
        val contentPadding = PaddingValues(
            horizontal = dimensionResource(2131166656),
            vertical = dimensionResource(2131166654),
        )
        Column(modifier = Modifier.padding(contentPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TitleText(
                    text = stringResource(2132083918),
                )
                ProfileIconButton(
                    onClick = onClick,
                    contentDescription = stringResource(2132083034),
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(2131166658)))
            DescriptionText(stringResource(2132083919))
        }
    }
}
/**
 * Built like TextActionRow, but with an icon beside the title; the whole card and the trailing
 * button both call onClick.
 */
@Composable
fun ProfileActionRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(0),
) {
    Surface(
        modifier = modifier
            .clickable(onClick = onClick),
        shape = shape,
        color = ColorPalette.deepBlue,
    ) {
        val contentPadding = PaddingValues(
            horizontal = dimensionResource(2131166656),
            vertical = dimensionResource(2131166654),
        )
        Column(modifier = Modifier.padding(contentPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131166662)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TitleText(
                        text = stringResource(2132083932),
                    )
                    Icon(
                        painter = painterResource(2131231424),
                        contentDescription = stringResource(2132083014),
                        tint = ColorPalette.blueGray,
                    )
                }
                // The same string resource is used as the description of the inline icon and of
                // the trailing button.
                val description: String = stringResource(2132083014)
                ProfileIconButton(
                    onClick = onClick,
                    contentDescription = description,
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(2131166658)))
            DescriptionText(stringResource(2132082763))
        }
    }
}
@Composable
fun EditProfileScreen(viewModel: EditProfileViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new value recomposes the screen.
    val infoState: EditProfileInfoUiState by viewModel.infoState.collectAsStateWithLifecycle()
    val lockState: EditProfileLockUiState by viewModel.lockState.collectAsStateWithLifecycle()
    // True for any window size class that is not compact; it controls both the column width helper
    // and the card corner radius.
    val isEnabled = !WindowSizeClassLocal.current.isCompactWindow
    val title: String = stringResource(2132083116)
    TopBar(
        title,
        viewModel::onBack,
    ) {
        // onProfileActionClick is wrapped in a lambda and becomes the onRowClick handler of
        // ProfileActionRow; the other handlers are passed as method references.
        EditProfileContent(
            infoState,
            lockState,
            isEnabled,
            viewModel::onNameChanged,
            viewModel::onLockChanged,
            viewModel::onSave,
            viewModel::onAvatarClick,
            { viewModel.onProfileActionClick() },
            viewModel::onPlaybackSettingsClick,
        )
    }
}
@Composable
fun EditProfileContent(
    state: EditProfileInfoUiState,
    lockState: EditProfileLockUiState,
    isEnabled: Boolean,
    onNameChanged: (String) -> Unit,
    onLockChanged: (Boolean) -> Unit,
    onSave: () -> Unit,
    onAvatarClick: () -> Unit,
    onRowClick: () -> Unit,
    onPlaybackSettingsClick: () -> Unit
) {
    // The Box fills the screen and centres the column, which matters when adaptiveWidthModifier
    // makes the column narrower than the window.
    Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
        // Padding comes after verticalScroll, so the top gap is part of the scrolled content and
        // scrolls off the screen with it.
        Column(
            modifier = adaptiveWidthModifier(isEnabled)
                .verticalScroll(rememberScrollState())
                .padding(top = dimensionResource(2131166660)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166658)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Compact windows get square, full-width cards (0.dp radius); wider windows get
            // rounded corners using the same dimension as the top padding.
            val cornerRadius = if (isEnabled) dimensionResource(2131166660) else 0.dp
            val shape = RoundedCornerShape(cornerRadius)
            NameInputField(
                state = state,
                onNameChanged = onNameChanged,
                onSave = onSave,
                onAvatarClick = onAvatarClick,
                modifier = Modifier.fillMaxWidth(1f),
                shape = shape,
            )
            // All four cards share one shape and full width, so they keep the same corners and
            // edges in both layouts.
            LockToggleRow(isLocked = lockState.locked, onLockChanged = onLockChanged, modifier = Modifier.fillMaxWidth(1f), shape = shape)
            TextActionRow(onClick = onPlaybackSettingsClick, modifier = Modifier.fillMaxWidth(1f), shape = shape)
            ProfileActionRow(onClick = onRowClick, modifier = Modifier.fillMaxWidth(1f), shape = shape)
        }
    }
}
/**
 * A trailing icon button used by both action rows; they pass the same icon and tint, and only the
 * content description changes per row.
 */
@Composable
fun ProfileIconButton(
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    ImageButton(
        onClick = onClick,
        painter = painterResource(2131231406),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = ColorPalette.iconTintActive.value,
    )
}
/**
 * Takes an AnnotatedString so span colours, such as the lock status colour, are kept, while the
 * bold title style is applied to the whole text.
 */
@Composable
fun AnnotatedTextBlock(
    text: AnnotatedString,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        fontWeight = FontWeight.Bold,
        style = ResourceTextStyles.titleTextStyle()
    )
}
/**
 * Gives plain titles the same bold title style as AnnotatedTextBlock, so plain and styled titles
 * look the same across the cards.
 */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        fontWeight = FontWeight.Bold,
        style = ResourceTextStyles.titleTextStyle()
    )
}
