/*
 * Renders one gallery page as a full-width image, asking for a URL sized by the packed width and
 * height value it receives as color.
 */
package ui.gallery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize

@Composable
fun PagerScope.GalleryPageContent(
    titles: List<String>,
    color: Long,
    pageNum: Int,
) {
    // A page index past the end of the list draws nothing instead of throwing.
    titles.getOrNull(pageNum)?.let { image ->
        AsyncImage(
            model = image.imageUrlForPxSize(color),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
