/*
 * Shows a gallery dialog's images full screen on black, one per pager page and each fit whole,
 * with a close mark that dismisses the dialog and a page counter on top.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage

/**
 * The gallery's pictures one per page, starting at the dialog's start index; the page number and
 * a close mark sit on top.
 */
@Composable
fun GalleryContent(dialog: ImageGalleryDialog, modifier: Modifier = Modifier) {
    val images = dialog.modelList
    // The start index is clamped into the list: with 5 images a start of 7 opens page 4 and -1
    // opens page 0; with no images the upper bound is coerced to 0, so coerceIn(0, 0) avoids the
    // exception coerceIn throws when max is below min.
    val pagerState = rememberPagerState(initialPage = dialog.startIndex.coerceIn(0, (images.size - 1).coerceAtLeast(0))) { images.size }
    Box(modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            AsyncImage(model = images[page], contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        }
        // The close mark and the counter come after the pager in the Box, so they are drawn over
        // the images.
        Text(
            text = "✕",
            color = Color.White,
            modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).clickable { dialog.dismiss() },
        )
        // With no images there is no counter, which would otherwise read "1 / 0"; currentPage is
        // zero-based, hence the +1.
        if (images.isNotEmpty()) {
            Text(
                text = "${pagerState.currentPage + 1} / ${images.size}",
                color = Color.White,
                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
            )
        }
    }
}
