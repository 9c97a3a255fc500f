/*
 * Builds a report dialog with a description, an optional phone field, an email field, and record
 * and cancel buttons. RecordReportModal reads everything it shows from a ReportState and passes
 * each edit back through callbacks. It holds no text itself, so the caller must write accepted
 * values back into ReportState for them to appear. Phone edits first go through a length check
 * chosen by the country code; a rejected edit is dropped, so the field keeps its last accepted
 * value. The country code sits in the phone field's prefix, and tapping it calls
 * onCountryCodeClick.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.buttons.ButtonStyles
import com.lanlania.garlador.mobile.R as CommonR
import com.lanlania.garlador.common_app.compose.theme.Dimens
import com.microsoft.clarity.report.ReportState
import com.microsoft.clarity.theme.AppColorTheme
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.microsoft.clarity.theme.AppFontSizes
import theme.AppTypography
import com.microsoft.clarity.theme.InputColorTheme
import com.microsoft.clarity.theme.appFontFamily
import com.microsoft.clarity.theme.inputFont
import com.lanlania.garlador.common_app.compose.common.AppInputComponent
import com.lanlania.garlador.common_app.compose.component.dialog.appDialogContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

/**
 * Phone input whose accepted text is limited by length, using a different limit when the country
 * code is exactly "98".
 */
@Composable
internal fun PhoneNumber(
    phone: String,
    onPhoneChanged: (String) -> Unit,
    onCountryCodeClick: () -> Unit,
    modifier: Modifier = Modifier,
    countryCodeProvider: () -> String
) {
    // Read once per composition; the onChange lambda below uses this value, so a new code takes
    // effect only after the caller recomposes with it.
    val countryCode = countryCodeProvider()
    // Shared between the input and its prefix so that the prefix can show the field's focus;
    // remember keeps the same source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = modifier) {
        TextFieldTitle(
            stringResource(CommonR.string.phone_title),
            Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(Dimens.spaceSmall))
        AppInputComponent(
            value = phone,
            onChange = { newPhone ->
                if (countryCode == "98") {
                    // Iran rule, for example "09123456789" (11 characters with a leading zero) and
                    // "9123456789" (10) pass, while "91234567890" (11 without a zero) is dropped;
                    // a code written "+98" does not select this rule.
                    if (newPhone.isValidIranPhone()) {
                        onPhoneChanged(newPhone)
                    }
                } else if (newPhone.isValidForeignPhone()) {
                    // Any other code, including an empty one, uses the foreign rule, which checks
                    // only length, so any text of up to 11 characters is passed on.
                    onPhoneChanged(newPhone)

                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.inputHeight),
            colors = InputColorTheme.colors,
            shape = RoundedCornerShape(Dimens.inputCornerRadius),
            fontStyle = TextStyle(
                fontSize = AppFontSizes.input,
                fontFamily = FontFamily(inputFont),
                textDirection = TextDirection.Ltr
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            contentPadding = PaddingValues(Dimens.spaceSmall),
            placeholder = {},
            prefix = {
                Row(
                    modifier = Modifier.padding(
                        horizontal = Dimens.spaceSmall,
                        vertical = Dimens.spaceSmall
                    )
                ) {
                    // Thin line that separates the country code from the typed number.
                    VerticalDivider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(end = Dimens.spaceSmall),
                        color = AppColors.activeColor
                    )
                    // Collected inside the prefix so only the code's colour changes with focus; it
                    // uses the same source that the input reports its focus to.
                    val isFocused by interactionSource.collectIsFocusedAsState()
                    // An empty code is shown as 98, but it is still checked with the foreign rule,
                    // because only the exact string "98" selects the Iran rule.
                    CountryCode(
                        code = if (countryCode.isEmpty()) "98" else countryCode,
                        onClick = onCountryCodeClick,
                        color = if (isFocused) AppColors.activeColor else AppColors.inactiveColor,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            },
            singleLine = true

        )

    }
}

/**
 * Country code label that can be tapped but has no press ripple.
 */
@Composable
private fun CountryCode(
    code: String,
    onClick: () -> Unit,
    color: Color,
    modifier: Modifier

) {
    // "98" becomes "+98", "+44" stays unchanged, and a blank code is shown as it is, with no lone
    // plus sign.
    Text(
        text = if (code.isBlank().not() && code.startsWith('+').not()) {
            "+$code"
        } else code,
        modifier = modifier.clickable(
            indication = null,
            interactionSource = remember {
                // Its own source for the clickable, separate from the input's, since indication is
                // null and only the click itself is needed.
                MutableInteractionSource()
            },
            onClick = onClick
        ),
        style = TextStyle(
            color = color,
            fontSize = AppFontSizes.input,
            fontFamily = appFontFamily,
            textDirection = TextDirection.Ltr
        ),
    )
}

/**
 * Email input that passes every edit straight to onEmailChange with no filtering, using an email
 * keyboard.
 */
@Composable
internal fun Email(
    email: String,
    onEmailChange: (String) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
    ) {
        TextFieldTitle(
            stringResource(CommonR.string.email_title),
            Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(Dimens.spaceSmall))
        AppInputComponent(
            value = email,
            onChange = onEmailChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.inputHeight),
            colors = InputColorTheme.colors,
            shape = RoundedCornerShape(Dimens.inputCornerRadius),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            fontStyle = TextStyle(
                fontSize = AppFontSizes.input,
                fontFamily = FontFamily(inputFont),
                textDirection = TextDirection.Ltr
            ),
            visualTransformation = VisualTransformation.None,
            singleLine = true,
            contentPadding = PaddingValues(Dimens.spaceSmall),
            placeholder = {}
        )
    }

}

