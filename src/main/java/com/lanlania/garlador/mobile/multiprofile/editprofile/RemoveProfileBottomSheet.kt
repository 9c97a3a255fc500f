package com.lanlania.garlador.mobile.multiprofile.editprofile

import android.os.Bundle
import android.view.View

import com.microsoft.clarity.fo.e
import com.microsoft.clarity.lo.r
import com.microsoft.clarity.no.t
import com.microsoft.clarity.tk.i
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class RemoveProfileBottomSheet : BaseBottomSheetFragment() {

    companion object {

        fun create(): RemoveProfileBottomSheet {
            // Arguments stay an empty Bundle; the sheet takes no parameters.
            val args = Bundle()
            val bottomSheetFragment = RemoveProfileBottomSheet()
            bottomSheetFragment.arguments = args
            return bottomSheetFragment
        }
    }

    /**
     * Stays null until w2 binds the view; the safe calls in t2 then attach nothing, so w2 must run
     * first.
     */
    private var binding: r? = null
    /**
     * Optional: with no listener set, confirm still closes the sheet without notifying anyone.
     */
    private var listener: t? = null

    /**
     * set click event listener
     */
    fun setListener(listener: t) {
        this.listener = listener
    }

    /**
     * set click listeners
     */
    override fun t2() {
        //click listener on cancel view
        binding?.b_3?.setOnClickListener(::onCancelClicked)
        //click listener on confirm view
        binding?.c?.setOnClickListener(::onConfirmClicked)
    }

    override fun u2() {

    }

    /**
     * return view resource
     */
    override fun v2(): Int? {
        return e.r
    }

    /**
     * bind views
     */
    override fun w2() {
        // If the view is not created yet, binding stays null.
        view?.let { binding = r.a(it) }
    }

    override fun x2() {
        super.x2()
        l2(0, i.i)
    }

    override fun z2() {

    }

    /**
     * invoke when user click on cancel button
     */
    private fun onCancelClicked(view: View) {
        //close bottom sheet
        Z1()
    }

    /**
     * invoke when user click on confirm button
     */
    private fun onConfirmClicked(view: View) {

        //notify listener
        listener?.a()

        //close bottom sheet
        Z1()
    }
}
