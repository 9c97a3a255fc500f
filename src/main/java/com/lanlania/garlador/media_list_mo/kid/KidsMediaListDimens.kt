package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object KidsMediaListDimens {
  public val tinySpacing: Dp = 1.dp

  public val smallSpacing: Dp = 12.dp

  public val mediumSpacing: Dp = 24.dp

  init {
    // return value unused
    20.sp
  }

  // width and height of 24 each, packed into one value
  public val packedItemSize: Long = (24L and 0xffffffffL) or (24L shl 32)
}
