/*
 * Renders a Compose notification screen that reads a nullable notification list and an error from
 * a NotificationViewModel, then shows either an empty-state message or a scrolling list of rows
 * under a top bar with a back arrow. NotificationScreen starts two effects keyed on the view
 * model: one calls perform on the context when it is Actionable and then calls
 * getAllReadNotification for each value the notifications flow emits, and the other calls
 * getNotification. New values from either flow recompose the screen and choose between
 * NotificationEmptyState and NotificationList. Each row is a NotificationItem whose publish date
 * is formatted with time zones from the view model's config repository, and row taps go back out
 * through onItemClicked.
 */
package com.lanlania.garlador.usermenu_mo.notification.notificationscreen

import app.di.analytics.Actionable
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garlador.model.TimeZonesInfoModel
import com.garlador.repository.user.model.NotificationDataModel
import com.lanlania.garlador.common_app.compose.common.CenterTopAppBar
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.usermenu_mo.R
import com.lanlania.garlador.usermenu_mo.notification.NotificationViewModel
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDimens
import com.lanlania.garlador.utils.extension.formatPublishDate
import kotlinx.coroutines.flow.collectLatest
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun NotificationScreen(
    viewModel: NotificationViewModel,
    onItemClicked: (item: NotificationDataModel) -> Unit,
    onBack: () -> Unit
) {
    // Both values are collected only while the lifecycle is at least STARTED, and each new value
    // recomposes this function.
    val notifications by viewModel.notifications.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // Keying on viewModel means the effect restarts only when a different view model instance is
    // passed in, not on every recomposition.
    LaunchedEffect(key1 = viewModel) {
        (context as? Actionable)?.perform()
        // collectLatest cancels the block for an older value if a newer one arrives before
        // getAllReadNotification finishes.
        viewModel.notifications.collectLatest {
            viewModel.getAllReadNotification()
        }
    }
    // This call sits in its own effect because the effect above stays suspended in collectLatest
    // while the flow is active, so code placed after it would not run until the flow completed.
    LaunchedEffect(key1 = viewModel) {
        viewModel.getNotification()
    }

    Scaffold(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.background
            )
            .fillMaxSize(),
        topBar = {
            NotificationTopBar(
                title = stringResource(R.string.name_profile_notification),
                onBack = onBack
            )
        }
    ) { scaffoldPadding ->
        notifications.let {
            // A non-null error shows the empty state only when no list is present. A list that
            // is still null falls through to the else branch, which also shows the empty state.
            if (it?.size == 0 || (error != null && it == null)) {
                NotificationEmptyState()
            } else {
                // For example, a list of three items reaches NotificationList, while an empty list
                // takes the first branch. getTimeZones is called again each time this branch
                // recomposes, and orEmpty turns a null result into an empty list.
                it?.let { list ->
                    NotificationList(
                        items = list,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = scaffoldPadding.calculateTopPadding(),
                                bottom = scaffoldPadding.calculateBottomPadding()
                            ),
                        onItemClicked = onItemClicked,
                        timeZones = viewModel.configRepository.getTimeZones().orEmpty()
                    )
                } ?: run {
                    NotificationEmptyState()
                }

            }
        }
    }
}

/**
 * A null title is shown as empty text, and the back icon has no content description.
 */
@Composable
private fun NotificationTopBar(title: String?, onBack: () -> Unit) {
    Column {
        CenterTopAppBar(
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            title = {
                Text(
                    text = title ?: "",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.ExtraBold,
                    style = ResourceTextStyles.titleTextStyle()
                )
            },
            containerColor = MaterialTheme.colorScheme.background
        )
        // The thin rule under the app bar takes its height from UserMenuDimens.StrokeWidth read as
        // dp.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(UserMenuDimens.StrokeWidth.dp)
                .background(color = ColorPalette.divider)
        )
    }
}

/**
 * Image and message are centred both ways inside a full-size column that fills any space it is
 * given.
 */
@Composable
fun NotificationEmptyState() {
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.dimen_medium_large)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(UserMenuDimens.ItemHeight.dp),
            painter = painterResource(R.drawable.ic_notification_empty),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.dimen_medium_large),
                bottom = dimensionResource(R.dimen.dimen_medium)
            ),
            text = stringResource(R.string.text_no_notification),
            color = ColorPalette.paleBlue,
            style = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
fun NotificationList(
    items: List<NotificationDataModel>,
    timeZones: List<TimeZonesInfoModel>,
    onItemClicked: (item: NotificationDataModel) -> Unit,
    modifier: Modifier
) {
    // LazyColumn composes only the rows currently in view, so NotificationItem runs again as rows
    // scroll in.
    LazyColumn(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.background
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The click modifier goes on the item's outer column, so the whole row, including its top
        // spacer and bottom divider, is the tap target.
        items(items) { model ->
            NotificationItem(
                modifier = Modifier.clickable {
                    onItemClicked(model)
                },
                notificationModel = model,
                list = timeZones
            )
        }
    }
}

@Composable
fun NotificationItem(
    modifier: Modifier = Modifier,
    notificationModel: NotificationDataModel,
    list: List<TimeZonesInfoModel>
) {
    Column(modifier = modifier) {
        Spacer(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.dimen_medium)
                )
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.dimen_default))
        ) {
            // The image box is sized by two dimension resources, and the same sizes are converted
            // to pixels so the image URL can request a matching resolution; for example, 48dp at a
            // density of 2.0 rounds to 96 pixels.
            val containerWidth = dimensionResource(R.dimen.dimen_large)
            val containerHeight = dimensionResource(R.dimen.dimen_extra_large)
            val heightPx = with(LocalDensity.current) { containerHeight.roundToPx() }
            val widthPx = with(LocalDensity.current) { containerWidth.roundToPx() }
            // The image path is prefixed with a slash before rememberImageUrl builds the address.
            // aspectRatio 0.6666667 asks for a width that is two thirds of the height, and clip
            // rounds the corners.
            AsyncImage(
                rememberImageUrl("/" + notificationModel.body?.imageUrl, widthPx, heightPx),
                "profile-image",
                Modifier
                    .size(containerWidth, containerHeight)
                    .aspectRatio(0.6666667f)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.dimen_corner_radius)))
            )
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dimen_medium_small)
                    )
            ) {
                // The caption line appears only when both body and caption are non-null; otherwise
                // the spacer below follows the image column directly.
                notificationModel.body?.caption?.let {
                    Text(
                        text = it,
                        color = ColorPalette.lightGray,
                        style = ResourceTextStyles.secondaryTextStyle.copy(fontWeight = FontWeight.Bold)
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.dimen_medium))
                )
                // minLines = 2 keeps at least two lines of height even for a one-line description,
                // so rows stay closer to the same height.
                notificationModel.body?.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorPalette.lightSlate,
                        style = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight.Bold),
                        minLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.dimen_small))
                )
                // formatPublishDate receives the raw publish date, a fixed prefix string and the
                // time zone list. The second let shows the text only when publishDate is non-null
                // and the formatter returns a non-null result.
                notificationModel.publishDate?.let {
                    formatPublishDate(it, "\u0632\u0645\u0627\u0646 \u0627\u0646\u062a\u0634\u0627\u0631:", list)
                }?.let {
                    Text(
                        text = it,
                        color = ColorPalette.paleBlue,
                        style = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }

        // The vertical padding gives the divider space above and below, separating this row from
        // the next.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.dimen_default),
                    vertical = dimensionResource(R.dimen.dimen_medium_large)
                )
        )
    }
}
