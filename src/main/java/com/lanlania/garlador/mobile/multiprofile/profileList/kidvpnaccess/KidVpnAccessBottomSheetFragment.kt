/*
 * Shows a bottom sheet whose layout comes from getLayoutId, with no data loading or observers. Its
 * only behaviour is wiring both the confirm button and the close image to dismiss the dialog.
 */
package com.lanlania.garlador.mobile.multiProfile.profileList.kidvpnaccess

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R

class KidVpnAccessBottomSheetFragment : BaseBottomSheetFragment() {

    companion object {
        /**
         * Takes no arguments, so the sheet reads nothing from a Bundle.
         */
        fun newInstance() = KidVpnAccessBottomSheetFragment()
    }

    override fun getLayoutId() = R.layout.fragment_kid_vpn_access_bottom_sheet

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        // requireView throws if the fragment has no view yet, so this must run after the view is
        // created.
        requireView().findViewById<Button>(R.id.confirmBtn)
            .setOnClickListener { dialog?.dismiss() }
        requireView().findViewById<ImageView>(R.id.closeImg)
            .setOnClickListener { dialog?.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
    }
}
