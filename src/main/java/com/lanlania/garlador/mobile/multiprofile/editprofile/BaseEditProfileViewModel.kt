/*
 * Base for edit-profile view models that routes API errors and exposes a shared event stream,
 * read-only through eventFlow, plus an optional profile-name supplier.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseEditProfileViewModel : BaseViewModel() {
    var profileNameProvider: (() -> String)? = null
    val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    /**
     * Handles authentication-required specific logic.
     */
    abstract fun onAuthenticationRequired()

    /**
     * Handles API errors and dispatches to implementation specific callback.
     */
    fun handleError(error: APIResult.Error) {
        // Only status 406 triggers the subclass hook; any other code, such as 500, reaches
        // handleApiError.
        if (error.statusCode == 406) {
            onAuthenticationRequired()
        } else {
            handleApiError(error)
        }
    }
}
