/*
 * Composes the end-of-subscription dialog. A styled message is built from the remaining-days count
 * and passed into AvatarDimens as the body, while EndSubscriptionButtonsContent supplies the
 * footer. Both the close action and the cancel button call the same close callback.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.foundation.layout.Row
import app.dialog2.AppDialog
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.utils.extension.toPersianDigits

@Composable
fun EndSubscriptionDialog(
    modifier: Modifier = Modifier,
    styles: EndSubscriptionStyles = remember { EndSubscriptionStyles() },
    durationInt: Int?,
    close: () -> Unit,
    goToSubscription: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on durationInt only, so the message is rebuilt only when the day count changes.
    val message =
        remember(durationInt) {
            buildAnnotatedString {
                when (val duration = durationInt) {
                    // When durationInt is null or 0, the message is the plain renew prompt. A
                    // negative value matches no branch, so the message stays empty.
                    null, 0 -> append(context.getString(R.string.it_is_time_to_renew_your_subscription))
                    in 1..Int.MAX_VALUE -> {
                        val daysStr = duration.toString().toPersianDigits()

                        @Suppress("LocalContextGetResourceValueCall")
                        val fullText = context.getString(R.string.end_subscription_label, daysStr)

                        // The day count is found again inside the formatted label so that only
                        // those characters get bodyStyle. For example, if daysStr has length 2 and
                        // starts at index 10, the span covers indices 10 to 12.
                        val startIndex = fullText.indexOf(daysStr)
                        append(fullText)
                        addStyle(
                            style = styles.bodyStyle,
                            start = startIndex,
                            end = startIndex + daysStr.length,
                        )
                    }
                }
            }
        }

    AppDialog(
        title = stringResource(R.string.renew_your_subscription),
        onClose = close,
        modifier = modifier,
        footer = {
            Row { EndSubscriptionButtonsContent(
                onClose = close,
                styles = styles,
                goToSubscription = goToSubscription,
            ) }
        },
        content = {
            AvatarDimens(
                message = message,
                styles = styles,
            )
        },
    )
}
