/*
 * Holds ready-made composable lambdas of the (Modifier) -> Unit shape that the section classes
 * take as content, so a caller can choose an image or layout without building one. The two image
 * lambdas resolve fixed relative paths through ImageUrlUtils and pass the caller's modifier on to
 * NetworkImage.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common.utils.ImageUrlUtils

internal object VoidLiveComposables {
    val posterImageLambda: @Composable (Modifier) -> Unit = { modifier ->
        NetworkImage(
            modifier = modifier,
            url = ImageUrlUtils.resolveUrl("/Content/Upload/Images/63c90687-59f9-4f60-992b-7ff11fa2ebae.jpg"),
        )
    }

    val backdropImageLambda: @Composable (Modifier) -> Unit = { modifier ->
        NetworkImage(
            modifier = modifier,
            url = ImageUrlUtils.resolveUrl("/Content/Upload/Images/82a6b1fc-3f04-47f1-9149-757f1f2d9df9.jpg"),
        )
    }

    val VoidLiveSectionLambdaOne: @Composable (Modifier) -> Unit = { modifier ->
        VoidLivePortrait(modifier = modifier)
    }

    val VoidLiveSectionLambdaTwo: @Composable (Modifier) -> Unit = { modifier ->
        VoidLiveLandscape(modifier = modifier)
    }
}
