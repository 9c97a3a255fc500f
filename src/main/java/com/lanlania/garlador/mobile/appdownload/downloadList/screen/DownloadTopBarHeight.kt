package com.lanlania.garlador.mobile.appdownload.downloadList.screen

import androidx.compose.ui.unit.dp

/** The downloads page's top bar height. */
val DownloadTopBarHeight = 24.dp
