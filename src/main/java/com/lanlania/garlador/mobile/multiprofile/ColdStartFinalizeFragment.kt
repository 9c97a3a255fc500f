/*
 * Decides how a multi-profile flow ends once this screen's animation finishes. Depending on the
 * shared state, it either hands the injected service's result for the host activity to S1 or asks
 * the shared view model to finish the flow. Back presses also finish the flow.
 */
package com.lanlania.garlador.mobile.multiprofile

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.microsoft.clarity.fo.e
import com.microsoft.clarity.lo.k
import com.microsoft.clarity.ol.d
import com.lanlania.garlador.core.base.BaseBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ColdStartFinalizeFragment : BaseBindingFragment<k>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> k
        get() = k::c

    /**
     * This is obtained through Koin's sharedViewModel, so the fragment sees the same instance as
     * other fragments of the host activity.
     */
    private val multiProfileViewModel: MultiProfileSharedViewModel by sharedViewModel()

    private val injectedService: d by inject()

    override fun getLayoutResId(): Int? {
        return e.k
    }

    override fun setupAnimationListener() {
        binding?.let {
            it.d.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Only the end of the animation is acted on; start, cancel and repeat do nothing.
                override fun onAnimationEnd(animation: Animator) {
                    if (getSharedViewModel().getState().shouldStartActivity()) {
                        // If activity is null, nothing happens here: the flow is neither continued
                        // nor finished.
                        activity?.let {
                            S1(injectedService.a(it))
                        }
                    } else {
                        getSharedViewModel().finishFlow()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
    }

    override fun onPauseFragment() {

    }

    override fun onStopFragment() {

    }

    override fun onDestroyFragment() {

    }


    override fun getSharedViewModel(): MultiProfileSharedViewModel {
        return multiProfileViewModel
    }

    override fun onBackPressed(): Boolean {
        getSharedViewModel().finishFlow()
        return false
    }

    companion object
}
