/*
 * Builds the status model for the same set of subscription states, but as Compose AnnotatedString
 * text paired with an action label and callback, instead of dates and ARGB colours. Each short
 * description colours only the status word with a SpanStyle, and where present the from_apaya
 * suffix follows unstyled after a space. Active, direct debit and future-pause states pair the
 * detailed label with onPrimaryAction, while suspended, other-payment and paused states pair the
 * delete label with onSecondaryAction. Only suspendedStatus reads fields of subscriptionInfo, and
 * the base class receives null.
 */
package app.billing.state

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.badge.BaseStatusResolver
import app.badge.SubscriptionInfo
import app.badge.SubscriptionUiStatus
import app.ui.compose.ColorPalette
import com.garlador.model.directdebit.payFailFullErrorMessage
import com.lanlania.garlador.mobile.R

class PausedStateBuilder(
    private val context: Context,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit
) : BaseStatusResolver(null) {

    override fun activeStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val shortBuilder: AnnotatedString
        // with(context) lets getString resolve against the context, and the return inside it exits
        // activeStatus with the built status.
        with(context) {
            // For active text A and from_apaya text B the result reads "A (B)", with only A
            // coloured grayPurple.
            shortBuilder = buildAnnotatedString {
                withStyle(SpanStyle(color = ColorPalette.grayPurple)) {
                    append(getString(R.string.active))
                }
                append(" ")
                append("(${getString(R.string.from_apaya)})")
            }
            return SubscriptionUiStatus(
                description = getString(R.string.active_description),
                shortDescription = shortBuilder,
                actionText = getString(R.string.detailed),
                action = onPrimaryAction
            )
        }
    }

    override fun suspendedStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val directDebitContract = subscriptionInfo.directDebitContract
        // Without a contract, the base class's defaultStatus decides the result, whereas
        // ContractStateBuilder returns a blank status in this case.
        if (directDebitContract == null) {
            return defaultStatus(subscriptionInfo)
        }

        val errorMessage = directDebitContract.payFailFullErrorMessage()

        val shortBuilder: AnnotatedString = buildAnnotatedString {
            withStyle(SpanStyle(color = ColorPalette.lightSlate)) {
                append(context.getString(R.string.cancelled))
            }
            append(" ")
            append("(${context.getString(R.string.from_apaya)})")
        }

        // The failure message is wrapped in the same lightSlate span, so the long text matches the
        // colour of the cancelled word.
        val longBuilder: AnnotatedString = buildAnnotatedString {
            withStyle(SpanStyle(color = ColorPalette.lightSlate)) {
                append(errorMessage)
            }
        }

        return SubscriptionUiStatus(
            description = longBuilder,
            shortDescription = shortBuilder,
            actionText = context.getString(R.string.delete),
            action = onSecondaryAction
        )
    }

    override fun directDebitStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val shortBuilder: AnnotatedString
        with(context) {
            shortBuilder = buildAnnotatedString {
                withStyle(SpanStyle(color = ColorPalette.grayPurple)) {
                    append(getString(R.string.active))
                }
            }
            // Unlike activeStatus, the short text carries no from_apaya suffix and the description
            // is the more_payment_methods string.
            return SubscriptionUiStatus(
                description = context.getString(R.string.more_payment_methods),
                shortDescription = shortBuilder,
                actionText = context.getString(R.string.detailed),
                action = onPrimaryAction
            )
        }
    }

    override fun otherPaymentStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val shortBuilder: AnnotatedString = buildAnnotatedString {
            withStyle(SpanStyle(color = ColorPalette.grayPurple)) {
                append(context.getString(R.string.active))
            }
        }
        // Shares the direct debit description and colour but offers delete through
        // onSecondaryAction instead of detailed.
        return SubscriptionUiStatus(
            description = context.getString(R.string.more_payment_methods),
            shortDescription = shortBuilder,
            actionText = context.getString(R.string.delete),
            action = onSecondaryAction
        )
    }

    override fun pauseInFutureStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val shortBuilder: AnnotatedString = buildAnnotatedString {
            withStyle(SpanStyle(color = ColorPalette.grayPurple)) {
                append(context.getString(R.string.frozen))
            }
            append(" ")
            append("(${context.getString(R.string.from_apaya)})")
        }
        // No description is passed, so it keeps its SubscriptionUiStatus default and the pause
        // start date does not appear in this model.
        return SubscriptionUiStatus(
            shortDescription = shortBuilder, actionText = context.getString(
                R.string.detailed
            ), action = onPrimaryAction
        )
    }

    override fun pausedStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val shortBuilder: AnnotatedString = buildAnnotatedString {
            // lightSlate for a pause already in effect, against grayPurple for one that is still
            // ahead.
            withStyle(SpanStyle(color = ColorPalette.lightSlate)) {
                append(context.getString(R.string.frozen))
            }
            append(" ")
            append("(${context.getString(R.string.from_apaya)})")
        }

        return SubscriptionUiStatus(
            shortDescription = shortBuilder, actionText = context.getString(
                R.string.delete
            ), action = onSecondaryAction
        )
    }

    override fun renewableStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        // Renewable states reuse the active text and the detailed action.
        return activeStatus(subscriptionInfo)
    }
}
