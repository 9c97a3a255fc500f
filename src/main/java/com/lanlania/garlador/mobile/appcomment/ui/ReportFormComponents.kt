/*
 * Builds the report form dialog: a heading, an email field and a phone field with a tappable
 * country code, plus a submit button and a dismiss button. ReportContent reads every shown value
 * from a ReportCommentUiModel and sends each edit or click out through callbacks. The caller
 * therefore owns the state and must pass an updated model back for typed text to appear.
 * PhoneField and EmailField share the same label, spacing, font and color setup, and PhoneField
 * puts CountryCodeText in its trailing slot. The fields and the country code all take their font
 * size from the same dimension resource, converted according to API level.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.common.AppTextField
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsWithIconOrLoading
import dialog.AppDialogContainer
import app.model.comment.ReportCommentUiModel
import style.errorButtonColors
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTextFieldColors
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.DimensionUtils
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults

/**
 * Takes no text argument; the heading always comes from a fixed string resource.
 */
@Composable
fun HeaderText(modifier: Modifier) {
    Text(
        text = stringResource(2132084248),
        modifier = modifier,
        color = ColorSchemeSelector.current.textColor(),
        style = ResourceTextStyles.titleTextStyle(),
    )
}

/**
 * Used as the label above each input field, colored by the current ColorSchemeSelector entry.
 */
@Composable
fun DescriptionText(text: String, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = ColorSchemeSelector.current.textColor(),
        style = ResourceTextStyles.bodyTextStyle(),
    )
}

/**
 * Controlled phone input: it shows phone as given and strips the country code from each edit
 * before calling onPhoneChanged. countryCodeProvider is invoked once per composition of this
 * function, so a new code is picked up on the next recomposition.
 */
@Composable
fun PhoneField(
    phone: String,
    onPhoneChanged: (String) -> Unit,
    onCountryCodeClick: () -> Unit,
    modifier: Modifier,
    countryCodeProvider: () -> String,
) {
    val countryCode = countryCodeProvider()
    // Remembered so that the same interaction state survives recompositions while the field is
    // pressed or focused.
    val interactionSource = remember { MutableInteractionSource() }

    Column(modifier = modifier) {
        DescriptionText(
            text = stringResource(R.string.text_phone),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(AppCommentDimens.contentPadding))

        val contentPadding = PaddingValues(AppCommentDimens.contentPadding)
        // From API 34, DisplayMetrics.scaledDensity is deprecated, so that path uses
        // DimensionUtils.spToPx instead. Older versions divide the pixel size by scaledDensity,
        // which includes the user's font scale: for example, 12 px with a scaledDensity of 2.0
        // gives 6 sp.
        val resources = LocalContext.current.resources
        // The dimension is read in pixels and converted to sp
        val fontSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            DimensionUtils.spToPx(resources.getDimension(R.dimen.size_4_8), resources.displayMetrics).sp
        } else {
            (resources.getDimension(R.dimen.size_4_8) / resources.displayMetrics.scaledDensity).sp
        }
        val textStyle = TextStyle(
            fontSize = fontSize,
            fontFamily = FontFamily(TypographyDefaults.primaryFonts),
            textDirection = TextDirection.Ltr,
        )
        // The 22 positional colors match EmailField's list and follow the AppTextFieldColors
        // parameter order, so change both lists together to keep the two fields alike.
        val colors = AppTextFieldColors(
            AppColors.textPrimary,
            AppColors.textSecondary,
            AppColors.accent,
            AppColors.textSecondary,
            AppColors.surface,
            AppColors.surfaceVariant,
            AppColors.transparent,
            AppColors.transparent,
            AppColors.accent,
            AppColors.accent,
            AppColors.transparent,
            AppColors.textSecondary,
            AppColors.transparent,
            AppColors.accent,
            AppColors.accent,
            AppColors.textSecondary,
            AppColors.accent,
            AppColors.surfaceVariant,
            AppColors.surface,
            AppColors.surfaceVariant,
            AppColors.placeholder,
            MaterialTheme.colorScheme.primary,
        )

        // Each edit loses a leading copy of the raw country code before it reaches onPhoneChanged.
        // With countryCode "44", the input "44123" becomes "123", while "123" and "+44123" pass
        // through unchanged, because removePrefix matches only an exact leading "44". The field
        // displays phone as passed in, so the caller must store the stripped value.
        AppTextField(
            value = phone,
            onValueChange = { value -> onPhoneChanged(value.removePrefix(countryCode)) },
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(AppCommentDimens.textFieldHeight),
            colors = colors,
            shape = RoundedCornerShape(AppCommentDimens.cornerRadius),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            contentPadding = contentPadding,
            placeholder = { Text(text = ReportFormStringKeys.HINT_PHONE) },
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The code may be shown with an added plus sign, but the raw countryCode is
                    // what gets stripped from the input above.
                    CountryCodeText(
                        text = countryCode,
                        onClick = onCountryCodeClick,
                        color = ColorSchemeSelector.current.textColor(),
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            },
        )
    }
}

/**
 * Controlled email input with the same layout and styling as PhoneField but no trailing slot. Text
 * reaches onEmailChange unchanged, and the Email keyboard type only picks the soft keyboard, so no
 * format check happens here.
 */
