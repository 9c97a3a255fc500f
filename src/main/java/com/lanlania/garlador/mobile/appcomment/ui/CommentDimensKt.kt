package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

val SmallSpacing = 8.dp
val MediumSpacing = 12.dp
val LargeSpacing = 16.dp
val ExtraLargeSpacing = 32.dp
/**
 * A 32 by 32 dp square, tied to ExtraLargeSpacing.
 */
val AvatarSize = DpSize(ExtraLargeSpacing, ExtraLargeSpacing)

val SectionSpacing = 24.dp
val LargeButtonHeight = 40.dp
val IllustrationSize = 120.dp
/**
 * Same value as the button height, 40dp.
 */
val MinTouchTarget = LargeButtonHeight

/** The comment field is at least as tall as a large button. */
val MinInputHeight = LargeButtonHeight

/** The gap above the comments tab's content and below its list. */
val commentsSpacing = SectionSpacing
