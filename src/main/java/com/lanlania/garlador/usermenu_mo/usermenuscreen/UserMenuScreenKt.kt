/*
 * Renders the user menu screen in Compose. UserMenuScreen picks the side padding from the window
 * width class, reads the unread notification count and whether a user token exists, and passes
 * them to UserMenuContent. UserMenuContent places an optional drawer button over a scrollable
 * MenuList. MenuList builds MenuRow entries, some only for token holders (isAdult) or only outside
 * restricted builds, and reports each tap as that row's title string id. UserMenuScreen turns that
 * id into a destination through userMenuDestinationOf and hands it to the view model; ids without
 * a mapping cause nothing. ProfileItem is a separate avatar-and-caption item that reports taps
 * with its model.
 */
@file:JvmName("UserMenuScreenKt")

package com.lanlania.garlador.usermenu_mo.usermenuscreen

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.MotionEvent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import app.badge2.DefaultBadge

import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors

import com.garlador.repository.user.model.MultiProfileDataModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.usermenu_mo.R
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel

import app.navigation.helpers.AppUtils

import app.badge.SubscriptionUiStatus

import app.ui.compose.TypographyDefaults
import theme.AppTypography
import app.ui.compose.ColorPalette

/**
 * Draws one circular profile avatar with an optional caption. A selected item uses the larger of
 * two dimensions, has no top padding, a white border and a white caption. An unselected item is
 * smaller, is pushed down by a top padding and has a blueGray caption. Tapping either the avatar
 * or the caption calls onProfileClick with the same model.
 */
@SuppressLint("RememberReturnType")
@Composable
fun ProfileItem(
    model: MultiProfileDataModel,
    isSelected: Boolean,
    modifier: Modifier,
    showOverlayIcon: Boolean,
    onProfileClick: (MultiProfileDataModel) -> Unit,
) {
    // The image size drives the column width, the avatar size, the requested pixel size and the
    // ripple radius, so these change together when selection flips.
    val imageSize = if (isSelected) dimensionResource(id = 2131166665) else dimensionResource(id = 2131166661)
    val topPadding = if (isSelected) 0.dp else dimensionResource(id = 2131166662)
    Column(
        modifier = modifier
            .width(imageSize)
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Converts the Dp size to whole pixels for the current density so the requested image
        // matches the drawn size. For example, 48dp at density 2.0 requests a 96 by 96 image, and
        // width and height are always equal.
        val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
        // The path is null when the model has no avatar data or the avatar has no path, and then
        // no URL is built.
        val picturePath = model.avatarDataClass?.picturePath
        val imageUrl = picturePath?.let {
            rememberImageUrl(it, imageSizePx, imageSizePx)
        }
        // Falls back to the placeholder drawable when the profile has no avatar
        val imageModel: Any = imageUrl ?: 2131231293
        // Remembered so the same interaction source, and with it the ripple's press state,
        // survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // The ripple is unbounded with a radius of half the image size, so it covers the circular
        // avatar rather than the box's rectangle. For example, an 80dp image gets a 40dp ripple.
        Box(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = imageSize / 2, color = ColorPalette.white),
                onClick = { onProfileClick(model) },
            ),
        ) {
            // The image is clipped to a circle before the border is drawn, and then() adds the
            // border only for the selected item, so unselected avatars get no outline.
            AsyncImage(
                model = imageModel,
                contentDescription = "profile-image",
                modifier = Modifier
                    .size(imageSize)
                    .clip(CircleShape)
                    .then(if (isSelected) Modifier.border(1.dp, ColorPalette.white, CircleShape) else Modifier),
                placeholder = painterResource(id = 2131231293),
            )
            // When requested, an icon on a slateBlue circle is drawn at the avatar's bottom-start
            // corner, above the image because it comes later in the Box.
            if (showOverlayIcon) {
                Icon(
                    painter = painterResource(id = 2131231425),
                    contentDescription = null,
                    modifier = Modifier
                        .background(ColorPalette.slateBlue, CircleShape)
                        .align(Alignment.BottomStart)
                        .padding(dimensionResource(id = 2131166664)),
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.value_14dp)))
        // A null caption draws no text, but the spacer above is still added, so the spacing below
        // the avatar stays the same.
        model.caption?.let { caption ->
            Text(
                caption,
                modifier = Modifier.clickable { onProfileClick(model) },
                color = if (isSelected) ColorPalette.white else ColorPalette.blueGray,
                maxLines = 2,
                style = AppTypography.subtitleTextStyle().copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }
}

