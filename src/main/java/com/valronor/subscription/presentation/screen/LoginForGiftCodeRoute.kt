package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composable
import com.valronor.subscription.models.LoginForGiftCodeUrl

/**
 * The login-for-gift-code dialog bound to its link: logging in opens the link (the login page that
 * returns to the gift code); without a link there is nothing to open.
 */
@Composable
fun LoginForGiftCodeRoute(
    data: LoginForGiftCodeUrl?,
    onGoBack: () -> Unit,
    onLogin: (String) -> Unit,
) {
    LoginForGiftCodeDialogScreen(
        login = { data?.url?.let(onLogin) },
        onClose = onGoBack,
    )
}
