/*
 * Renders a single-line search field whose text is owned by the caller: every edit, and the clear
 * action, goes out through onQueryChanged, and the field shows whatever query is passed back in. A
 * search icon sits at the start, and the end shows either the caller's trailingIcon or a built-in
 * clear button. Pressing the keyboard's search action removes focus from the field rather than
 * sending a separate search callback.
 */
package app.ui

import app.theme.AppTextStyles
import app.theme.Black
import app.theme.BlueGray
import app.theme.DeepBlue
import app.ui.compose.InputColors
import app.theme.LightSlate
import app.theme.PaleBlue
import app.theme.SlateBlue
import app.theme.White
import app.ui.image.ImageButton
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import com.lanlania.garlador.common_app.compose.common.OutlinedTextFieldString
import androidx.compose.material3.Text
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.Color

/**
 * The modifier has no default and must be supplied; the height is added on top of it.
 */
@Composable
fun SearchBar(
    query: String,
    onQueryChanged: (String) -> Unit,
    modifier: Modifier,
    placeholder: String,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // Read during composition so the IME search action below can clear focus later.
    val focusManager = LocalFocusManager.current
    // Container colors flip between Black when focused and White when not; the focused placeholder
    // color comes from the Material theme, so it tracks the theme in effect.
    val colors = InputColors(
        focusedContainerColor = Black,
        unfocusedContainerColor = White,
        disabledContainerColor = BlueGray,
        errorContainerColor = White,
        focusedIndicatorColor = SlateBlue,
        unfocusedIndicatorColor = DeepBlue,
        disabledIndicatorColor = PaleBlue,
        errorIndicatorColor = PaleBlue,
        focusedLabelColor = BlueGray,
        unfocusedLabelColor = BlueGray,
        disabledLabelColor = PaleBlue,
        errorLabelColor = White,
        cursorColor = PaleBlue,
        focusedLeadingIconColor = BlueGray,
        unfocusedLeadingIconColor = BlueGray,
        disabledLeadingIconColor = White,
        errorLeadingIconColor = BlueGray,
        focusedTrailingIconColor = DeepBlue,
        unfocusedTrailingIconColor = SlateBlue,
        disabledTrailingIconColor = DeepBlue,
        errorTrailingIconColor = LightSlate,
        focusedPlaceholderColor = MaterialTheme.colorScheme.primary
    )

    // An empty placeholder string makes the placeholder slot render nothing, and a long one is cut
    // to one ellipsized line.
    OutlinedTextFieldString(
        value = query,
        onValueChange = onQueryChanged,
        placeholder = {
            if (placeholder.isNotEmpty()) Text(
                text = placeholder,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.captionTextStyle()
            )
        },
        leadingIcon = SearchBarLambdas.clearIconLambda,
        trailingIcon = trailingIcon ?: {
            // The built-in clear button appears only while query is non-empty; it vanishes only
            // after the caller feeds the emptied query back. A caller-supplied trailingIcon
            // replaces this button entirely.
            if (query.isNotEmpty()) {
                // The drawable is shown untinted, and its content description reuses the search
                // placeholder string.
                ImageButton(
                    image = painterResource(R.drawable.ic_x),
                    contentDescription = stringResource(R.string.search_placeholder),
                    onClick = { onQueryChanged("") },
                    tint = Color.Unspecified
                )
            }
        },
        maxLines = 1,
        modifier = modifier.height(SearchBarDimens.barHeight),
        shape = RoundedCornerShape(SearchBarDimens.iconSpacing),
        singleLine = true,
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        contentPadding = SearchBarDimens.contentPadding,
        textStyle = AppTextStyles.captionTextStyle(),
        colors = colors,
    )
}
