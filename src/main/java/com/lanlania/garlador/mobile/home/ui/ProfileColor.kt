package com.lanlania.garlador.mobile.home.ui

import androidx.compose.ui.graphics.Color
import app.ui.compose.ColorPalette
import com.garlador.model.user.UserDataModel

/**
 * Colour of the ring around the profile picture in the home top bar: a user with a subscription
 * gets the accent colour, any other user (or none yet) the muted one.
 */
fun profileColor(palette: ColorPalette, userData: UserDataModel?): Color =
    if (userData?.subscription != null) palette.cyan else palette.blueGray
