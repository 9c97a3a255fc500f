/*
 * Packages a zero-argument callable that passes its stored fragment, the AccountViewModel class
 * and three optional values to a helper, returning the resulting ViewModel.
 */
package com.lanlania.garlador.authentication_mo.login.resetpassword

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.cv.p
import com.lanlania.garlador.authentication_mo.AccountViewModel
import kotlin.jvm.internal.Lambda

/**
 * Resolves the shared [AccountViewModel] for the given fragment.
 */
class ResetPasswordAccountViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: com.microsoft.clarity.hx.a?,
    private val parameters: com.microsoft.clarity.bv.a?,
    private val extras: com.microsoft.clarity.bv.a?
) : Lambda<ViewModel>(0), com.microsoft.clarity.bv.a {
    /**
     * Takes no arguments, matching the arity 0 given to Lambda; nothing is cached, so each call
     * runs the helper again.
     */
    override fun invoke(): ViewModel {
        // Qualifier, parameters and extras are forwarded unchanged, so nulls reach the helper as
        // null.
        return com.microsoft.clarity.zw.a.a(fragment, p.b(AccountViewModel::class.java), qualifier, parameters, extras)
    }
}
