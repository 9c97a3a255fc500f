/*
 * Builds a Compose menu of download actions: a column of icon-and-label rows separated by thin
 * dividers, ending in a full-width button that calls onDismiss. The download, pause and resume
 * rows appear only when their callback is non-null, so the caller chooses which of them show by
 * passing null. The more-info and remove rows always show. IconTitleButton draws every row and
 * takes its spacing and sizes from the same dimens object the dialog receives.
 */
package com.lanlania.garlador.mobile.appdownload.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.customClickable
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsVw
import com.lanlania.garlador.common_app.compose.utils.Rtl

/**
 * Draws a full-width rule 0.8 dp high by filling an empty Spacer with a background color.
 */
@Composable
private fun Divider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.8.dp)
            .background(com.microsoft.clarity.yl.c.n()),
    )
}

@Composable
fun DownloadListDialog(
    modifier: Modifier = Modifier,
    onDownload: (() -> Unit)?,
    onPause: (() -> Unit)?,
    onResume: (() -> Unit)?,
    moreInfo: () -> Unit,
    remove: () -> Unit,
    onDismiss: () -> Unit,
    showCancel: Boolean,
    dimens: com.microsoft.clarity.yn.a,
) {
    // Modifier order matters here. clip comes before background, so the fill takes the clipped
    // shape. padding comes after background, so the color also covers the padded border.
    Column(
        modifier = modifier
            .then(dimens.g())
            .clip(dimens.b())
            .background(
                color = com.microsoft.clarity.yl.b.a().p(),
            )
            .padding(dimens.d()),
        verticalArrangement = dimens.f(),
    ) {
        // let runs only when onDownload is non-null. Its parameter it is the callback itself,
        // passed on as onClick. Pause and resume below use the same pattern.
        onDownload?.let {
            IconTitleButton(
                iconRes = com.microsoft.clarity.tn.d.f,
                title = stringResource(com.microsoft.clarity.kl.h.I0),
                dimens = dimens,
                onClick = it,
            )
            Divider()
        }

        onPause?.let {
            IconTitleButton(
                iconRes = com.microsoft.clarity.tn.d.h,
                title = stringResource(com.microsoft.clarity.kl.h.E0),
                dimens = dimens,
                onClick = it,
            )
            Divider()
        }

        // Rows appear in this fixed order: download, pause, cancel, resume, more info, remove.
        if (showCancel) {
            IconTitleButton(
                iconRes = com.microsoft.clarity.tn.d.c,
                title = stringResource(com.microsoft.clarity.kl.h.D0),
                dimens = dimens,
                color = Color.Red,
            ) {
            }
            Divider()
        }

        onResume?.let {
            IconTitleButton(
                iconRes = com.microsoft.clarity.kl.c.O0,
                title = stringResource(com.microsoft.clarity.kl.h.H0),
                dimens = dimens,
                onClick = it,
            )
            Divider()
        }

        IconTitleButton(
            iconRes = com.microsoft.clarity.kl.c.e0,
            title = stringResource(com.microsoft.clarity.kl.h.G0),
            dimens = dimens,
            onClick = moreInfo,
        )
        // This divider separates more info from remove. No divider follows remove, so the last row
        // sits directly above the dismiss button.
        Divider()
        IconTitleButton(
            iconRes = com.microsoft.clarity.tn.d.d,
            title = stringResource(com.microsoft.clarity.kl.h.F0),
            dimens = dimens,
            onClick = remove,
        )

        // The dismiss button's label is the platform's own cancel string, so its text follows the
        // device language.
        ButtonsVw(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            colors = com.microsoft.clarity.zl.c.d(),
        ) {
            Text(text = stringResource(android.R.string.cancel))
        }
    }
}

/**
 * Draws one tappable row: the icon, a fixed gap, then the title. color tints only the icon; the
 * title always uses its own theme color, so a red cancel row keeps a normally colored label.
 */
@Suppress("LongParameterList")
@Composable
fun IconTitleButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    dimens: com.microsoft.clarity.yn.a,
    color: Color = com.microsoft.clarity.yl.b.a().m(),
    onClick: () -> Unit,
) {
    Rtl {
        // customClickable is applied before fillMaxWidth and padding, so the tap area spans the
        // whole width and includes the vertical padding.
        Row(
            modifier = modifier
                .customClickable(onClick = onClick)
                .fillMaxWidth()
                .padding(vertical = dimens.a())
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // align(Alignment.Top) overrides the row's centered alignment for the icon alone. If
            // the title wraps onto several lines, the icon stays beside the first line.
            Icon(
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(dimens.c()),
                painter = painterResource(id = iconRes),
                tint = color,
                contentDescription = "",
            )
            Spacer(modifier = Modifier.width(dimens.e()))
            Text(
                text = title,
                color = com.microsoft.clarity.yl.b.a().t(),
                fontWeight = FontWeight.Normal,
                style = com.microsoft.clarity.yl.m.e(),
            )
        }
    }
}
