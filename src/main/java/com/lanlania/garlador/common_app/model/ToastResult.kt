package com.lanlania.garlador.common_app.model

import zb.ErrorMessage

/**
 * Result of an operation that is shown as a toast message.
 * It is either a success or a failure, each with its own message and a flag
 * telling whether it is shown as an activity toast.
 */
sealed class ToastResult {

    /**
     * Represents a successful operation.
     * @param message The success message to be displayed.
     * @param isActivityToast Whether the message is shown as an activity toast.
     */
    data class Success(
        val message: ErrorMessage,
        val isActivityToast: Boolean
    ) : ToastResult()

    /**
     * Represents a failed operation.
     * @param message The error message to be displayed.
     * @param isActivityToast Whether the message is shown as an activity toast.
     */
    data class Failure(
        val message: ErrorMessage,
        val isActivityToast: Boolean
    ) : ToastResult()
}
