/*
 * Enables the send button and gives it the active background as soon as any option in the radio
 * group is checked; nothing here disables it again.
 */
package com.valronor.subscription.presentation.ui

import android.widget.RadioGroup
import com.valronor.subscription.R
import com.valronor.subscription.databinding.OrderDetailBinding

class RadioCheckListener(private val binding: OrderDetailBinding) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        with(binding) {
            sendBtn.isEnabled = true
            sendBtn.setBackgroundResource(R.drawable.active_button)
        }
    }
}
