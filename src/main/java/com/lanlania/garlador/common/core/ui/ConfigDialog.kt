/*
 * Full-screen dialog fragment with a black, no-title theme. It inflates a debug settings layout,
 * hides that layout's main panel and writes a fixed status text.
 */
package com.lanlania.garlador.common.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.common.R

class ConfigDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, or the theme is not applied.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base result is discarded, and the inflated layout below is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val view : View =

        inflater.inflate(R.layout.setting_debug_main_dialog, container, false)
        val closeButton = view.findViewById<Button>(R.id.btnClose)
        val textStatus = view.findViewById<TextView>(R.id.txtStatus)
        val pannel = view.findViewById<ConstraintLayout>(R.id.settingDebugViewMain)

        // The !! operators throw a NullPointerException if the layout lacks these ids.
        pannel!!.visibility = View.GONE
        textStatus!!.text = "versionmediaapp"


        return view
    }
}
