package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.os.Bundle
import androidx.navigation.NavArgs

/** The success page's argument: the RenewPasswordType name of what was done (a reset or a change). */
data class SuccessfulChangePasswordFragmentArgs(val renewType: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessfulChangePasswordFragmentArgs {
            bundle.setClassLoader(SuccessfulChangePasswordFragmentArgs::class.java.classLoader)
            return SuccessfulChangePasswordFragmentArgs(bundle.getString("renewType"))
        }
    }
}
