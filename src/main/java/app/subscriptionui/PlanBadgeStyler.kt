package app.subscriptionui

import app.badge.BaseStatusResolver
import app.badge.SubscriptionInfo
import app.badge.SubscriptionUiStatus
import androidx.compose.ui.graphics.toArgb
import app.ui.compose.ColorPalette

class PlanBadgeStyler:BaseStatusResolver(SubscriptionBadgeMapper()) {

  override fun activeStatus(info:SubscriptionInfo):SubscriptionUiStatus = SubscriptionUiStatus(
      descriptionColor= ColorPalette.grayPurple.toArgb(),
  )

  /**
   * Only this method and pausedStatus use lightSlate.
   */
  override fun suspendedStatus(info:SubscriptionInfo):SubscriptionUiStatus = SubscriptionUiStatus(
      descriptionColor= ColorPalette.lightSlate.toArgb(),
  )

  override fun directDebitStatus(info:SubscriptionInfo):SubscriptionUiStatus = SubscriptionUiStatus(
      descriptionColor= ColorPalette.grayPurple.toArgb(),
  )

  override fun otherPaymentStatus(info:SubscriptionInfo):SubscriptionUiStatus = SubscriptionUiStatus(
      descriptionColor= ColorPalette.grayPurple.toArgb(),
  )

  override fun pauseInFutureStatus(info:SubscriptionInfo):SubscriptionUiStatus {
    return SubscriptionUiStatus(
        descriptionColor= ColorPalette.grayPurple.toArgb(),
    )
  }

  override fun pausedStatus(info:SubscriptionInfo):SubscriptionUiStatus {
    return SubscriptionUiStatus(
        descriptionColor= ColorPalette.lightSlate.toArgb(),
    )
  }

  override fun renewableStatus(info:SubscriptionInfo):SubscriptionUiStatus = SubscriptionUiStatus(
      descriptionColor= ColorPalette.grayPurple.toArgb(),
  )
}
