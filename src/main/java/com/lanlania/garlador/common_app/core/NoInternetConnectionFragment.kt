/*
 * Shows a no-connection screen that reports the network state back only once the device is online.
 * The retry click and onResume both check isNetworkAvailable before calling deliverNetworkState,
 * so nothing is reported while offline. Pull-to-refresh never checks the network; it only shows
 * the indicator and clears it after half a second.
 */
package com.lanlania.garlador.common_app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.lanlania.garlador.common_app.databinding.FragmentNoInternetConnectionBinding
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import extensions.deliverNetworkState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoInternetConnectionFragment :
    BaseBindingFragment<FragmentNoInternetConnectionBinding>() {

    private val tryAgainClicked = MutableLiveData<Boolean>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNoInternetConnectionBinding =
        FragmentNoInternetConnectionBinding::inflate

    override fun initListeners() {
        binding?.let { binding ->
            binding.btnRetry.setOnClickListener {
                // Offline clicks are ignored; nothing is reported until a connection exists.
                if (context?.isNetworkAvailable() == true) {
                    deliverNetworkState(true)
                }
            }
        }
    }

    override fun observeData() {}

    override fun initViews() {
        binding?.let { binding ->
            binding.swipeRefresh.setOnRefreshListener {
                // Hide the refresh indicator after a short delay.
                lifecycleScope.launch {
                    delay(500)
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun handleBackPress(): Boolean = false

    override fun setupToolbar() {}

    override fun onResume() {
        super.onResume()

        // This runs on every return to the foreground, so reconnecting while away is reported
        // without a tap.
        if (context?.isNetworkAvailable() == true) {
            deliverNetworkState(context?.isNetworkAvailable())
        }
    }
}
