/*
 * Gives the restart dialog its behaviour on top of views that subclasses supply. The icon is
 * hidden, the message depends on the isDataLimited argument, and the action button asks the
 * injected StartingPageIntents navigator to restart the app.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.common.base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.dialog_manager.base.DMBottomSheetFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.R
import app.di.contracts.StartingPageIntents
import org.koin.android.ext.android.inject

abstract class BaseVpnRestartDialog : DMBottomSheetFragment() {
    // views
    abstract val iconView: ImageView?

    abstract val messageView: TextView?

    abstract val actionButton: Button?

    // data
    private var isDataLimited = false

    /**
     * Koin resolves this lazily on first use, which here is the action button's click.
     */
    private val injectedService: StartingPageIntents by inject<StartingPageIntents>()

    override fun setupObservers() = Unit
    override fun setupListeners() = Unit
    override fun onAfterCreate() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.VpnDialogTheme)
    }

    override fun setupViews() {
        actionButton?.setOnClickListener { injectedService.activityNavigator.restartApp() }
    }

    override fun readArguments() {
        iconView?.visibility = View.GONE

        arguments?.let {
            // Missing arguments or a missing key both leave the flag false, which selects the
            // plain restart message.
            isDataLimited = it.getBoolean("isDataLimited", false)
        }

        if (isDataLimited) {
            messageView?.text = getString(R.string.unlimited_restart_message)
        } else {
            messageView?.text = getString(R.string.restart_message)
        }
    }
}
