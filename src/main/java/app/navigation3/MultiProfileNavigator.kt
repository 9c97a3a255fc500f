package app.navigation3

import android.content.Context
import android.content.Intent
import app.di.contracts.HomeNavigator

internal class MultiProfileNavigator:HomeNavigator {

  override fun createIntent(context:Context, action:String?):Intent {
    val intent= Intent().setClassName(context,"com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity")
    intent.action=action
    return intent
  }

  override fun openHome(context:Context?) {
    if (context!=null) {
      val intent= Intent().setClassName(context,"com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity").apply {
        // Every start from openHome uses this fixed action.
        action= "action_choose_kids_profile"
      }
      context.startActivity(intent)
    }
  }

  override fun navigate(
    context:Context?,
    profileId:Long?,
    isChildProfile:Boolean?,
    categoryId:String?
  ) {
    context?.apply {
      val intent= Intent().setClassName(context,"com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity").apply {
        putExtra("profile_id",profileId)
        putExtra("is_kid",isChildProfile)
        // A non-null categoryId becomes the Intent action; when it is null, no action is set.
        categoryId?.let { action= it }
      }
      startActivity(intent)
    }
  }
}
