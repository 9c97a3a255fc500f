/*
 * Holds composable lambdas as object fields, so each is built once when its object initializes
 * rather than on every composition. The label lambda renders a string resource in a text style.
 * The content lambda stacks two PlayButtonRow instances in a bottom-arranged column, separated by
 * a one-dp divider. Both rows share the same button built by a(...) and no-op click handlers.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.km.a
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common.constant.MediaAction

/**
 * Capture-free composable lambdas of PlayButtonRow.kt.
 */
internal object ComposableSingletons {

    object PlayButtonRowKt {
        /**
         * The RowScope receiver lets this fill a Row-scoped slot even though the body uses no
         * RowScope members.
         */
        val playButtonLabelContent: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(h.a5),
                style = m.a.f()
            )
        }

        @JvmField
        val playButtonRowContent: @Composable () -> Unit = {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Bottom
            ) {

                // This row omits pairButtonText, so PlayButtonRow's default parameter value
                // applies.
                PlayButtonRow(
                    modifier = Modifier,
                    appButton = a(true, com.microsoft.clarity.kl.c.P0, h.q3, MediaAction.Play),
                    playButtonOnClick = {},
                    pairButtonOnClick = {}
                )

                // fillMaxWidth fixes the width to the parent's maximum, so size(1.dp) can only set
                // the height, giving a full-width, one-dp-tall line.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(1.dp)
                        .background(c.a.l())
                )

                // This row differs from the first only by an explicit one-space pairButtonText, so
                // the defaulted and supplied cases appear together.
                PlayButtonRow(
                    modifier = Modifier,
                    appButton = a(true, com.microsoft.clarity.kl.c.P0, h.q3, MediaAction.Play),
                    pairButtonText = " ",
                    playButtonOnClick = {},
                    pairButtonOnClick = {}
                )
            }
        }
    }
}
