/*
 * Shows a not-found page whose back button takes focus once the views are built and leaves the
 * page when clicked; data loading and observers do nothing, and back presses are not consumed.
 */
package com.lanlania.garlador.mobile.appcommon.fragments

import android.view.View
import android.widget.Button
import androidx.navigation.fragment.d_2
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.appcommon.AppCommonIds
import com.lanlania.garlador.mobile.appcommon.AppCommonLayouts

class NotFoundPageFragment : BaseFragment() {

    override fun getLayoutId(): Int? = AppCommonLayouts.notFoundLayout

    override fun initViews() {
        // Gives the back button initial focus; the safe calls make this do nothing if the view or
        // button is missing.
        view?.findViewById<View>(AppCommonIds.backButton)?.requestFocus()
    }

    override fun initData() {

    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        view?.findViewById<Button>(AppCommonIds.backButton)?.setOnClickListener {
            // Leaves this page through the navigation controller
            d_2.a(this).R()
        }
    }

    override fun handleBackPress(): Boolean {
        // Returning false tells the caller this fragment does not handle the back press itself.
        return false
    }
}
