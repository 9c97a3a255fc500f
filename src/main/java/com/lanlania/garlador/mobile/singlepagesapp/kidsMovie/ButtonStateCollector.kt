/*
 * Mirrors a Boolean flow onto the dashboard play button: true disables it and dims it to half
 * opacity, false re-enables it at full opacity.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentSingleKidsBinding
import kotlinx.coroutines.flow.FlowCollector

class ButtonStateCollector(private val binding: FragmentSingleKidsBinding) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.dashboard.playButton.isEnabled = !value
        binding.dashboard.playButton.alpha = if (value) 0.5f else 1f
    }
}
