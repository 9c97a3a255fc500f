/*
 * Provides building blocks for a profile selection and PIN entry screen: a centered title, a
 * profile header that stacks a caption, an avatar and a bold name in a column, and a masked
 * numeric PIN field. The top-level size constants are shared between the avatar and the PIN field,
 * so changing one changes both the layout size and the image size requested from the server. The
 * PIN field holds no text state of its own: it shows pinCode, reports edits through
 * onPinCodeChange and takes its decoration from innerTextFieldLambda.
 */
package app.profile.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.multiprofile.ui.component.Caption

/**
 * Used in dp as the avatar's side length and as its requested image size in pixels.
 */
val pinFieldTextSize = 80f
/**
 * Used in dp as the PIN field's minimum height.
 */
val avatarSize = 52f
/**
 * Corner radius is 12 percent of the field's smaller side.
 */
val pinFieldShape = RoundedCornerShape(12)

@Composable
fun TitleText(
    color: Color,
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        style = ResourceTextStyles.bodyTextStyle()
    )
}

@Composable
fun ProfileItem(
    modifier: Modifier = Modifier,
    profileName: String,
    avatarUrl: String,
) {
    // Children are centered horizontally, with fixed gaps of 20 dp and 12 dp between the caption,
    // the avatar and the name.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Caption(stringResource(R.string.text_selectprofile))
        Spacer(Modifier.height(20.dp))
        Avatar(
            modifier = Modifier.size(pinFieldTextSize.dp),
            avatarUrl = avatarUrl
        )
        Spacer(Modifier.height(12.dp))
        ProfileName(name = profileName)
    }
}

@Composable
fun PinCodeField(
    pinCode: String,
    onPinCodeChange: (String) -> Unit,
    modifier: Modifier,
    onImeAction: KeyboardActionScope.() -> Unit = {}
) {
    // This is a controlled field, so typed input appears only after the caller passes the new
    // string back as pinCode. NumberPassword opens a numeric keyboard and
    // PasswordVisualTransformation masks each character. No length limit or digit filter is
    // applied here. The Done action runs onImeAction, which does nothing by default.
    BasicTextField(
        value = pinCode,
        onValueChange = onPinCodeChange,
        modifier = modifier
            .defaultMinSize(minHeight = avatarSize.dp)
            .background(ColorPalette.slateBlue, pinFieldShape),
        textStyle = TextStyle(
            color = ColorPalette.white,
            fontSize = 32.sp,
            letterSpacing = 36.sp,
            textAlign = TextAlign.Center,
            textDirection = TextDirection.ContentOrLtr,
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        cursorBrush = SolidColor(ColorPalette.white),
        decorationBox = innerTextFieldLambda,
        keyboardActions = KeyboardActions(
            onDone = onImeAction
        )
    )
}

@Composable
private fun Avatar(
    modifier: Modifier,
    avatarUrl: String
) {
    // Width and height are the same 80 dp converted to pixels (for example, 160 px at density
    // 2.0), which matches the size ProfileItem gives through the modifier.
    AsyncImage(
        model = rememberImageUrl(
            urlPath = avatarUrl,
            width = LocalDensity.current.run { pinFieldTextSize.dp.roundToPx() },
            height = LocalDensity.current.run { pinFieldTextSize.dp.roundToPx() },
        ),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun ProfileName(
    modifier: Modifier = Modifier,
    name: String,
) {
    // fontWeight and fontFamily passed here take precedence over any set in the body style.
    Text(
        modifier = modifier,
        text = name,
        color = ColorPalette.white,
        fontWeight = FontWeight.Bold,
        fontFamily = TypographyDefaults.primaryFontFamily,
        style = ResourceTextStyles.bodyTextStyle()
    )
}
