/*
 * Entry composable for the password check screen, wrapping PasswordContent in the shared top bar.
 */
package app.ui.content

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordTopBar

/**
 * styles defaults to a remembered PasswordStyle, created once per call site; the modifier gets
 * vertical scrolling, and the content lambda builds a new PasswordContent each time it runs.
 */
@Composable
fun PasswordScreen(
    modifier: Modifier,
    styles: PasswordStyle = remember { PasswordStyle() },
    state: () -> StaticPasswordUIModel,
    onPasswordChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onForget: () -> Unit,
    onBack: () -> Unit
) {
    CheckPasswordTopBar(
        modifier.verticalScroll(rememberScrollState()),
        { PasswordContent(state, onSubmit, styles, onForget, onPasswordChanged)() },
        onBack
    )
}
