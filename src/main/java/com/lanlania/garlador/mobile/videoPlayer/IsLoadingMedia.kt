/*
 * Reports loading while either the media or the ads are still loading.
 */
package com.lanlania.garlador.mobile.videoPlayer

@Suppress("all")
fun isLoadingMedia(media: Boolean, ads: Boolean): Boolean {
    return media || ads
}
