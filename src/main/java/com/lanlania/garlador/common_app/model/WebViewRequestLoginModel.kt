/*
 * Parcelable web-view request; title and url default to empty and the page to Home.
 */
package com.lanlania.garlador.common_app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewRequestLoginModel(
    val title: String = "",
    val url: String = "",
    val startPage: WebViewStartingPage = WebViewStartingPage.Home
) : Parcelable
