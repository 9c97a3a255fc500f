/*
 * Shows a full-screen, swipeable gallery of the dialog's image URLs over a packaged background
 * image. The screen width is turned into a packed pixel size, which each page passes on when
 * building its sized image URL. The pager starts at the dialog's start index.
 */
package ui.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab.ImageGalleryDialog
import app.ui.lambdas.LambdaDispatcher

@Composable
fun GalleryContent(
    dialog: ImageGalleryDialog,
    modifier: Modifier,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
    val density = LocalDensity.current
    // screen width in px packed into the high 32 bits, height left unset (-1)
    val width = (with(density) { screenWidthDp.dp.roundToPx() }.toLong() shl 32) or (-1L and 0xFFFFFFFFL)

    // Read from dialog.images only on first composition; the saver copies the list into an
    // ArrayList so it can be saved and then restored as-is when the screen is recreated.
    val titles: List<String> = rememberSaveable(
        saver = Saver<List<String>, ArrayList<String>>(
            save = { ArrayList(it) },
            restore = { it },
        ),
    ) { dialog.images }

    // The page count is read through a lambda over the saved list, not over dialog.images.
    val pagerState = LambdaDispatcher.rememberWithResultKey(
        key = "gallery_pager_state",
        defaultValue = dialog.startIndex,
        callbackName = { titles.size },
    )

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first, so it sits behind the pager, unscaled and centered by the Box.
        AsyncImage(
            model = 2131231596,
            contentDescription = null,
            contentScale = ContentScale.None,
        )

        HorizontalPager(
            state = pagerState, modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            pageSpacing = 6.dp,
            verticalAlignment = Alignment.CenterVertically,
            pageContent = { page -> GalleryPageContent(titles, width, page) }
        )
    }
}
