package app.subscriptionui

import app.badge.StatusResolver
import app.badge.SubscriptionInfo
import app.badge.SubscriptionUiStatus
import androidx.compose.ui.graphics.toArgb
import app.ui.compose.ColorPalette
import com.garlador.model.user.isActive

class SubscriptionBadgeMapper:StatusResolver {

  override fun resolve(info:SubscriptionInfo):SubscriptionUiStatus {
    // Without a subscription, it returns a default status and sets no color here.
    val model= info.subscription ?: return SubscriptionUiStatus()
    return SubscriptionUiStatus(
        descriptionColor= (if (model.isActive()) ColorPalette.grayPurple else ColorPalette.lightSlate)
            .toArgb(),
    )
  }
}
