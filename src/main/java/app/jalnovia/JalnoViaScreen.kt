/*
 * Draws a column centred on both axes: logo, bold title, a message with a coloured contact span,
 * and an exit button that calls onExitClick. The isCompact flag changes only where the message
 * breaks its lines. Spacing comes from dimension resources and fixed sizes from JalnoViaDimens.
 * The title font size is converted from a pixel dimension resource to sp in a way that depends on
 * the API level.
 */
package app.jalnovia

import app.ui.compose.TypographyDefaults
import app.ui.compose.ResourceTextStyles

import android.os.Build
import android.util.TypedValue

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors

@Composable
fun JalnoViaScreen(
    modifier: Modifier,
    onExitClick: () -> Unit,
    isCompact: Boolean,
) {
    // System-bar padding comes in with the caller's modifier; horizontal padding is added here
    // from a dimension resource.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(id = 2131166658)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null contentDescription makes accessibility services skip the image. The iconSpacing
        // value serves as the corner radius of the clip.
        Image(
            painter = painterResource(id = R.drawable.ic_splash_logo),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .width(JalnoViaDimens.imageWidth.dp)
                .height(JalnoViaDimens.imageHeight.dp)
                .clip(RoundedCornerShape(JalnoViaDimens.iconSpacing.dp))
                .padding(top = dimensionResource(id = 2131166658)),
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = 2131166654)))

        val title = stringResource(id = R.string.out_of_region)
        // title size comes from a dimension resource, converted to sp
        val resources = LocalContext.current.resources
        // On API 34 and above, deriveDimension turns pixels into sp and takes non-linear font
        // scaling into account. Below that, pixels are divided by scaledDensity; for example, 56
        // px at a scaledDensity of 2.0 gives 28 sp.
        val titleFontSize = if (Build.VERSION.SDK_INT >= 34) {
            TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, resources.getDimension(2131166683), resources.displayMetrics).sp
        } else {
            (resources.getDimension(2131166683) / resources.displayMetrics.scaledDensity).sp
        }
        // The base style is built on first composition and reused across recompositions.
        val titleBaseStyle = remember {
            TextStyle(
                fontSize = titleFontSize,
                fontFamily = TypographyDefaults.primaryFontFamily,
                textDirection = TextDirection.Content,
            )
        }
        // Bold is applied to a copy, so the remembered base style stays unchanged.
        val titleStyle = titleBaseStyle.copy(fontWeight = FontWeight.Bold)
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onBackground,
            style = titleStyle,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = 2131166656)))

        // The wide layout adds one extra line break before "this message", so each line stays
        // shorter on larger windows.
        val message = buildAnnotatedString {
            append(
                if (isCompact) "Sorry, Streamora is not available in your country.\nIf you are in the service area and believe you've received this message in error, please email us at:\n"
                else "Sorry, Streamora is not available in your country.\nIf you are in the service area and believe you've received\n this message in error, please email us at:\n"
            )
            // Only the contact text inside this span takes the colour from the color resource; the
            // rest of the message uses the Text colour.
            withStyle(SpanStyle(color = colorResource(id = 2131100786))) {
                append("support@streamora.example")
            }
        }
        // The body style comes from ResourceTextStyles with its weight forced to normal.
        val messageStyle = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight.Normal)
        // The lineHeight argument sets the line spacing from JalnoViaDimens.textSize, 28 sp, in
        // place of the body style's own value.
        Text(
            text = message,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            lineHeight = JalnoViaDimens.textSize,
            style = messageStyle,
        )
        // The spacer above the button uses the same dimension resource as the button's height.
        Spacer(modifier = Modifier.height(dimensionResource(id = 2131166657)))

        // The button is a fixed 328 dp wide, with corner radius and inner padding taken from
        // dimension resources and its label from R.string.exit.
        AppButton(
            modifier = Modifier
                .width(JalnoViaDimens.buttonWidth.dp)
                .height(dimensionResource(id = 2131166657))
                .padding(horizontal = dimensionResource(id = 2131166658)),
            onClick = onExitClick,
            shape = RoundedCornerShape(dimensionResource(id = 2131166660)),
            colors = primaryButtonColors(),
            textRes = R.string.exit,
        )
    }
}
