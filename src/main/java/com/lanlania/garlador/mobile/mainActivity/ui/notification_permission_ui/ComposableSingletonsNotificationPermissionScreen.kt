/*
 * Holds one composable lambda in a singleton object that draws the notification permission button
 * label as Text in the app's default text style.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.notification_permission_ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.R
import theme.AppTypography

/**
 * Because this is an object, reassigning the var changes what every later reader of it gets.
 */
object ComposableSingletonsNotificationPermissionScreen {
  // Content of the button on the notification permission screen
  var processButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.notification_permission_button),
      style = AppTypography.defaultTextStyle
    )
  }
}
