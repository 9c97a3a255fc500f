/*
 * Keeps one composable lambda that shows a Text from a string resource, stored as a single object
 * value rather than created again on each use.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.e0

object ComposableSingletons {
    object ColdStartButtonsKt {
        // Text content of the AppButton in ColdStartButtons
        val `lambda-1`: @Composable e0.() -> Unit = {
            Text(stringResource(h.K))
        }
    }
}
