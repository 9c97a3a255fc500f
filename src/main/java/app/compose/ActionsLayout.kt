/*
 * Builds a centered column with a 160dp image, a primary text line, an optional secondary line and
 * optional trailing content. Both public entry points call the shared private textSection and
 * differ only in the string resource used for the second line. All sizes, paddings and the width
 * rule come from the ActionsDimens passed in, so the same call fills a compact window but is
 * capped at 600dp elsewhere.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.mobile.R

@Composable
fun actionsSection(modifier: Modifier, dimens: ActionsDimens) {
    textSection(
        modifier = modifier,
        dimens = dimens,
        text1 = stringResource(id = R.string.watchlist_tv),
        text2 = stringResource(id = R.string.need_authentication_tv)
    )
}

/**
 * When text2 is null, the second Text and its top padding are skipped. Content defaults to the
 * empty shared lambda and is drawn after the texts.
 */
@Composable
private fun textSection(
    modifier: Modifier,
    dimens: ActionsDimens,
    text1: String,
    text1Style: TextStyle = ResourceTextStyles.primaryTextStyle.copy(
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    ),
    text2: String?,
    text2Style: TextStyle = ResourceTextStyles.primaryTextStyle.copy(
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    ),
    content: @Composable ColumnScope.() -> Unit = placeholderContent
) {
    AppTheme {
        // The caller's modifier is applied first, then the width rule, then horizontal padding.
        // Because padding comes after widthIn, the 24dp sits inside the 600dp cap rather than
        // adding to it.
        Column(
            modifier = modifier.then(dimens.sizeModifier)
                .padding(horizontal = dimens.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_watchlist),
                contentDescription = null,
                modifier = Modifier.size(dimens.imageSize)
            )

            Text(
                text = text1,
                modifier = Modifier.padding(top = dimens.primaryTopPadding),
                color = LocalColorScheme.current.disabledTextColor,
                style = text1Style
            )
            // The second line is drawn only for a non-null text2.
            text2?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = dimens.secondaryTopPadding),
                    color = LocalColorScheme.current.disabledTextColor,
                    style = text2Style
                )
            }
            // Runs in ColumnScope, so the caller's content can use column-only modifiers such as
            // align.
            content()
        }
    }
}

/**
 * Same layout as actionsSection, but the second line uses the generic login error string.
 */
@Composable
fun actionsSectionAlternate(modifier: Modifier, dimens: ActionsDimens) {
    textSection(
        modifier = modifier,
        dimens = dimens,
        text1 = stringResource(id = R.string.watchlist_tv),
        text2 = stringResource(id = R.string.login_error_generic)
    )
}
