/*
 * Builds a profile switcher shown inside an app dialog container. ProfileBottomSheet sets the
 * container's width and shape and hands everything to ProfileBottomSheetContent, which stacks the
 * profile section, an optional subscription banner and a closing button. The profile section
 * splits the incoming list: the active profile goes into a header next to a manage-profiles entry,
 * and the rest go into a lazy list. Most composables take isTablet and use it to pick text styles,
 * icon sizes and button widths. Callbacks are passed down unchanged, except that tapping the
 * active profile and pressing the bottom button both call onDismiss.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import app.di.results.ProfileListItem
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import app.dialog2.AppDialogContainer
import app.dialog2.defaultDialogStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.sp
import app.badge.SubscriptionUiStatus
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun BackButton(
    modifier : Modifier = Modifier,
    onBackButtonClicked : () -> Unit,
    isTablet : Boolean
){

    // Tablets stretch the button across the sheet, inset 18dp on each side, while phones get the
    // fixed itemWidth. The caller's modifier comes first in both branches, so its own settings
    // apply before the width.
    val buttonModifier= if(isTablet) {
        modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
    } else {
        modifier.width(itemWidth)
    }

    // The vertical padding is chained after whichever width was chosen, so both layouts get the
    // same space above and below the button.
    ButtonWithIcons(
        modifier = buttonModifier
            .padding(
                top = dimensionResource(id = R.dimen.space33),
                bottom = dimensionResource(id = R.dimen.space9)
            ),
        onClick = onBackButtonClicked,
        textStyle = ResourceTextStyles.captionTextStyle(),
        colors = ButtonColors(
            ColorPalette.blueGray,
            ColorPalette.white,
            ColorPalette.mutedBlue,
            ColorPalette.white,
            ColorPalette.paleBlue,
            ColorPalette.lightGray,
            ColorPalette.paleBlue,
            ColorPalette.white,
            null,
            null
        ),
        textRes = R.string.retry
    )
}

@Composable
fun ProfileHeader(
    modifier: Modifier = Modifier,
    onSettingButtonClicked: () -> Unit,
    onCurrentActiveProfileClicked: () -> Unit,
    currentActiveProfile: ProfileListItem.UserProfileUiModel?,
    isTablet: Boolean
) {
    // SpaceBetween puts the manage entry at the start and the active profile at the end.
    // ProfileRow fills the width, so it takes whatever space the manage entry leaves.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ManageProfilesButton(
            onClick = onSettingButtonClicked,
            isTablet = isTablet
        )
        // With no active profile, the image URL is null and the title is empty, so only the
        // placeholder avatar shows. The header row never shows a lock.
        ProfileRow(
            imageUrl = currentActiveProfile?.imageUrl,
            isLocked = false,
            title = currentActiveProfile?.username ?: "",
            onClick = onCurrentActiveProfileClicked,
            isTablet = isTablet
        )
    }
}
@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isTablet: Boolean
) {
    // The label and the round icon sit at the end of the row, and the whole row width is tappable.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.settings),
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.space11)),
            color = ColorPalette.black,
            style = if (isTablet) ResourceTextStyles.captionTextStyle()
            else ResourceTextStyles.bodyTextStyle()
        )
        // The clip comes before the background, so the rectangular fill is cut to a circle. The
        // size is applied last and sets the circle's diameter.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(shape = RectangleShape, color = ColorPalette.blueGray)
                .size(dimensionResource(id = R.dimen.space32)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_setting),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.space31))
            )
        }
    }
}

@Composable
fun ProfileBottomSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    profiles: List<ProfileListItem>,
    onProfileClicked: (ProfileListItem) -> Unit,
    onNewProfileClicked: () -> Unit,
    currentActiveProfileId: Long?,
    onSettingButtonClicked: () -> Unit,
    isTablet: Boolean,
    subscriptionStatus: SubscriptionUiStatus?,
) {
    // Shadows the top-level dialogWidth. On tablets, Dp.Unspecified leaves the width modifier
    // without a width of its own, so the container's incoming constraints decide it.
    val dialogWidth: Dp = if (isTablet) Dp.Unspecified else dialogWidth

    // The header slot is empty, and only the shape of the default white dialog style is replaced
    // with the rounded dialogShape.
    AppDialogContainer(
        modifier = modifier.width(dialogWidth),
        style = defaultDialogStyle(
            backgroundColor = ColorPalette.white,
        ).copy(shape = dialogShape),
        header = {},
    ) {

        ProfileBottomSheetContent(
            subscriptionStatus = subscriptionStatus,
            isTablet = isTablet,
            onDismiss = onDismiss,
            onProfileClicked = onProfileClicked,
            onNewProfileClicked = onNewProfileClicked,
            profiles = profiles,
            currentActiveProfileId = currentActiveProfileId,
            onSettingButtonClicked = onSettingButtonClicked
        )
    }
}

@Composable
fun ProfileAvatarItem(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String?,
    isTablet: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.space11)),
            color = ColorPalette.black,
            style = if (isTablet) ResourceTextStyles.captionTextStyle()
            else ResourceTextStyles.bodyTextStyle()
        )
        // Asks rememberImageUrl for a 300×300 image. When it returns null, for example with no
        // URL, the placeholder drawable id becomes the model itself. The same drawable is shown
        // while a real image loads.
        AsyncImage(
            model = rememberImageUrl(
                urlPath = imageUrl, width = 300, height = 300
            ) ?: R.drawable.placeholder_30_45,
            contentDescription = null,
            modifier = Modifier
                .size(
                    dimensionResource(id = R.dimen.space32)
                )
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.placeholder_30_45)
        )
    }
}

@Composable
fun ProfileRow(
    imageUrl: String?,
    isLocked: Boolean,
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isTablet: Boolean
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The lock icon is drawn at the start of the row only for locked profiles.
        if (isLocked) {
            Image(
                painter = painterResource(R.drawable.lock),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._26sdp)),
                colorFilter = ColorFilter.tint(ColorPalette.softRed)
            )
        }
        // The weighted spacer takes all leftover width, so the avatar stays at the end of the row
        // whether or not the lock is shown.
        Spacer(modifier = Modifier.weight(1f))
        ProfileAvatarItem(
            title = title,
            imageUrl = imageUrl,
            isTablet = isTablet
        )
    }
}
@Composable
fun ProfileDivider(modifier: Modifier = Modifier) {
    // The divider gets footerSpacing above and below it.
    HorizontalDivider(
        modifier = modifier.padding(vertical = footerSpacing),
        color = ColorPalette.paleBlue
    )
}

@Composable
fun ProfileList(
    modifier: Modifier = Modifier,
    profiles: List<ProfileListItem>,
    onProfileClicked: (ProfileListItem) -> Unit,
    onNewProfileClicked: () -> Unit,
    isTablet: Boolean
) {

    // Caches the list-building lambda, keyed on all four inputs, so LazyColumn receives the same
    // content instance across recompositions until one of them changes. A caller that passes new
    // callback lambdas on every recomposition rebuilds it each time. ProfilesListContent is called
    // with these inputs, and the function it returns is applied to the LazyListScope.
    val listId: LazyListScope.() -> Unit = remember(
        profiles,
        onNewProfileClicked,
        isTablet,
        onProfileClicked
    ) {
        { ProfilesListContent(profiles, onNewProfileClicked, isTablet, onProfileClicked)(this) }
    }

    // Items are aligned to the end and separated by listSpacing.
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(listSpacing),
        content = listId,
    )
}

@Composable
fun ProfileSheetContent(
    modifier: Modifier = Modifier,
    onCurrentActiveProfileClicked: () -> Unit,
    onProfileClicked: (ProfileListItem) -> Unit,
    onNewProfileClicked: () -> Unit,
    profiles: List<ProfileListItem>,
    currentActiveProfileId: Long?,
    onSettingButtonClicked: () -> Unit,
    isTablet: Boolean
) {
    Column(
        modifier = modifier.padding(18.dp),
        horizontalAlignment = Alignment.End
    ) {
        // The first list holds only user profiles whose id equals currentActiveProfileId, and
        // every other item goes to the second. For ids 1, 2, 3 with active id 2, the header shows
        // 2 and the list shows 1 and 3. Items that are not user profiles always land in the list.
        val (currentActiveProfileList, profileList) = profiles.partition {
            it is ProfileListItem.UserProfileUiModel && it.id == currentActiveProfileId
        }
        // If several items share the active id, partition removes all of them from the list, but
        // only the first appears in the header. If nothing matches, the header receives null. The
        // cast cannot fail for a matched item and only narrows the type.
        val currentActiveProfile = currentActiveProfileList.firstOrNull() as? ProfileListItem.UserProfileUiModel
        //Header Section
        ProfileHeader(
            onSettingButtonClicked = onSettingButtonClicked,
            onCurrentActiveProfileClicked = onCurrentActiveProfileClicked,
            currentActiveProfile = currentActiveProfile,
            isTablet = isTablet
        )
        // The divider separates the active profile in the header from the other profiles.
        ProfileDivider()
        //Profiles Section
        ProfileList(
            profiles = profileList,
            onProfileClicked = onProfileClicked,
            onNewProfileClicked = onNewProfileClicked,
            isTablet = isTablet
        )
    }
}

@Composable
fun ManageProfilesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isTablet: Boolean
) {
    // clickable is applied before the padding, so the vertical padding is part of the tappable
    // area.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = dimensionResource(id = R.dimen.space33)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.manage_profile),
            color = ColorPalette.black,
            style = if (isTablet) ResourceTextStyles.captionTextStyle()
            else ResourceTextStyles.bodyTextStyle()
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.space21)))
        // On tablets the icon uses the space31 dimension, and on phones a fixed 18dp. It is tinted
        // the same soft red as the lock icon.
        Image(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .size(if (isTablet) dimensionResource(id = R.dimen.space31) else 18.dp),
            colorFilter = ColorFilter.tint(ColorPalette.softRed)
        )
    }
}

@Composable
fun SubscriptionBanner(
    modifier: Modifier = Modifier,
    subscriptionDescription: String,
    buttonText: String,
    subscriptionBackground: Color,
    onButtonClicked: () -> Unit,
    isTablet: Boolean
) {
    // The background is drawn before the paddings, so the colour fills the padded area too. The
    // top padding comes from a dimension resource, and the bottom is a fixed 18dp.
    Column(
        modifier = modifier
            .background(subscriptionBackground, RectangleShape)
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .padding(top = dimensionResource(id = R.dimen.space31), bottom = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = subscriptionDescription, color = ColorPalette.white,
            style = if (isTablet) ResourceTextStyles.bodyTextStyle() else
                ResourceTextStyles.subtitleTextStyle()
        )
        Spacer(modifier = Modifier.height(18.dp))
        // Uses the same width rule as BackButton: full width on tablets, itemWidth on phones.
        ButtonWithIcons(
            modifier = Modifier.then(if(isTablet) Modifier.fillMaxWidth() else
                Modifier.width(itemWidth)),
            onClick = onButtonClicked,
            colors = primaryButtonColors(),
            text = buttonText,
            textStyle = if (isTablet) ResourceTextStyles.captionTextStyle()
            else ResourceTextStyles.captionTextStyle().copy(fontSize = buttonFontSize)
        )
    }
}

/** Width of the sheet on phones; tablets leave the width to the dialog host. */
private val dialogWidth = ProfileBottomSheetDimens.largeWidth

