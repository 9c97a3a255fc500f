/*
 * Renders a titled dialog whose layout switches between a floating modal and a bottom sheet.
 * AppDialog wraps its title and close callback into a header lambda and passes it, with the footer
 * and content, to AppDialogContainer. AppDialogContainer sizes, shadows, clips and paints the
 * frame from an AppDialogStyle, then hands the slots to DismissableSheetLayout. The bottom-sheet
 * choice made in defaultDialogStyle also tells AppDialogHeader which side the close button goes
 * on. Both default-style builders use remember, so they return the same instance until one of
 * their inputs changes.
 */
package app.dialog2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.image.ImageButton
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.prefersBottomSheet
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import sheet.DismissableSheetLayout
import androidx.compose.foundation.layout.Spacer
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.BottomSheetShape
import com.lanlania.garlador.common_app.compose.theme.ModalShape
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import androidx.compose.ui.draw.clip

/**
 * Default padding of the dialog content.
 */
val DefaultContentPadding: PaddingValues by lazy { PaddingValues(16.dp) }

/**
 * Default vertical space of the dialog style.
 */
val DefaultVerticalSpace: Dp = 28.dp

@Composable
fun AppDialog(
    title: String,
    onClose: (() -> Unit)?,
    modifier: Modifier,
    style: AppDialogStyle = defaultDialogStyle(),
    headerStyle: AppDialogHeaderStyle = defaultHeaderStyle(),
    width: Dp = 376.dp,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The header is built as a lambda so that DismissableSheetLayout places it in its own column
    // scope, next to the footer and content.
    val header: @Composable ColumnScope.() -> Unit = {
        ContentWrapper {
            // A null onClose yields a header with no close button, but both icon slots still keep
            // their space.
            AppDialogHeader(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                titleStyle = headerStyle.titleStyle,
                onIconClick = onClose,
                isBottomSheet = style.isBottomSheet,
                iconSize = headerStyle.iconSize,
                iconTint = headerStyle.iconTint,
            )
        }
    }
    AppDialogContainer(modifier, style, width, header, footer, content)
}

@Composable
fun AppDialogContainer(
    modifier: Modifier,
    style: AppDialogStyle = defaultDialogStyle(),
    width: Dp = 376.dp,
    header: @Composable ColumnScope.() -> Unit,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The order matters: shadow is drawn before the clip so it is not cut off by the shape, and
    // the background is painted inside the clipped shape. A bottom sheet fills the width and
    // ignores the width argument.
    DismissableSheetLayout(
        modifier = modifier
            .then(if (style.isBottomSheet) Modifier.fillMaxWidth() else Modifier.width(width))
            .shadow(style.shadowElevation, style.shape)
            .clip(style.shape)
            .background(style.backgroundColor),
        contentPadding = style.contentPadding,
        verticalSpace = style.verticalSpace,
        header = header,
        footer = footer,
        content = content
    )
}

@Composable
fun AppDialogHeader(
    modifier: Modifier,
    title: String,
    titleStyle: TextStyle,
    onIconClick: (() -> Unit)?,
    isBottomSheet: Boolean,
    iconSize: Dp,
    iconTint: Color,
) {
    // The title stays centered because each end always holds an iconSize-wide element, either a
    // button or a spacer.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left icon: visible only when not bottom sheet
        if (!isBottomSheet && onIconClick != null) {
            ImageButton(
                painter = painterResource(2131231290),
                onClick = onIconClick,
                modifier = Modifier.size(iconSize),
                tint = iconTint.value,
                contentDescription = "",
            )
        } else {
            // This spacer matches the button's size, so the layout is the same whether or not the
            // button is shown.
            Spacer(Modifier.size(iconSize))
        }

        // Equal weights on both sides split the leftover width evenly. For example, in a 300dp row
        // with 24dp icons and a 100dp title, 300 − 24 − 24 − 100 = 152dp remains, giving 76dp on
        // each side.
        Spacer(Modifier.weight(1f))
        Text(text = title, style = titleStyle)
        Spacer(Modifier.weight(1f))

        // Right icon: visible only when in bottom sheet
        if (isBottomSheet && onIconClick != null) {
            // In a bottom sheet the close button moves to the right-hand slot, and the left-hand
            // slot becomes a spacer.
            ImageButton(
                painter = painterResource(2131231233),
                onClick = onIconClick,
                modifier = Modifier.size(iconSize),
                tint = iconTint.value,
                contentDescription = "",
            )
        } else {
            Spacer(Modifier.size(iconSize))
        }
    }
}

@Composable
fun defaultHeaderStyle(
    titleStyle: TextStyle = ResourceTextStyles.primaryTextStyle.copy(fontSize = 14.sp),
): AppDialogHeaderStyle  {
    val iconSize = 24.dp
    // The title text takes the disabledTextColor value held here. The icons are tinted with
    // focusColor instead.
    val iconTint = LocalApplicationColors.current.disabledTextColor
    val secondaryColor = LocalApplicationColors.current.focusColor
    // The colors from LocalApplicationColors are remember keys, so a theme change rebuilds the
    // style.
    return remember(iconSize, titleStyle, iconTint, secondaryColor) {
        AppDialogHeaderStyle(
            titleStyle = titleStyle.copy(color = iconTint),
            iconSize = iconSize,
            iconTint = secondaryColor,
        )
    }
}

@Composable
fun defaultDialogStyle(
    backgroundColor: Color = LocalApplicationColors.current.errorColor,
    contentPadding: PaddingValues = DefaultContentPadding,
    verticalSpace: Dp = DefaultVerticalSpace,
): AppDialogStyle {
    // The bottom-sheet choice follows WindowSizeClassLocal, so a change in window size class can
    // switch the dialog between sheet and modal.
    val isBottomSheet = prefersBottomSheet(WindowSizeClassLocal.current)
    val shadowElevation = 1.dp
    val shape = if (isBottomSheet) BottomSheetShape else ModalShape
    // Every field is a key, so a new AppDialogStyle is made only when one of the inputs differs
    // from the last composition.
    return remember(isBottomSheet, backgroundColor, shadowElevation, shape, contentPadding, verticalSpace) {
        AppDialogStyle(
            isBottomSheet = isBottomSheet,
            backgroundColor = backgroundColor,
            shadowElevation = shadowElevation,
            shape = shape,
            contentPadding = contentPadding,
            verticalSpace = verticalSpace,
        )
    }
}
