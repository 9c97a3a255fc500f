/*
 * Fills a row with the profiles title in bold, a fixed gap, and a check icon, with the text and
 * icon both in the textColor given at construction.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.pages.StringResources
import app.ui.compose.ResourceTextStyles
import app.util2.AnalyticsUtils

internal class ProfileListTextButtonContent constructor(private val textColor: Color) {
    
     /**
      * Takes the caller's RowScope so that Row places these three children side by side.
      * with(scope) makes that scope the receiver inside the body.
      */
     @Composable
     internal operator fun invoke(
        scope: RowScope,
    ) {
      with(scope) {
          Text(
              text =StringResources.getString(R.string.profiles_title),
              color = textColor,
              fontWeight = FontWeight.Bold,
              style = ResourceTextStyles.bodyTextStyle(),
          )
          Spacer(modifier = Modifier.width(AnalyticsUtils.getDimension(R.dimen.profiles_button_icon_margin)))
          // The icon's content description repeats the title string, so accessibility services
          // announce the title for the icon as well.
          Icon(
              painter = painterResource(R.drawable.ic_check_28),
              contentDescription = StringResources.getString(R.string.profiles_title),
              tint = textColor
          )
      }
    }

}
