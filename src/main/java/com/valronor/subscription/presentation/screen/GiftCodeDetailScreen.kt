/*
 * Draws a full-screen detail view for a gift code: a header, a tinted top icon, then a raised card
 * whose icon, message and button all switch on the same `model.c()` check. `Scaffold` supplies the
 * header and the inner padding, and the content column stacks spacers, the image and the card in
 * order. The screen keeps no state of its own. Sizes, shapes and text styles come from `dimens`,
 * which defaults to a remembered instance so it is created once per composition slot, and each
 * user action leaves through one of three callbacks.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.valronor.subscription.ui_components.SubscriptionHeader
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

/**
 * `back` goes only to the header. Of `openApp` and `retry`, only one is wired to a visible button
 * in any composition, so each caller action is reachable from exactly one state of the card.
 */
@Composable
fun GiftCodeDetailScreen(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.qk.a = remember { com.microsoft.clarity.qk.a() },
    model: com.microsoft.clarity.qk.b,
    openApp: () -> Unit,
    retry: () -> Unit,
    back: () -> Unit,
) {
    // The content lambda applies the `padding` it receives, which keeps the column below the top
    // bar. The header's `buttonIcon` slot is left empty.
    Scaffold(
        backgroundColor = com.microsoft.clarity.yl.b.a().g(),
        modifier = modifier.fillMaxSize(),
        topBar = {
            SubscriptionHeader(
                backStackListener = back,
                buttonIcon = {},
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same `dimens.d()` spacing sits above and below the top image, so the image
                // is centred in that band.
                SpaceVertical(dimens.d())
                Image(
                    modifier = Modifier.size(dimens.e()),
                    painter = painterResource(com.microsoft.clarity.kl.c.x0),
                    colorFilter = ColorFilter.tint(com.microsoft.clarity.yl.c.b()),
                    contentDescription = ""
                )
                SpaceVertical(dimens.d())
                // `heightIn(max)` caps the card at `dimens.j()`. The inner column has no scroll
                // modifier, so content taller than that is squeezed by the constraint and cannot
                // scroll into view.
                Surface(
                    modifier = Modifier.padding(horizontal = dimens.f()).heightIn(max = dimens.j()),
                    shape = dimens.h(),
                    color = com.microsoft.clarity.yl.b.a().p(),
                    elevation = dimens.c(),
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(dimens.a()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // When `model.c()` is true, a circular badge is drawn. A box of size
                        // `dimens.k()` is clipped to a circle and filled, and an icon sits at its
                        // centre. `requiredSize` keeps that icon at `dimens.b()` even if the box
                        // is smaller.
                        if (model.c()) {
                            Box(
                                modifier = Modifier.size(dimens.k())
                                    .clip(CircleShape)
                                    .background(color = com.microsoft.clarity.yl.c.y()),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    modifier = Modifier.requiredSize(dimens.b()),
                                    painter = painterResource(com.microsoft.clarity.kl.c.q0),
                                    colorFilter = ColorFilter.tint(
                                        color = com.microsoft.clarity.yl.c.B()
                                    ),
                                    contentDescription = null,
                                )
                            }
                        } else {
                            // This branch is an untinted image at the same `dimens.k()` size as
                            // the badge, so the card's layout height does not change between the
                            // two states.
                            Image(
                                modifier = Modifier.size(dimens.k()),
                                painter = painterResource(com.microsoft.clarity.kl.c.E),
                                contentDescription = null,
                            )
                        }
                        SpaceVertical(dimens.f())
                        // The title string and its style are shared by both states. Only the icon
                        // above it and the message below it vary.
                        Text(
                            text = stringResource(com.microsoft.clarity.kl.h.x1),
                            style = dimens.l(),
                            color = com.microsoft.clarity.yl.b.a().t()
                        )
                        SpaceVertical(dimens.i())
                        // Message choice: if `model.c()` is true, a fixed resource string is
                        // shown. Otherwise `model.b()` is shown, and if it returns null the
                        // fallback resource is used instead.
                        if (model.c()) {
                            Text(
                                text = stringResource(com.microsoft.clarity.mk.e.K),
                                style = dimens.g(),
                                color = com.microsoft.clarity.yl.b.a().t(),
                                textAlign = TextAlign.Center,
                            )
                        } else {
                            Text(
                                text = model.b() ?: stringResource(com.microsoft.clarity.mk.e.u),
                                style = dimens.g(),
                                color = com.microsoft.clarity.yl.b.a().t(),
                                textAlign = TextAlign.Center,
                            )
                        }
                        SpaceVertical(dimens.f())
                        // The button's click handler follows the same check as the icon and the
                        // message. True sends taps to `retry`, and false sends them to `openApp`.
                        if (model.c()) {
                            AppButton(
                                onClick = retry,
                                modifier = Modifier.fillMaxWidth(),
                            ) {}
                        } else {
                            AppButton(
                                onClick = openApp,
                                modifier = Modifier.fillMaxWidth(),
                            ) {}
                        }
                    }
                }
            }
        }
    )
}
