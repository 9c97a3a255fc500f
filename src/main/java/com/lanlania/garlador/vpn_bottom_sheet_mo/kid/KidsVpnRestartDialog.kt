/*
 * Backs BaseVpnRestartDialog with the kids_vpn_dialog layout and supplies its icon, message and
 * action button from a view binding. The binding is created in onViewCreated before super runs and
 * is cleared in onDestroyView. Each of the three getters returns null outside that span.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.kid

import com.lanlania.garlador.vpn_bottom_sheet_mo.databinding.KidsVpnDialogBinding
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanlania.garlador.vpn_bottom_sheet_mo.R
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.base.BaseVpnRestartDialog

class KidsVpnRestartDialog : BaseVpnRestartDialog() {
    private var binding: KidsVpnDialogBinding? = null

    override fun getLayoutRes(): Int? {
        return R.layout.kids_vpn_dialog
    }

    override fun getIconView(): ImageView? {
        return binding?.icon
    }

    override fun getMessageView(): TextView? {
        return binding?.message
    }

    override fun getActionButton(): Button? {
        return binding?.actionButton
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound first so the getters return views when the base class's onViewCreated uses them.
        binding = KidsVpnDialogBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
