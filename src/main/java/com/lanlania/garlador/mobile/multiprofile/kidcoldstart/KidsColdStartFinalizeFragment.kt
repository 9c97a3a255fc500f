package com.lanlania.garlador.mobile.multiprofile.kidcoldstart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.microsoft.clarity.lo.n
import com.microsoft.clarity.ol.d
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class KidsColdStartFinalizeFragment : BaseBindingFragment<n>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> n = n::c

    /**
     * Scoped to the host activity rather than this fragment, so its state outlives this screen.
     */
    override val viewModel: MultiProfileSharedViewModel by sharedViewModel()
    private val navigator by inject<d>()
    override fun loadData() {

    }

    override fun setupView() {
        binding?.b_3?.setOnClickListener {
            // finish() only schedules the close, so activity is still non-null on the next line
            // and can start the follow-up screen.
            activity?.finish()
            activity?.let { startActivity(navigator.a(it)) }

        }
    }

    override fun setupUI() {
    }

    override fun isFullScreen(): Boolean = false

    override fun initObserver() {
    }

    override fun z0(bundle: Bundle?) {
        super.z0(bundle)
    }
}
