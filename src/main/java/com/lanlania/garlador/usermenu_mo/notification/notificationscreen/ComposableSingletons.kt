/*
 * Holds composable lambdas as properties of one object: a tinted back-button icon and two preview
 * bodies, one for the notification list and one for the notification screen.
 */
package com.lanlania.garlador.usermenu_mo.notification.notificationscreen

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.wj.i
import com.microsoft.clarity.wj.j

object ComposableSingletons {
    /**
     * The icon size comes from a dimension lookup and the tint from a colour function. The content
     * description is a fixed English string, not a resource.
     */
    val backButtonIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(c.t),
            contentDescription = "Back button",
            modifier = Modifier.size(com.microsoft.clarity.yl.d.c(com.microsoft.clarity.yl.d.b_3)),
            tint = com.microsoft.clarity.yl.c.B()
        )
    }
    /**
     * Feeds NotificationList one i built from nine nulls and a j of three Persian sample strings,
     * plus an empty second list.
     */
    val notificationListPreview: @Composable () -> Unit = {
        NotificationList(
            i(
                null, null, null, null, null, null, null, null, null,
                j(
                    """پیشنهاد آخر هفته""",
                    """پیش از طلوع""",
                    "زمان انتشار: سه شنبه 16 مرداد ساعت 15:35"
                )
            ),
            emptyList()
        )
    }
    /**
     * Renders NotificationScreen using only its default arguments.
     */
    val notificationScreenPreview: @Composable () -> Unit = {
        NotificationScreen()
    }
}
