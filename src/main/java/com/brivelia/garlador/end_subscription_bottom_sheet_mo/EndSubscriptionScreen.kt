/*
 * Shows a dialog about how much of the subscription remains, with one button that closes it and
 * one that leads to subscribing. The composable builds the day-count message through
 * buildRemainingDaysText and hands the two callbacks straight to the buttons. The caller therefore
 * owns all navigation and dismissal.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.microsoft.clarity.i3.q
import com.microsoft.clarity.iv.d
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.kl.h
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.utils.extension.toPersianDigits

@Composable
fun EndSubscriptionScreen(
    modifier: Modifier = Modifier,
    styles: d = remember { d() },
    remainedDays: Int?,
    close: () -> Unit,
    goToSubscription: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed only on remainedDays, so the styled message is rebuilt when the count changes and
    // reused across other recompositions.
    val remainsDayText = remember(key1 = remainedDays) {
        context.buildRemainingDaysText(remainedDays, styles.d())
    }

    // close serves both the first button and onDismiss, so dismissing the dialog and pressing that
    // button reach the caller the same way. Both buttons take weight 1f and split the row evenly
    // around the spacer.
    AppDialogContainer(
        title = stringResource(id = h.U0),
        modifier = modifier,
        bottomButtons = {
            AppButton(
                text = {
                    Text(
                        text = stringResource(id = h.a0),
                        style = styles.a()
                    )
                },
                onClick = close,
                modifier = Modifier.weight(1f),
                style = com.microsoft.clarity.zl.c.d()
            )
            Spacer(modifier = Modifier.width(styles.e()))
            AppButton(
                text = {
                    Text(
                        text = stringResource(id = h.z3),
                        style = styles.a()
                    )
                },
                modifier = Modifier.weight(1f),
                onClick = goToSubscription,
            )
        },
        onDismiss = close
    ) {
        Image(
            painter = painterResource(id = c.t1), 
            contentDescription = "", 
            modifier = Modifier.size(styles.b())
        ) 
        Spacer(modifier = Modifier.height(styles.e()))
        // Shows the message from buildRemainingDaysText, whose own styled range covers only the
        // digits, while this style and color apply to the whole text.
        Text(
            text = remainsDayText,
            style = styles.c(),
            color = com.microsoft.clarity.yl.c.B(),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(styles.f()))
        Text(
            text = stringResource(id = h.E),
            style = styles.c(),
            color = com.microsoft.clarity.yl.c.B(),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Builds the remaining-days message with the day count styled by [numberStyle];
 * a missing or zero count yields the expired message, a negative one yields empty text.
 */
fun Context.buildRemainingDaysText(
    remainedDays: Int?,
    numberStyle: q
): AnnotatedString = buildAnnotatedString {
    if (remainedDays == null || remainedDays == 0) {
        append(getString(h.I4))
    } else if (remainedDays > 0) {
        val persianDays = remainedDays.toString().toPersianDigits()
        val txt = getString(h.H4, persianDays)
        // The builder is still empty here, so offsets found in txt are the same offsets in the
        // final text. For 12 days, the two converted digits are located in the formatted message,
        // and exactly that two-character range gets numberStyle once txt is appended.
        val startIndex = txt.indexOf(persianDays)
        addStyle(numberStyle, startIndex, startIndex + persianDays.length)
        append(txt)
    }
}
