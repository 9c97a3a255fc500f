/*
 * Shows the PIN entry screen for a locked profile. profilePinCodeScreen collects the view model's
 * LockProfileUiModel and passes it to pinCodeContent, which stacks the avatar, title, PIN field
 * and a group of two buttons. Each typed change goes to viewModel.onPinCodeChange, and the updated
 * pinCode returns through uiState on the next recomposition. The keyboard action calls onSubmit,
 * which ends in viewModel.passCodeCheck. Back clears focus before calling the caller's handler.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.model2.LockProfileUiModel
import app.ui.compose.ColorPalette
import app.profile.widgets.PinCodeField
import app.profile.widgets.ProfileItem
import app.profile.widgets.TitleText
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import app.ui.window.windowSizeModifier
import auth.pin.LayoutDefaults
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.mobile.R

@Composable
internal fun profilePinCodeScreen(
    viewModel: PinCodeViewModel,
    onBackClick: () -> Unit,
    onForgetPinCode: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // profile keeps its last value while the screen is in the background.
    val profile by viewModel.uiState.collectAsStateWithLifecycle()
    val focus = LocalFocusManager.current
    // The back lambda is keyed on the focus manager and drops focus from the PIN field before
    // navigating. The submit lambda ignores its String argument and calls passCodeCheck with no
    // arguments.
    pinCodeContent(
        profile = profile,
        onPinCodeChange = viewModel::onPinCodeChange,
        onBack = remember(focus) { { focus.clearFocus(); onBackClick() } },
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp),
        onSubmit = remember(viewModel) { { viewModel.passCodeCheck() } },
        onForgetPinCode = onForgetPinCode,
    )
}

@Composable
fun pinCodeContent(
    profile: LockProfileUiModel,
    onPinCodeChange: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier,
    windowSizeClass: AppWindowSizeClass = WindowSizeClassLocal.current,
    onSubmit: (String) -> Unit,
    onForgetPinCode: () -> Unit,
) {
    // Compact windows place the column at the top of the scrollable box, and any non-compact
    // window centers it.
    val contentAlignment = if (windowSizeClass.isCompactWindow) {
        Alignment.TopCenter
    } else {
        Alignment.Center
    }
    Box(modifier = modifier, contentAlignment = contentAlignment) {
        // Starts from windowSizeModifier for the given size class and adds full height. Its four
        // children (avatar, title, field and button group) are spaced 40dp apart.
        Column(
            modifier = windowSizeModifier(windowSizeClass).fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ProfileItem(
                profileName = profile.profileName,
                avatarUrl = profile.avatarUrl,
            )
            TitleText(color = ColorPalette.white, text = stringResource(id = R.string.title_enter_pin_code))
            // onImeAction reads profile.pinCode from this composition, so the keyboard action
            // submits the PIN as of the last recomposition.
            PinCodeField(
                pinCode = profile.pinCode,
                onPinCodeChange = onPinCodeChange,
                modifier = Modifier.fillMaxWidth(),
                onImeAction = { onSubmit(profile.pinCode) },
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The back button takes the full width and a fixed height of
                // LayoutDefaults.DEFAULT_HEIGHT. The forgot-passcode button below keeps its
                // default size and uses secondary colors.
                ButtonWithIcons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(LayoutDefaults.DEFAULT_HEIGHT.dp),
                    textRes = R.string.title_form_back,
                    onClick = onBack,
                    padding = PaddingValues(8.dp),
                    colors = successButtonColors(),
                )
                // This inner column has no spacedBy arrangement, so this fixed 28dp gap is the
                // only space between the two buttons.
                Spacer(modifier = Modifier.height(28.dp))
                ButtonWithIcons(
                    textRes = R.string.title_forget_passcode,
                    onClick = onForgetPinCode,
                    colors = secondaryButtonColors(),
                )
            }
        }
    }
}
