package app.subscriptionui

import androidx.compose.ui.graphics.Color
import app.badge.StatusResolver
import androidx.compose.ui.graphics.toArgb
import app.navigation.helpers.IdParser
import com.garlador.model.user.UserDataModel

fun StatusResolver.getSubscriptionColor(model:UserDataModel?):Color {
  val hexDescriptionColor= model?.let {
    resolve(IdParser.subscriptionInfoOf(it)).descriptionColor
  }
  // descriptionColor is an ARGB Int, which is turned back into a Color here.
  return Color(hexDescriptionColor ?: Color.Unspecified.toArgb())
}
