/*
 * A screen whose only control, b, and the system back press both call v() on the host activity
 * when that activity is an a.
 */
package com.lanlania.garlador.mobile.concurrentIp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.microsoft.clarity.cq.a
import com.microsoft.clarity.eq.b
import com.lanlania.garlador.core.base.BaseBindingFragment

class ConcurrentIpFragment : BaseBindingFragment<b>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> b
        get() = b::c

    override fun initViews() {}

    override fun initData() {}

    override fun setListeners() {
        binding?.let { binding ->
            binding.b.setOnClickListener { v -> onBackClick(v) }
        }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        (activity as? a)?.v()
    }

    override fun releaseResources() {}

    // فقط وقتی اکتیویتی میزبان a باشد، رویداد بازگشت مصرف می‌شود
    override fun onBackPressed(): Boolean {
        // True only when the cast succeeds and v() yields a non-null result; false leaves back
        // handling to the caller.
        return (activity as? a)?.v() != null
    }
}
