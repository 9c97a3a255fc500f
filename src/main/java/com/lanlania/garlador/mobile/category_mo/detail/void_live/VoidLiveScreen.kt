/*
 * Shows the void-live detail screen, choosing its layout by window size. On a compact window, a
 * Box scaffold draws a back button over the content, which is the poster lambda from
 * VoidLiveComposables. On other windows, a Column scaffold puts a row with back and menu buttons
 * above the backdrop lambda. The portrait and landscape composables decode a bundled asset image
 * for display, and NetworkImage shows a remote image, cropped.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import app.ui.compose.ResourceTextStyles

/**
 * Decodes the bundled portrait JPEG and crops it to fill whatever bounds the modifier gives, so
 * the image may be clipped at the edges instead of letterboxed.
 */
@Composable
fun VoidLivePortrait(modifier: Modifier) {
    val context = LocalContext.current
    // remember has no keys, so the asset is opened and decoded once while this composable stays in
    // the composition; use closes the stream as soon as decoding finishes.
    val bitmap = remember { context.resources.assets.open("void-live-portrait.jpg").use { BitmapFactory.decodeStream(it) } }

    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * Same asset decoding as the portrait image, but with the PNG and Image's default scaling, so the
 * whole picture stays visible inside the bounds.
 */
@Composable
fun VoidLiveLandscape(modifier: Modifier) {
    val context = LocalContext.current
    val bitmap = remember { context.resources.assets.open("void-live-landscape.png").use { BitmapFactory.decodeStream(it) } }

    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun VoidLiveScreen(onBack: () -> Unit, openMenu: () -> Unit) {
    val modifier = Modifier
    // The size class is read from a composition local, so a change to it recomposes this function
    // and switches scaffolds.
    if (isCompactWindow(WindowSizeClassLocal.current)){
        VoidLiveScaffold(
            modifier = modifier,
            content = { VoidLiveComposables.posterImageLambda(Modifier) },
            onBack =onBack
        )}
    else
        VoidLiveTopBarScaffold(
            modifier = modifier,
            onBack = onBack,
            onMenuClicked = openMenu,
            content = { VoidLiveComposables.backdropImageLambda(Modifier) }
        )
}

/**
 * Thin wrapper over AsyncImage that always crops and passes no content description.
 */
@Composable
fun NetworkImage(modifier: Modifier , url:String){
    AsyncImage(url, null, modifier, contentScale = ContentScale.Crop)
}


/**
 * Layout used on compact windows: the content fills a full-size Box painted with the theme
 * background.
 */
@Composable
private fun VoidLiveScaffold(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onBack: () -> Unit
) {
    val backgroundColor = MaterialTheme.colorScheme.background
    ContentWrapper {
        Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
            // Box stacks children in call order, so drawing the content first keeps the back
            // button on top of it at the top-start corner.
            content()
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    }
}

/**
 * Layout used on wider windows: buttons and content sit in a Column, so the content starts below
 * the button row and never sits under it.
 */
@Composable
private fun VoidLiveTopBarScaffold(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onMenuClicked: () -> Unit,
    content: @Composable () -> Unit
) {
    // errorColor is the role the app maps to Material background (AppColorScheme), as the compact scaffold uses.
    val backgroundColor = LocalApplicationColors.current.errorColor
    ContentWrapper {
        Column(modifier = modifier.fillMaxSize().background(backgroundColor)) {
            // Back comes first and menu second, left to right.
            Row {
                IconButton(onClick = onBack) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
                IconButton(onClick = onMenuClicked) {
                    Icon(Icons.Filled.Menu, contentDescription = null)
                }
            }
            content()
        }
    }
}

private fun textStyle() = ResourceTextStyles.primaryTextStyle.copy(fontSize = 16.sp)
