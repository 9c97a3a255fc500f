package app.navigation3

import android.content.Context
import android.content.Intent
import app.di.contracts.PurchaseNavigator
import com.lanlania.garlador.common_app.constant.PurchaseType

class SubscriptionNavigator:PurchaseNavigator {

  override fun showPurchase(
    activity:Context?,
    mediaId:Long?,
    packageId:String?,
    startingPage:PurchaseType?
  ) {
    val context= activity ?: return
    val intent= Intent().setClassName(context,"com.lanlania.garlador.mobile.subscription2.SubscriptionActivity").apply {
      // Converting Long to Int keeps only the low 32 bits, so 4294967297 arrives as 1; a null
      // mediaId stays null.
      putExtra("movie_id",mediaId?.toInt())
      putExtra("startPageId",packageId)
      putExtra("purchase_type",startingPage?.name)
    }
    context.startActivity(intent)
  }
}
