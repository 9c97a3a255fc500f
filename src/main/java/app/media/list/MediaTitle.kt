/*
 * Shows a clickable image card whose URL is built from title at the tvCardSize pixel size, laid
 * out at smallCardSize and clipped with dimens.rowSpacer as its shape.
 */
package app.media.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.colorPainter
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize
import com.lanlania.garlador.media_list_mo.MediaListDimens

@Composable
fun MediaTitle(
	modifier: Modifier,
	dimens: MediaListDimens,
	title: String,
	onClick: () -> Unit,
) {
	// The image is fetched for tvCardSize but shown at smallCardSize, and FillBounds stretches it
	// to that box.
	AsyncImage(
		url = imageUrlForPxSize(title, dimens.tvCardSize),
		contentDescription = null,
		modifier = Modifier.size(dimens.smallCardSize).clip(dimens.rowSpacer).clickable(onClick = onClick),
		placeholder = colorPainter(),
		contentScale = ContentScale.FillBounds,
	)
}
