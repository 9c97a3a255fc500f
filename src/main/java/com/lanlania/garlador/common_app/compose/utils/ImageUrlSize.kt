package com.lanlania.garlador.common_app.compose.utils

import com.lanlania.garlador.common.utils.ImageLoaderHelper

/** This image's address asking the image server for [width] by [height] pixels. */
fun String.imageUrl(width: Int, height: Int): String =
    ImageLoaderHelper.buildImageUrl(this, width, height)
