/*
 * Shows subscription status in a dialog and picks one of two row layouts from the runtime type of
 * the model. SubscriptionStatusDialogScreen wraps the content in AppDialogContainer and Rtl, puts
 * the chosen layout between two spacers of height style.b(), and ends with a full-width button.
 * Both layouts use the same pattern under the style.d() text style: a label, a weighted Spacer,
 * then a value, with style.c() spacers between rows. Nothing is stored here, so every value is
 * read again from model and style on each composition.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.microsoft.clarity.mk.e
import com.microsoft.clarity.qk.f
import com.microsoft.clarity.sk.a
import com.microsoft.clarity.yl.c
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.common_app.compose.component.dialog.dialogStyle
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.injectTextStyle
import com.lanlania.garlador.utils.extension.toPersianDigits

/**
 * The default style is built inside remember, so recompositions reuse one f instance instead of
 * creating a new one.
 */
@Composable
internal fun SubscriptionStatusDialogScreen(
    modifier: Modifier = Modifier,
    model: a? = null,
    style: f = remember { f() },
    onClose: () -> Unit,
) {
    // onClose goes both to the container and to the bottom button, so either way of closing runs
    // the same callback.
    AppDialogContainer(
        stringResource(e.G),
        onClose,
        modifier,
        dialogStyle(),
    ) {
        Rtl {
            SpaceVertical(height = style.b())
            // Only the a.b and a.a variants draw rows. A null model, or any other subtype, takes
            // the empty branch and leaves just the two spacers and the button.
            when (model) {
                is a.b -> {
                    SubscriptionStatusNormal(model, style)
                }

                is a.a -> {
                    SubscriptionStatusDirectDebit(model, style)
                }

                else -> {}
            }
            SpaceVertical(height = style.b())
            // button
            AppButton(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth(),
                style = com.microsoft.clarity.zl.c.f(),
            ) {
                Text(
                    text = stringResource(e.e),
                    color = c.B(),
                    style = style.a(),
                )
            }
        }
    }
}

@Composable
fun SubscriptionStatusNormal(
    model: a.b,
    style: f
) {
    injectTextStyle(style.d()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(e.M),
            )
            // weight(1f) lets the spacer take all leftover width, so the value sits against the
            // row's end edge whatever the label length.
            Spacer(Modifier.weight(1f))
            Text(
                text = model.a(),
                modifier = Modifier.padding(style.e()),
                textAlign = TextAlign.Start,
            )
        }
        SpaceVertical(height = style.c())
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(e.H),
                color = c.d(),
            )
            Spacer(Modifier.weight(1f))
            // model.c() is read twice: here to choose between resources e.a and e.i and their
            // colors, and below to decide whether the model.b() row appears at all.
            if (model.c()) {
                Text(
                    text = stringResource(e.a),
                    color = c.r(),
                )
            } else {
                Text(
                    text = stringResource(e.i),
                    color = c.y(),
                )
            }
        }
        if (model.c()) {
            SpaceVertical(height = style.c())
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(e.w),
                )
                Spacer(Modifier.weight(1f))
                // model.b() is turned into a string first, then passed through toPersianDigits
                // before it is shown.
                Text(
                    text = model.b().toString().toPersianDigits(),
                )
            }
        }
    }
}

@Composable
fun SubscriptionStatusDirectDebit(
    model: a.a,
    style: f
) {
    injectTextStyle(style.d()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(e.M),
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = model.b(),
                modifier = Modifier.padding(style.e()),
                textAlign = TextAlign.Start,
            )
        }
        SpaceVertical(height = style.c())
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(e.E),
            )
            Spacer(Modifier.weight(1f))
            // This value comes from a fixed resource, not from the model, so it is the same for
            // every a.a instance.
            Text(
                text = stringResource(e.j),
                modifier = Modifier,
                textAlign = TextAlign.Start,
            )
        }
        SpaceVertical(height = style.c())
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(e.H),
                color = c.d(),
            )
            Spacer(Modifier.weight(1f))
            // The a.b layout picks between two fixed resources. This variant instead takes the
            // resource id from model.c() and the color from model.d().
            Text(
                text = stringResource(model.c()),
                modifier = Modifier,
                color = model.d(),
                textAlign = TextAlign.End,
            )
        }
        SpaceVertical(height = style.c())
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(e.h),
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = model.a(),
                modifier = Modifier,
                textAlign = TextAlign.Start,
            )
        }
    }
}
