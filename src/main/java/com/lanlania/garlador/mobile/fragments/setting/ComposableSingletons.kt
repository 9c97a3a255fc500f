/*
 * Holds two composable lambdas as stored values, and each getter returns that same stored instance
 * on every call instead of building a new lambda. The option-list lambda ignores its receiver of
 * type c and only calls optionListSpacer.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.microsoft.clarity.bs.h
import com.microsoft.clarity.s0.c
import com.lanlania.garlador.mobile.ui.optionListSpacer

object ComposableSingletons {
    object PlayerSettingsScreenKt {
        val optionListItemLambda: @Composable c.() -> Unit = {
            optionListSpacer()
        }
        /**
         * A null content description leaves this icon with no accessibility label.
         */
        val iconLambda: @Composable () -> Unit = {
            Icon(painterResource(h.d), null)
        }

        fun getOptionListItem(): @Composable c.() -> Unit {
            return optionListItemLambda
        }

        fun getIcon(): @Composable () -> Unit {
            return iconLambda
        }
    }
}
