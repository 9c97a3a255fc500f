/*
 * Shows a bottom sheet that lists age ranges taken from a view model shared with the host
 * activity. Once the views are bound into the binding, the cancel view dismisses the sheet through
 * Z1(). Each list the view model emits is put into the RecyclerView b_3 as a new adapter.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageRange

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.lo.e
import com.microsoft.clarity.oo.a
import com.microsoft.clarity.tk.i
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AgeRangeBottomSheetFragment : BaseBottomSheetFragment() {
    private var binding: e? = null
    /**
     * Koin's sharedViewModel gives the activity's instance, so this sheet sees the same age-range
     * data as the other screens of that activity.
     */
    private val viewModel by sharedViewModel<MultiProfileSharedViewModel>()

    companion object {

        fun create(): AgeRangeBottomSheetFragment {
            return AgeRangeBottomSheetFragment()
        }
    }

    override fun z0(savedInstanceState: Bundle?) {
        super.z0(savedInstanceState)
        t()
    }

    /**
     * set click listeners
     */
    override fun t2() {
        //click listener on cancel view
        binding?.d_3?.setOnClickListener(::onCancelClicked)
    }

    override fun u2() {
    }

    /**
     * return view resource
     */
    override fun v2(): Int? {
        return com.microsoft.clarity.fo.e.e
    }

    /**
     * bind views
     */
    override fun w2() {
        // If there is no view, binding stays null, and the safe calls in t2 and onRangesChanged
        // then do nothing.
        view?.let { binding = e.a(it) }
    }

    override fun x2() {
        super.x2()
        l2(0, i.i)
    }

    /**
     * observe age ranges
     */
    override fun z2() {
        // The fragment is the lifecycle owner, so updates are delivered only while it is active.
        viewModel.G().observe(this, ::onRangesChanged)

    }

    /**
     * invoke when user click on cancel button
     */
    private fun onCancelClicked(view: View) {
        //close bottom sheet
        Z1()
    }

    /**
     * invoke when range changed
     */
    private fun onRangesChanged(list: List<Any>?) {
        // A null list keeps the current adapter, while each non-null list replaces both the
        // adapter and the layout manager.
        list?.let {

            val adapter = a(it)
            binding?.b_3?.adapter = adapter
            binding?.b_3?.layoutManager = LinearLayoutManager(requireContext())
        }

    }
}