/**
 * Entry point of the menu. It gathers state from the two view models and UserDataKeeper, and turns
 * row taps into destinations for UserMenuViewModel.
 */
@Composable
fun UserMenuScreen(
    viewModel: UserMenuViewModel,
    unreadNotificationViewModel: NotificationBadgeViewModel,
    onMenuClicked: () -> Unit,
    windowSizeClass: AppWindowSizeClass,
    subscriptionUiStatus: SubscriptionUiStatus,
) {
    // With the default lifecycle state, the count is collected only while the lifecycle is at
    // least STARTED. The State is read inside the lambda below, so the read happens when MenuRow
    // calls it, not here.
    val unreadCount = unreadNotificationViewModel.unreadCount.collectAsStateWithLifecycle()
    Surface(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The when covers all three width classes. For example, Medium gives 60dp on each side of
        // the list.
        val horizontalPadding = when (windowSizeClass.widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> 18.dp
            AppWindowWidthSizeClass.Medium -> 60.dp
            AppWindowWidthSizeClass.Expanded -> 112.dp
        }
        // isAdult is true when UserDataKeeper has a token, and it decides which rows and the
        // activation card appear. Taps arrive as string ids; an id that userMenuDestinationOf maps
        // to null is dropped by the safe call, so that row does nothing.
        UserMenuContent(
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
            isAdult = UserDataKeeper.hasToken(),
            subscriptionUiStatus = subscriptionUiStatus,
            horizontalPadding = horizontalPadding,
            notificationEnabled = viewModel.notificationEnabled,
            unreadNotificationCount = { unreadCount.value.toString() },
            onMenuClicked = onMenuClicked,
            onClick = { key -> userMenuDestinationOf(key)?.let(viewModel::onUserMenuItemsClick) },
            windowSizeClass = windowSizeClass,
        )
    }
}

/**
 * The destination a row opens, keyed by the row's title string id and joined by name: the password
 * is changed on the account page, the subscriptions are the purchase page's, the storage is cleared
 * on the downloads page. Rows with no page or action in the tree (languages, gallery, the two rows
 * under numeric ids; README) give null.
 */
private fun userMenuDestinationOf(key: Any?): UserMenuDestination? = when (key) {
    // The notification row is shown only when notifications are enabled, the build is not
    // restricted and a token exists.
    R.string.notice_alert_dialog -> UserMenuDestination.NotificationDestination
    R.string.change_password -> UserMenuDestination.AccountDestination
    // The list row and the card's pack button both lead to the same purchase destination.
    R.string.my_subscriptions -> UserMenuDestination.BuySubscriptionDestination
    R.string.garlador_pack -> UserMenuDestination.BuySubscriptionDestination
    // The free activation button in the card, which only appears without a token, opens the gift
    // destination.
    R.string.garlador_free_activation -> UserMenuDestination.GiftDestination
    R.string.send_feedback -> UserMenuDestination.SupportDestination
    // The clear storage row is shown only to token holders.
    R.string.common_clear_storage -> UserMenuDestination.DownloadsDestination
    else -> null
}

/** Named so the restart lambda (UserMenuSectionContent) calls it from Java despite its Dp. */
@JvmName("UserMenuContent")
@Composable
fun UserMenuContent(
    modifier: Modifier,
    isAdult: Boolean,
    subscriptionUiStatus: SubscriptionUiStatus,
    horizontalPadding: Dp,
    notificationEnabled: Boolean,
    unreadNotificationCount: @Composable () -> String,
    onMenuClicked: () -> Unit,
    onClick: (Any?) -> Unit,
    windowSizeClass: AppWindowSizeClass,
) {
    // The scroll state is remembered here and attached to MenuList through verticalScroll, so the
    // scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Box(
        modifier.fillMaxSize(),
    ) {
        // The drawer button appears only at expanded width. A zIndex of 2 keeps it drawn above
        // MenuList, which fills the same Box and would otherwise be drawn on top of it because it
        // comes later.
        if (windowSizeClass.isExpandedWidth()) {
            IconButton(
                onClick = onMenuClicked,
                modifier = Modifier
                    .zIndex(2f)
                    .align(Alignment.TopStart)
                    .padding(start = 12.dp, top = 16.dp),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_drawer),
                    contentDescription = null,
                )
            }
        }

        // Padding is applied before verticalScroll, so the whole scrolling area is inset
        // horizontally rather than the content inside it.
        MenuList(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = horizontalPadding)
                .verticalScroll(scrollState),
            unreadNotificationCount = unreadNotificationCount,
            subscriptionUiStatus = subscriptionUiStatus,
            isAdult = isAdult,
            onRowClick = onClick,
            windowSizeClass = windowSizeClass,
            notificationEnabled = notificationEnabled,
        )
    }
}

