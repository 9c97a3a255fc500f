package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * On wide windows the edit cards take the middle part of the width; on compact ones all of it.
 */
fun adaptiveWidthModifier(isAdaptive: Boolean): Modifier =
    if (isAdaptive) Modifier.fillMaxWidth(0.6f) else Modifier.fillMaxWidth(1f)
