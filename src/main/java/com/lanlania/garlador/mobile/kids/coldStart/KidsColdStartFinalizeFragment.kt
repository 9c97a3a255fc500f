/*
 * The final kids cold-start step. Its continue button finishes the hosting activity and then
 * starts KidsActivity. Its view model is scoped to the hosting activity and built on first access,
 * not at construction. handleBackPress answers false, and create() builds it with no arguments
 * bundle.
 */
package com.lanlania.garlador.mobile.kids.coldStart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.multiProfile.MultiProfileViewModel

class KidsColdStartFinalizeFragment : BaseFragment() {
    // View model taken from the hosting activity's store
    private val viewModel: MultiProfileViewModel by lazy {
        // The owner lambda throws TypeCastException when o() is null, so the first access must
        // happen while o() is non-null.
        j.b.a.d.d.a.a.a(
            this, MultiProfileViewModel::class, null,
            {
                o() ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
            },
            null
        )
    }


    // region Companion

    companion object {
        fun create(): KidsColdStartFinalizeFragment {
            val fragment = KidsColdStartFinalizeFragment()
            return fragment
        }
    }
    // endregion

    // region Override

    override fun getLayoutId(): Int {
        return R.layout.fragment_kids_cold_start_finalize
    }

    override fun y0(savedInstanceState: Bundle?) {
        super.y0(savedInstanceState)
    }

    override fun G0() {
        super.G0()
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
        // The !! on d0() throws if d0() is null during listener setup.
        d0()!!.findViewById<Button>(ViewIds.continueButton)
            .setOnClickListener { onFinilizeClick(it) }
    }

    override fun setupObservers() {
    }


    override fun handleBackPress(): Boolean {
        return false
    }

    /**
     * The finish call is guarded, but the Intent is still built with u() and passed to S1 even
     * when o() was null.
     */
    private fun onFinilizeClick(view: View) {
        if (o() != null) {
            o()?.finish()
        }
        S1(Intent(u(), KidsActivity::class.java))
    }
    // endregion
}