/**
 * Stateless dialog: both the Report button and the dialog's own dismiss route to callbacks, and
 * the Cancel button reuses onDismiss.
 */
@Composable
internal fun RecordReportModal(
    modifier: Modifier = Modifier,
    onPhoneChanged: (String) -> Unit,
    onCountryCodeClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onRecordReportClick: () -> Unit,
    reportState: ReportState
) {
    // The title string also serves as the Report button's label below.
    appDialogContainer(
        title = stringResource(CommonR.string.report_title),
        onDismiss = onDismiss,
        modifier = modifier,
        dialogBody = {
            ReportDescription(Modifier.align(Alignment.Start))
            if (reportState.isPhoneVisible) {
                // The spacer sits inside the visibility check, so hiding the phone field leaves no
                // extra gap above the email field.
                Spacer(Modifier.height(Dimens.spaceMedium))
                // The code is passed as a lambda that reads reportState.countryCode; PhoneNumber
                // calls it during its own composition.
                PhoneNumber(
                    phone = reportState.phone,
                    onPhoneChanged = onPhoneChanged,
                    onCountryCodeClick = onCountryCodeClick,
                    countryCodeProvider = { reportState.countryCode },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Spacer(Modifier.height(Dimens.spaceMedium))
            Email(
                reportState.email,
                onEmailChange,
                Modifier.fillMaxWidth()
            )
        },
        dialogAction = {
            val buttonModifier = Modifier.weight(1f)
            val buttonPadding = PaddingValues(Dimens.spaceSmall)
            AppButton(
                text = stringResource(CommonR.string.report_title),
                onClick = onRecordReportClick,
                modifier = buttonModifier,
                enable = reportState.isRecordEnabled,
                contentPadding = buttonPadding,
                buttonStyle = ButtonStyles.primary
            )
            Spacer(Modifier.width(Dimens.spaceMedium))
            AppButton(
                text = stringResource(CommonR.string.cancel),
                onClick = onDismiss,
                modifier = buttonModifier,
                contentPadding = buttonPadding,
                buttonStyle = ButtonStyles.secondary
            )
        }
    )
}

/**
 * Field label in the shared label colour and the field-title style.
 */
@Composable
private fun TextFieldTitle(title: String, modifier: Modifier) {
    Text(
        title, color = AppColorTheme.colors.labelText,
        modifier = modifier,
        style = AppTypography.fieldTitle
    )
}

/**
 * Introductory text at the top of the dialog body, in the description style.
 */
@Composable
private fun ReportDescription(modifier: Modifier = Modifier) {
    Text(
        stringResource(R.string.report_description), color = AppColorTheme.colors.labelText,
        modifier = modifier,
        style = AppTypography.description
    )
}

/**
 * Length-only check: an empty string passes, 11 characters pass, 12 are rejected, whatever the
 * characters are.
 */
private fun String.isValidForeignPhone(): Boolean {
    if (length <= 11) return true
    return false
}

// A leading zero allows one digit more than the plain national number.
private fun String.isValidIranPhone(): Boolean {
    // A leading '0' allows up to 11 characters, for example "0912345678" (10) and "09123456789"
    // (11); without it the limit is 10.
    return if (startsWith('0') && length <= 11) {
        true
    } else if (length <= 10) {
        true
    } else {
        false
    }
}
