/*
 * Enables the recovery button of the bound email-recovery layout only while the watched text is
 * non-empty. The two pre-change callbacks do nothing.
 */
package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.text.Editable
import android.text.TextWatcher
import com.lanlania.garlador.authentication_mo.databinding.FragmentPasswordRecoveryByEmailBinding

class EmailTextWatcher(private val binding: FragmentPasswordRecoveryByEmailBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable and an empty one both disable the button.
        binding.btnRecovery.isEnabled = !(s?.toString().isNullOrEmpty())
    }
}