@Composable
fun EmailField(
    email: String,
    onEmailChange: (String) -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        DescriptionText(
            text = stringResource(R.string.text_email),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(AppCommentDimens.contentPadding))

        val contentPadding = PaddingValues(AppCommentDimens.contentPadding)
        // Same per-API size conversion as in PhoneField; change both together to keep the field
        // text sizes equal.
        val resources = LocalContext.current.resources
        // The dimension is read in pixels and converted to sp
        val fontSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            DimensionUtils.spToPx(resources.getDimension(R.dimen.size_4_8), resources.displayMetrics).sp
        } else {
            (resources.getDimension(R.dimen.size_4_8) / resources.displayMetrics.scaledDensity).sp
        }
        val textStyle = TextStyle(
            fontSize = fontSize,
            fontFamily = FontFamily(TypographyDefaults.primaryFonts),
            textDirection = TextDirection.Ltr,
        )
        val colors = AppTextFieldColors(
            AppColors.textPrimary,
            AppColors.textSecondary,
            AppColors.accent,
            AppColors.textSecondary,
            AppColors.surface,
            AppColors.surfaceVariant,
            AppColors.transparent,
            AppColors.transparent,
            AppColors.accent,
            AppColors.accent,
            AppColors.transparent,
            AppColors.textSecondary,
            AppColors.transparent,
            AppColors.accent,
            AppColors.accent,
            AppColors.textSecondary,
            AppColors.accent,
            AppColors.surfaceVariant,
            AppColors.surface,
            AppColors.surfaceVariant,
            AppColors.placeholder,
            MaterialTheme.colorScheme.primary,
        )

        // The placeholder comes straight from ReportFormStringKeys, while the label above the
        // field comes from a string resource.
        AppTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(AppCommentDimens.textFieldHeight),
            colors = colors,
            shape = RoundedCornerShape(AppCommentDimens.cornerRadius),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            contentPadding = contentPadding,
            placeholder = { Text(text = ReportFormStringKeys.HINT_EMAIL_OPTIONAL) },
        )
    }
}

/**
 * Lays out the form inside AppDialogContainer: the heading, then email, then phone, separated by
 * contentPadding spacers. Nothing is stored here; every value comes from reportState and every
 * change leaves through a callback. While reportState.isLoading is true, the record button gets
 * showProgressBar set.
 */
@Composable
fun ReportContent(
    modifier: Modifier,
    onPhoneChanged: (String) -> Unit,
    onCountryCodeClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onRecordReportClick: () -> Unit,
    reportState: ReportCommentUiModel,
) {
    // Both buttons take weight 1f and split the button row equally. The dismiss button and the
    // container's own dismissal call the same onDismiss.
    AppDialogContainer(
        title = stringResource(R.string.report_form_title),
        onDismiss = onDismiss,
        modifier = modifier,
        buttons = {
            ButtonsWithIconOrLoading(
                onClick = onRecordReportClick,
                buttonColor = errorButtonColors(),
                text = ReportFormStringKeys.RECORD_REPORT,
                showProgressBar = reportState.isLoading,
                modifier = Modifier.weight(1f),
            )
            ButtonWithIcons(
                modifier = Modifier.weight(1f),
                onClickListener = onDismiss,
                btnColors = errorButtonColors(),
                btnText = R.string.report_form_dismiss,
            )
        },
    ) {
        HeaderText(modifier = Modifier.fillMaxWidth())

        Spacer(modifier = Modifier.height(AppCommentDimens.contentPadding))

        EmailField(
            email = reportState.email,
            onEmailChange = onEmailChange,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(AppCommentDimens.contentPadding))

        // The provider lambda reads from reportState, so the code and the phone number always come
        // from the same model.
        PhoneField(
            phone = reportState.phone,
            onPhoneChanged = onPhoneChanged,
            onCountryCodeClick = onCountryCodeClick,
            modifier = Modifier.fillMaxWidth(),
            countryCodeProvider = { reportState.countryCode },
        )
    }
}

/**
 * Draws the country code as clickable text with no ripple, because indication is null. The plus
 * rule works like this: "44" becomes "+44", "+1" stays "+1", and an empty or blank code is shown
 * as is, so a lone "+" never appears.
 */
@Composable
fun CountryCodeText(
    text: String,
    onClick: () -> Unit,
    color: Color,
    modifier: Modifier,
) {
    // A country code is shown with a leading plus sign
    val composedText = if (text.isBlank() || text.startsWith('+')) text else "+$text"
    val fontFamily = TypographyDefaults.primaryFontFamily

    // Uses the same size conversion as the fields, so the code matches the size of the typed
    // digits.
    val resources = LocalContext.current.resources
    // The dimension is read in pixels and converted to sp
    val fontSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        DimensionUtils.spToPx(resources.getDimension(R.dimen.size_4_8), resources.displayMetrics).sp
    } else {
        (resources.getDimension(R.dimen.size_4_8) / resources.displayMetrics.scaledDensity).sp
    }
    // Left-to-right direction keeps the plus sign before the digits even in right-to-left locales;
    // the color is passed through the style, not as a separate Text argument.
    val style = TextStyle(
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textDirection = TextDirection.Ltr,
    )

    // Remembered so that the clickable modifier keeps one interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Text(
        text = composedText,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ),
        style = style,
    )
}
