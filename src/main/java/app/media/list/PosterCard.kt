/*
 * Draws a poster card that takes an equal share of a row. Its aspect ratio comes from a size
 * picked by screen width, and the same size is used to request the image. For a present item, the
 * card shows that image and the item's badges in a fixed order. For a null item, it shows only the
 * surface colour. Both cases stay clickable.
 */
package app.media.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.component.badge.ComingSoonBadge
import com.lanlania.garlador.media_list_mo.R
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import app.screen.ScreenConfiguration
import app.screen.ScreenWidthBreakpoint
import app.mediarow.GridMediaItemModel
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import kotlinx.collections.immutable.persistentListOf
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

@Composable
internal fun RowScope.PosterCard(
	modifier: Modifier,
	screenConfiguration: ScreenConfiguration,
	item: GridMediaItemModel?,
	onClick: () -> Unit,
) {
	// Card size for the current screen width
	val size = remember(screenConfiguration) {
		// when matches widthDp by equality against each breakpoint, so any width that is not one
		// of the three values gets the 228×106 size. The width actually drawn comes from
		// weight(1f); the size only fixes the ratio and the image request.
		when (screenConfiguration.screenWidth.widthDp) {
			ScreenWidthBreakpoint.minimum -> DpSize(328.dp, 152.dp)
			ScreenWidthBreakpoint.small -> DpSize(268.dp, 124.dp)
			ScreenWidthBreakpoint.medium -> DpSize(240.dp, 111.dp)
			else -> DpSize(228.dp, 106.dp)
		}
	}
	// Keyed on the badge list, so sorting reruns only when that list changes. Sorting by ordinal
	// shows badges in BadgeType declaration order, whatever order the item lists them in. A null
	// item or null badges gives an empty list.
	val badges = remember(item?.badges) {
		item?.badges?.sortedWith(compareBy { it.ordinal }) ?: persistentListOf()
	}
	// The ratio is width over height, for example 328/152 ≈ 2.16 at the minimum breakpoint.
	Box(
		modifier = modifier
			.weight(1f)
			.aspectRatio(size.width / size.height)
			.clip(RoundedCornerShape(6.dp))
			.background(color = LocalApplicationColors.current.surfaceColor, shape = RectangleShape)
			.clickable(onClick = onClick),
	) {
		// With no item, only the clipped surface-colour box is drawn, and it still calls onClick.
		if (item != null) {
			// If rememberImageUrl returns null, the drawable resource is used instead. Crop fills
			// the card and trims any overflow.
			AsyncImage(
				model = rememberImageUrl(item.horizontalImageUrl, size) ?: R.drawable.filmir_it,
				contentDescription = null,
				modifier = Modifier.fillMaxSize(),
				placeholder = painterPlaceholder(),
				contentScale = ContentScale.Crop,
			)
			// Badges sit in the bottom-end corner, 12dp in from the edges, laid out left to right
			// in sorted order.
			Row(modifier = Modifier.align(Alignment.BottomEnd).padding(12.dp)) {
				for (badge in badges) {
					when (badge) {
						BadgeType.Free -> FreeBadge()
						BadgeType.ComingSoon -> ComingSoonBadge()
					}
				}
			}
		}
	}
}
