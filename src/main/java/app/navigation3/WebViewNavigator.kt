package app.navigation3

import android.content.Context
import android.content.Intent
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory

internal class WebViewNavigator:WebViewIntentFactory {

  override fun createIntent(
    context:Context,
    pageUrl:String,
    title:String,
    startingPage:WebViewStartingPage?,
    isComingFromPaymentMethodSetting:Boolean
  ):Intent {
    return Intent().setClassName(context,"com.lanlania.garlador.webview_mo.WebViewActivity").apply {
      putExtra("pageUrl",pageUrl)
      putExtra("pageTitle",title)
      // The starting page travels by enum name and is null when none is given.
      putExtra("webViewStartingPage",startingPage?.name)
      putExtra("webViewStartingPage",startingPage?.name)
      // The flag is stored under this key name, so readers must use the same string.
      putExtra("isOpenWebViewFromCafeBazarOrMyket",isComingFromPaymentMethodSetting)
    }
  }
}
