/*
 * Supplies the layout and view references for the restart dialog whose behaviour lives in
 * BaseVpnRestartDialog, reusing the same vpn_warning layout and binding as the start warning
 * dialog. The overridden getters return null whenever no binding is held, that is before
 * onViewCreated and after onDestroyView.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.adult

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanlania.garlador.vpn_bottom_sheet_mo.R
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.base.BaseVpnRestartDialog
import com.lanlania.garlador.vpn_bottom_sheet_mo.databinding.VpnWarningBinding

class VpnRestartDialog : BaseVpnRestartDialog() {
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
        binding = VpnWarningBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
