/*
 * Enables the register-by-phone continue button whenever the phone field holds any text.
 */
package com.lanlania.garlador.authentication_mo.register

import android.text.Editable
import android.text.TextWatcher
import com.lanlania.garlador.authentication_mo.databinding.FragmentRegisterByPhoneBinding

class PhoneTextWatcher(private val binding: FragmentRegisterByPhoneBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        // Null and empty text both disable it; the number's format is only checked when continue
        // is clicked.
        binding.continueButton.isEnabled = !text.isNullOrEmpty()
    }
}
