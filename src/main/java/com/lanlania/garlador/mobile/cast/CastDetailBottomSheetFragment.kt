/*
 * Shows a biography string as HTML-rendered text in a bottom sheet that closes when its root
 * layout is tapped. newInstance stores the text under "param1", and onCreate reads it back before
 * the views are created and rendered.
 */
package com.lanlania.garlador.mobile.cast

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds

class CastDetailBottomSheetFragment() : BaseBottomSheetFragment() {
    companion object Factory {
        fun newInstance(biography: String) =
            CastDetailBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", biography)
                }
            }
    }

    /**
     * Null until onCreate reads the argument, and stays null if the sheet was created without
     * newInstance.
     */
    private var biography: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        biography = arguments?.getString("param1")
    }

    override fun getLayoutId(): Int? = R.layout.fragment_cast_detail_bottom_sheet

    override fun initViews() {
        view!!.findViewById<TextView>(ViewIds.descriptionText).text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(biography, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(biography)
            }
    }

    override fun initData() {}

    override fun setupObservers() {
        // Tapping the sheet closes it
        view!!.findViewById<ConstraintLayout>(ViewIds.rootLayout).setOnClickListener {
            Z1()
        }
    }

    override fun setupListeners() {}
}