/**
 * Lays out the menu top to bottom. Each row reports its title string id through onRowClick, and
 * most rows are followed by a slateBlue divider. Without a token the activation card comes first.
 * With a token, notifications and change password come next. Subscriptions and playback language
 * are shown outside restricted builds. App language, gallery, feedback and the two rows with raw
 * ids are always shown. Clear storage is shown last and only with a token.
 */
@Composable
fun MenuList(
    modifier: Modifier,
    unreadNotificationCount: @Composable () -> String,
    subscriptionUiStatus: SubscriptionUiStatus,
    isAdult: Boolean,
    onRowClick: (Any?) -> Unit,
    windowSizeClass: AppWindowSizeClass,
    notificationEnabled: Boolean,
) {
    Column(
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The activation card's buttons share the width equally in portrait. In any other
        // orientation each button is a fixed 100dp.
        if (!isAdult) {
            UserMenuToggleContent(
                onClick = onRowClick,
                fillWidth = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.value_12dp)))
        }
        if (isAdult) {
            // The notification row is the only row that passes the badge count and turns the badge
            // on.
            if (notificationEnabled && !AppUtils.isRestrictedBuild()) {
                MenuRow(
                    rowTitle = stringResource(R.string.notice_alert_dialog),
                    iconRes = R.drawable.notice_icon,
                    badgeCount = unreadNotificationCount,
                    onClick = { onRowClick(R.string.notice_alert_dialog) },
                    showBadge = true,
                )
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = UserMenuDimens.spacing)
                        .background(ColorPalette.slateBlue),
                )
            }

            // Change password is shown only to token holders, with a divider after it.
            MenuRow(
                rowTitle = stringResource(R.string.change_password),
                iconRes = R.drawable.profile_shield,
                onClick = { onRowClick(R.string.change_password) },
            )

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = UserMenuDimens.spacing)
                    .background(ColorPalette.slateBlue),
            )
        }
        // The subscription row appears without a token too, but MenuRow shows the status text only
        // when isAdult is true.
        if (!AppUtils.isRestrictedBuild()) {
            MenuRow(
                stringResource(R.string.my_subscriptions),
                iconRes = R.drawable.my_subscriptions,
                showSubscriptionStatus = true,
                isAdult = isAdult,
                onClick = { onRowClick(R.string.my_subscriptions) },
                subscriptionUiStatus = subscriptionUiStatus,
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = UserMenuDimens.spacing)
                    .background(ColorPalette.slateBlue),
            )
        }
        // The playback language id has no entry in userMenuDestinationOf, so tapping this row
        // opens nothing from UserMenuScreen.
        if (!AppUtils.isRestrictedBuild()) {
            MenuRow(
                stringResource(R.string.set_playback_language),
                iconRes = R.drawable.playback_language,
                onClick = { onRowClick(R.string.set_playback_language) },
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = UserMenuDimens.spacing)
                    .background(ColorPalette.slateBlue),
            )
        }

        // App language and gallery are shown in every state, and neither of their ids maps to a
        // destination.
        MenuRow(
            stringResource(R.string.set_app_language),
            iconRes = R.drawable.language,
            onClick = { onRowClick(R.string.set_app_language) },
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = UserMenuDimens.spacing)
                .background(ColorPalette.slateBlue),
        )

        MenuRow(
            stringResource(R.string.gallery),
            iconRes = R.drawable.ic_gallery,
            onClick = { onRowClick(R.string.gallery) },
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = UserMenuDimens.spacing)
                .background(ColorPalette.slateBlue),
        )

        // The feedback id maps to the support destination.
        MenuRow(
            stringResource(R.string.send_feedback),
            iconRes = R.drawable.feedback,
            onClick = { onRowClick(R.string.send_feedback) },
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = UserMenuDimens.spacing)
                .background(ColorPalette.slateBlue),
        )

        // The title and icon are given as raw resource ids, and the same title id is reported on
        // tap. It has no entry in userMenuDestinationOf, and neither does the next row's id.
        MenuRow(
            stringResource(id = 2132082975),
            iconRes = 2131231613,
            onClick = { onRowClick(2132082975) },
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = UserMenuDimens.spacing)
                .background(ColorPalette.slateBlue),
        )

        MenuRow(
            stringResource(id = 2132082718),
            iconRes = 2131231219,
            onClick = { onRowClick(2132082718) },
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = UserMenuDimens.spacing)
                .background(ColorPalette.slateBlue),
        )

        // The last row has no divider after it.
        if (isAdult) {
            MenuRow(
                stringResource(R.string.common_clear_storage),
                iconRes = R.drawable.delete,
                onClick = { onRowClick(R.string.common_clear_storage) },
            )
        }
    }
}