/** Width of the buttons on phones. */
private val itemWidth = ProfileBottomSheetDimens.smallWidth

/**
 * Replaces the shape of the default dialog style in ProfileBottomSheet, giving 16dp rounded
 * corners.
 */
private val dialogShape = RoundedCornerShape(16.dp)

/** Space above and below the divider between the active profile and the others. */
private val footerSpacing = ProfileBottomSheetDimens.mediumSpacing

/** Space between the rows of the profile list. */
private val listSpacing = ProfileBottomSheetDimens.smallSpacing

/** Caption size of the subscription button on phones. */
private val buttonFontSize = ProfileBottomSheetDimens.smallTextSize

/**
 * The sheet body: the profiles (tapping the active one closes the sheet), the subscription banner
 * when a status is known, and the back button that closes the sheet.
 */
@Composable
fun ProfileBottomSheetContent(
    subscriptionStatus: SubscriptionUiStatus?,
    isTablet: Boolean,
    onDismiss: () -> Unit,
    onProfileClicked: (ProfileListItem) -> Unit,
    onNewProfileClicked: () -> Unit,
    profiles: List<ProfileListItem>,
    currentActiveProfileId: Long?,
    onSettingButtonClicked: () -> Unit,
) {
    // Children are centred horizontally, so the phone-width buttons sit in the middle of the
    // sheet.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        ProfileSheetContent(
            onCurrentActiveProfileClicked = onDismiss,
            onProfileClicked = onProfileClicked,
            onNewProfileClicked = onNewProfileClicked,
            profiles = profiles,
            currentActiveProfileId = currentActiveProfileId,
            onSettingButtonClicked = onSettingButtonClicked,
            isTablet = isTablet,
        )
        // The banner appears only when a status is given. Its description is converted with
        // toString. A null descriptionColor falls back to blueGray, and otherwise the value is
        // wrapped with Color(). The banner button calls the status's own action directly.
        subscriptionStatus?.let { status ->
            SubscriptionBanner(
                subscriptionDescription = status.description.toString(),
                buttonText = status.actionText,
                subscriptionBackground = status.descriptionColor?.let { Color(it) } ?: ColorPalette.blueGray,
                onButtonClicked = status.action,
                isTablet = isTablet,
            )
        }
        // Always the last element, whatever the status. It calls the same onDismiss used for
        // tapping the active profile.
        BackButton(onBackButtonClicked = onDismiss, isTablet = isTablet)
    }
}
