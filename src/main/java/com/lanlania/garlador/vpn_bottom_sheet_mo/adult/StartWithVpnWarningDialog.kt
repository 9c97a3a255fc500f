/*
 * Supplies the layout and view references for the VPN warning dialog whose behaviour lives in
 * BaseStartWithVpnWarningDialog. The base class reads the icon, message and button through the
 * overridden getters, which return null whenever no binding is held.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.adult

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanlania.garlador.vpn_bottom_sheet_mo.R
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.base.BaseStartWithVpnWarningDialog
import com.lanlania.garlador.vpn_bottom_sheet_mo.databinding.VpnWarningBinding

class StartWithVpnWarningDialog : BaseStartWithVpnWarningDialog() {
    override val layoutRes: Int?
        get() = R.layout.vpn_warning

    override val iconView: ImageView?
        get() = binding?.iconView

    override val messageView: TextView?
        get() = binding?.messageView

    override val actionButton: Button?
        get() = binding?.actionButton

    private var binding: VpnWarningBinding? = null

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super, so the view getters already resolve when the superclass
        // handles the created view.
        binding = VpnWarningBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
