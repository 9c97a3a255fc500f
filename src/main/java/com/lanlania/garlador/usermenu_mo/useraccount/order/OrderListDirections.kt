package com.lanlania.garlador.usermenu_mo.useraccount.order

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.user_menu_mo.R

/** The order list's action in the main graph (res/xml/nav_main.xml), as safe-args writes it. */
class OrderListDirections private constructor() {
    private data class ActionToOrderDetail(val orderNo: String) : NavDirections {
        override val actionId: Int = R.id.actionToOrderDetail

        override val arguments: Bundle
            get() = Bundle().apply { putString("orderNo", orderNo) }
    }

    companion object {
        fun actionToOrderDetail(orderNo: String): NavDirections = ActionToOrderDetail(orderNo)
    }
}