/**
 * One menu row: an icon and title on the left, and an optional badge or subscription status on the
 * right. Press handling uses raw motion events instead of clickable, so the title turns blueGray
 * while pressed, and onClick fires when the finger is lifted.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MenuRow(
    rowTitle: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
    showSubscriptionStatus: Boolean = false,
    isAdult: Boolean = true,
    badgeCount: @Composable () -> String = { "" },
    onClick: () -> Unit,
    showBadge: Boolean = false,
    subscriptionUiStatus: SubscriptionUiStatus = SubscriptionUiStatus(),
) {
    // Calling the lambda here reads the unread count in this row's scope, so a count change
    // recomposes this row. The default empty string never shows a badge.
    val badgeText = badgeCount()
    // The pressed flag is remembered across recompositions and changes only the title color.
    val isFocused = remember {
        mutableStateOf(false)
    }
    Row(
        modifier = modifier
            .pointerInteropFilter { event ->
                // Highlights the row while it is pressed and fires the click on release
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> isFocused.value = true
                    MotionEvent.ACTION_UP -> {
                        isFocused.value = false
                        onClick()
                    }
                    MotionEvent.ACTION_CANCEL -> isFocused.value = false
                }
                // Returning true consumes every event. After ACTION_DOWN the row therefore keeps
                // receiving the gesture's later events, including the ACTION_UP that triggers
                // onClick.
                true
            }
            .padding(vertical = dimensionResource(id = R.dimen.value_12dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the icon and title all the remaining width, which pushes the badge or
        // status text to the end of the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.value_14dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
            )
            Text(
                rowTitle,
                color = if (isFocused.value) ColorPalette.blueGray else ColorPalette.white,
                style = AppTypography.captionTextStyle().copy(fontWeight = FontWeight.SemiBold),
            )
        }

        // "\u06f0" is the Persian digit zero
        if (showBadge && badgeText != "0" && badgeText != "" && badgeText != "\u06f0") {
            // The badge is drawn only for a count that is not empty and not zero. For example, "3"
            // shows a badge, while "0" and "" do not.
            DefaultBadge(value = badgeText)
        }
        // The status text needs all three conditions: this row asked for it, a token exists, and
        // the build is not restricted.
        if (showSubscriptionStatus && isAdult && !AppUtils.isRestrictedBuild()) {
            // When descriptionColor is null, Color.Gray is converted to ARGB and used instead.
            Text(
                text = subscriptionUiStatus.description.toString(),
                color = Color(subscriptionUiStatus.descriptionColor ?: Color.Gray.toArgb()),
                fontFamily = TypographyDefaults.primaryFontFamily,
                style = AppTypography.captionTextStyle().copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }
}

/**
 * Shows the activation card for users without a token. Its title sits above two buttons, which
 * report the garlador_pack and garlador_free_activation string ids through the same onClick path
 * as the menu rows.
 */
@Composable
fun UserMenuToggleContent(
    onClick: (Any?) -> Unit,
    fillWidth: Boolean,
) {
    // RoundedCornerShape(12) means 12 percent corners. The clip comes before the background so the
    // fill is rounded, and the padding comes after it so the content is inset inside the filled
    // card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12))
            .background(ColorPalette.slateBlue)
            .padding(dimensionResource(id = R.dimen.value_12dp)),
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(id = R.string.premium_activation),
                color = ColorPalette.white,
                style = AppTypography.captionTextStyle().copy(fontWeight = FontWeight.SemiBold),
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.value_12dp)),
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With fillWidth, both buttons take weight 1f, so each gets half of the row's
                // width that is left after the spacer between them.
                ButtonWithIcons(
                    modifier = if (fillWidth) Modifier.weight(1f) else Modifier.width(100.dp),
                    onClick = { onClick(R.string.garlador_pack) },
                    colors = infoButtonColors(),
                    textRes = R.string.garlador_pack,
                )
                Spacer(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.value_14dp)),
                )
                ButtonWithIcons(
                    modifier = if (fillWidth) Modifier.weight(1f) else Modifier.width(100.dp),
                    onClick = { onClick(R.string.garlador_free_activation) },
                    colors = primaryButtonColors(),
                    textRes = R.string.garlador_free_activation,
                )
            }
        }
    }
}
