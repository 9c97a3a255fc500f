/*
 * Shows a screen where the user enters a PIN for a profile's lock. The stateful entry point
 * collects the view model's UI state, builds focus-aware callbacks and passes both to a stateless
 * layout. That layout stacks the profile's avatar and name, a title with a description, the PIN
 * field and a Done/Cancel row. Each keystroke goes straight to the view model's onPinCodeChange.
 * The layout is centred in larger windows and pinned to the top in compact ones.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import app.model2.LockProfileUiModel
import app.profile.widgets.PinCodeField
import app.profile.widgets.ProfileItem
import androidx.compose.material3.Text
import auth.pin.LayoutDefaults
import app.ui.compose.ResourceTextStyles
import app.ui.window.windowSizeModifier
import com.lanlania.garlador.mobile.R

@Composable
fun ActivateProfileLockScreen(
    viewModel: ActivateProfileLockViewModel,
    onBackClick: () -> Unit,
) {

    // Collection stops while the lifecycle is below STARTED, and each new state recomposes the
    // screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // Done only hides the keyboard by clearing focus; it does not submit anything, because the
    // view model sends the PIN itself once the typed PIN has its full length.
    val onDone: () -> Unit = {
        focusManager.clearFocus()
    }

    // Focus is cleared first so the keyboard closes before the caller navigates away.
    val onBack: () -> Unit = {
        focusManager.clearFocus()
        onBackClick()
    }

    // Modifier order matters: the padding comes after verticalScroll, so it sits inside the
    // scrolled area and scrolls with the content instead of framing a fixed viewport.
    ActivateProfileLockContent(
        profile = uiState,
        onPinCodeChange = viewModel::onPinCodeChange,
        onDone = onDone,
        onBackClick = onBack,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp)
        ,
    )
}

@Composable
private fun Header(modifier: Modifier = Modifier) {
    // Title and description stacked from the top, with a 16dp gap between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.profile_lock_title),
            style = ResourceTextStyles.titleTextStyle()
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.profile_lock_enter_description),
            style = ResourceTextStyles.subtitleTextStyle()
        )
    }
}

@Composable
private fun ActionButtons(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onDone: () -> Unit,
    enabled: Boolean
) {
    // Both buttons take weight 1f, so they split the row width equally once the 16dp spacer is
    // taken out.
    Row(
        modifier = modifier
    ) {

        // Only Done is tied to the enabled flag; Cancel gets no enabled argument, so the caller's
        // state never gates it.
        ButtonWithIcons(
            modifier = Modifier
                .weight(1f)
                .height(LayoutDefaults.DEFAULT_HEIGHT.dp),
            onClick = onDone,
            enabled = enabled,
            colors = primaryButtonColors(),
            textRes = R.string.done,
            padding = PaddingValues(8.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        ButtonWithIcons(
            modifier = Modifier
                .weight(1f)
                .height(LayoutDefaults.DEFAULT_HEIGHT.dp),
            onClick = onBackClick,
            colors = secondaryButtonColors(),
            textRes = R.string.cancellation,
            padding = PaddingValues(8.dp)
        )
    }
}

/**
 * Stateless layout: everything it shows comes from the profile model, and every action leaves
 * through a callback, so it can be previewed without a view model.
 */
@Composable
private fun ActivateProfileLockContent(
    profile: LockProfileUiModel,
    onPinCodeChange: (String) -> Unit,
    onDone: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    windowSizeClass: AppWindowSizeClass = WindowSizeClassLocal.current
) {

    // Compact windows align the form to the top so it starts under the screen edge; wider windows
    // centre it both ways.
    Box(
        modifier = modifier,
        contentAlignment = if (windowSizeClass.isCompactWindow) Alignment.TopCenter else Alignment.Center
    ) {
        // spacedBy(40.dp) puts a 40dp gap between each pair of the four children, so there are
        // three gaps in total.
        Column(
            modifier = windowSizeModifier(windowSizeClass)
                .fillMaxHeight(fraction = 1f),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProfileItem(
                profileName = profile.profileName,
                avatarUrl = profile.avatarUrl,
            )
            Header()
            PinCodeField(
                modifier = Modifier.fillMaxWidth(),
                pinCode = profile.pinCode,
                onPinCodeChange = onPinCodeChange
            )
            // Done is enabled from the model's canSubmitPinCode and does not look at pinCode
            // directly.
            ActionButtons(
                modifier = Modifier.fillMaxWidth(),
                onBackClick = onBackClick,
                onDone = onDone,
                enabled = profile.canSubmitPinCode
            )
        }
    }

}
