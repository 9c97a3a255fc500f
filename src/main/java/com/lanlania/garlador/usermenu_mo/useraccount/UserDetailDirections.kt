package com.lanlania.garlador.usermenu_mo.useraccount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanlania.garlador.user_menu_mo.R

/**
 * The account page's actions in the main graph (res/xml/nav_main.xml), as safe-args writes them:
 * change password, edit account, subscription status and orders, in the page's button order.
 */
class UserDetailDirections private constructor() {
    companion object {
        fun actionFirst(): NavDirections = ActionOnlyNavDirections(R.id.userDetailToChangePassword)

        fun actionSecond(): NavDirections = ActionOnlyNavDirections(R.id.userDetailToEditAccount)

        fun actionThird(): NavDirections = ActionOnlyNavDirections(R.id.userDetailToSubscriptionStatus)

        fun actionFourth(): NavDirections = ActionOnlyNavDirections(R.id.userDetailToOrderList)
    }
}
