package app.navigation3

import android.app.Activity
import android.content.Intent
import app.di.contracts.StartingPageIntents
import com.lanlania.garlador.common.constant.StartingPage

internal class SplashNavigator:StartingPageIntents {

  override fun createStartingIntent(activity:Activity, page:StartingPage?, id:Long?):Intent {
    return Intent().setClassName(activity,"com.lanlania.garlador.splash_mo.SplashActivity").apply {
      // The page is sent by enum name or as null; the id goes as a nullable boxed Long.
      putExtra("startPage",page?.name)
      putExtra("startPageId",id)
    }
  }
}
