/*
 * Builds the app's dialog surface in Compose. A string-title overload wraps a centred header row
 * in Ltr and delegates to a slot-based overload, which sizes, shadows, clips and paints the
 * surface before passing its slots to ModalContent. Styling comes from dialogStyle and
 * dialogHeaderStyle, whose defaults read the window size class and theme colours, so both must be
 * called during composition. The same style.e() value decides both the surface width and which
 * side of the header carries the dismiss icon.
 */
package com.lanlania.garlador.common_app.compose.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.microsoft.clarity.r0.d
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.r0.g
import com.microsoft.clarity.rl.a
import com.microsoft.clarity.rl.b
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.common.modal.ModalContent
import com.lanlania.garlador.common_app.compose.theme.getBottomSheetShape
import com.lanlania.garlador.common_app.compose.theme.getModalShape
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass as LocalAppWindowSize
import com.lanlania.garlador.common_app.compose.utils.Ltr
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

@Composable
fun AppDialogContainer(
    title: String,
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
    style: b = dialogStyle(),
    headerStyle: a = dialogHeaderStyle(),
    maxWidth: Dp = DialogMaxWidth,
    actions: (@Composable e0.() -> Unit)? = null,
    content: @Composable g.() -> Unit
) {
    // The header lambda reads its values from headerStyle and gets isFullWidth from style.e(), so
    // the header's icon placement always matches the width rule the inner overload applies to the
    // surface.
    AppDialogContainer(
        modifier = modifier,
        style = style,
        maxWidth = maxWidth,
        title = {
            Ltr {
                Title(
                    modifier = Modifier.fillMaxWidth(),
                    title = title,
                    isFullWidth = style.e(),
                    onDismiss = onDismiss,
                    iconSize = headerStyle.a(),
                    iconTint = headerStyle.b(),
                    textStyle = headerStyle.c()
                )
            }
        },
        actions = actions,
        content = content
    )
}

@Composable
fun AppDialogContainer(
    modifier: Modifier = Modifier,
    style: b = dialogStyle(),
    maxWidth: Dp = DialogMaxWidth,
    title: (@Composable d.() -> Unit)?,
    actions: (@Composable e0.() -> Unit)? = null,
    content: @Composable g.() -> Unit
) {
    // The modifier order matters: the width rule comes first, the shadow uses the shape before
    // clipping so it is not cut away, and the background is painted after the clip so its colour
    // stays inside the shape's corners.
    ModalContent(
        modifier
            .then(
                if (style.e()) Modifier.fillMaxWidth() else Modifier.width(maxWidth)
            )
            .shadow(
                elevation = style.c(),
                shape = style.d(),
            )
            .clip(style.d())
            .background(
                color = style.a(),
            ),
        style.b(),
        title,
        actions,
        content,
    )
}

@Composable
fun Title(
    modifier: Modifier,
    title: String,
    textStyle: TextStyle,
    onDismiss: (() -> Unit)?,
    isFullWidth: Boolean,
    iconSize: Dp,
    iconTint: Color
) {
    // Both ends of the row are exactly iconSize wide, as an icon or a spacer, and the two weighted
    // spacers split the remaining width equally. For example, a 376dp row with 24dp icons and a
    // 100dp title gives each weighted spacer (376 − 48 − 100) / 2 = 114dp. With a null onDismiss,
    // both ends are spacers and no icon is drawn.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The dismiss icon leads in a floating dialog and trails in a full-width one;
        // an equally sized spacer takes its place on the other side to keep the title centred.
        if (!isFullWidth && onDismiss != null) {
            Icon(
                painter = painterResource(id = com.microsoft.clarity.kl.c.K),
                contentDescription = "",
                tint = iconTint,
                modifier = Modifier
                    .size(iconSize)
                    .clickable {
                        onDismiss()
                    }
            )
        } else {
            Spacer(modifier = Modifier.size(iconSize))
        }
        Spacer(modifier = Modifier.weight(1f))
        Text(text = title, style = textStyle)
        Spacer(modifier = Modifier.weight(1f))
        if (isFullWidth && onDismiss != null) {
            Icon(
                painter = painterResource(id = com.microsoft.clarity.kl.c.s),
                contentDescription = "",
                tint = iconTint,
                modifier = Modifier
                    .size(iconSize)
                    .clickable {
                        onDismiss()
                    }
            )
        } else {
            Spacer(modifier = Modifier.size(iconSize))
        }
    }
}

/**
 * Kotlin evaluates the default arguments in order, so the shape default can use isCompact to pick
 * the bottom-sheet shape on compact windows. remember is keyed on all five inputs, so a new b is
 * built only when one of them changes.
 */
@Composable
fun dialogStyle(
    isCompact: Boolean = LocalAppWindowSize.current.isCompactWindow(),
    color: Color = com.microsoft.clarity.yl.b.a().p(),
    elevation: Dp = DefaultElevation,
    shape: Shape = if (isCompact) getBottomSheetShape() else getModalShape(),
    padding: PaddingValues = DefaultContentPaddings
): b {
    return remember(isCompact, color, elevation, shape, padding) {
        b(
            isCompact,
            color,
            elevation,
            shape,
            padding
        )
    }
}

/**
 * The title colour is merged into the text style with copy before construction, so callers get one
 * text style that already carries the colour.
 */
@Composable
fun dialogHeaderStyle(
    iconSize: Dp = DefaultIconSize,
    textStyle: TextStyle = DefaultTitleStyle,
    color: Color = DefaultTitleColor,
    iconTint: Color = DefaultIconTint,
): a {
    return remember(iconSize, textStyle, color, iconTint) {
        a(
            textStyle.copy(color = color),
            iconSize,
            iconTint,
        )
    }
}

/**
 * Built lazily on first access and then shared by every dialogStyle call that keeps the default
 * padding.
 */
private val DefaultContentPaddings by lazy {
    PaddingValues(vertical = 20.dp, horizontal = 16.dp)
}

private val DefaultIconSize: Dp
    get() = 24.dp

private val DefaultIconTint: Color
    @Composable get() = com.microsoft.clarity.yl.b.a().m()

private val DefaultElevation: Dp
    get() = 1.dp

private val DefaultTitleColor: Color
    @Composable get() = com.microsoft.clarity.yl.b.a().t()

/**
 * The 14sp size is set on a copy, which leaves the base style returned by m.a() unchanged.
 */
private val DefaultTitleStyle: TextStyle
    get() = m.a().copy(fontSize = 14.sp)

/**
 * The cap applies only when style.e() is false; otherwise the surface fills the available width.
 */
private val DialogMaxWidth: Dp
    get() = 376.dp
