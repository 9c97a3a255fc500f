/*
 * Shows publishTime through textBadge with the caller's modifier, plus values read once from c.a
 * and passed in as the second and fourth arguments.
 */
package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.microsoft.clarity.i2.l1
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.yl.c

@Composable
fun PublishBadge(modifier: Modifier = Modifier, publishTime: String) {
    val publishBadge = c.a
    textBadge(
        modifier,
        l1.b.j(listOf(w1.i(publishBadge.w()), w1.i(publishBadge.h()))),
        publishTime,
        publishBadge.a()
    )
}
