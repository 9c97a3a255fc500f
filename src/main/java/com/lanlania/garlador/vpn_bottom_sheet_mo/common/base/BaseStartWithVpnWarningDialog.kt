/*
 * Gives the start-with-VPN warning its behaviour on top of views that subclasses supply. It
 * applies the frameless dialog style, shows a message taken from the arguments, and dismisses the
 * dialog when either the icon or the action button is tapped.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.common.base

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.dialog_manager.base.DMBottomSheetFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.R

abstract class BaseStartWithVpnWarningDialog : DMBottomSheetFragment() {
    // views
    abstract val iconView: ImageView?

    abstract val messageView: TextView?

    abstract val actionButton: Button?

    // data
    private var message = ""

    override fun setupObservers() = Unit
    override fun setupListeners() = Unit
    override fun onAfterCreate() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.VpnDialogTheme)
    }

    override fun setupViews() {
        iconView?.setOnClickListener { dismiss() }
        actionButton?.setOnClickListener { dismiss() }
    }

    override fun readArguments() {
        arguments?.let {
            // The resource string is used when the key is absent or holds null; with no arguments
            // at all, message stays empty.
            message = it.getString("vpnMessage", getString(R.string.you_are_using_vpn))
        }

        actionButton?.text = getString(R.string.ok)
        messageView?.text = message
    }
}
