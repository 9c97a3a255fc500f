package com.garlador.model

/**
 * The critical response state a view model publishes: none yet, or the out-of-region answer (451)
 * that sends the screens to the JalnoVia page.
 */
sealed class ErrorStatusCode {
    object NoErrorCode : ErrorStatusCode()
    object JalnoVia : ErrorStatusCode()
}
