package com.lanlania.garlador.mobile.multiprofile.checkPassword

/** The outcome of a one-time code check: its [state] (one of the constants) and the backend's [message]. */
data class ValidateOtpResponse(val state: String, val message: String) {
    companion object {
        const val VERIFIED = "Verified"
        const val INVALID = "Invalid"
        const val TIMEOUT = "Timeout"
        const val RETRY = "Retry"
    }
}
