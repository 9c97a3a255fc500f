/*
 * The four states a media request can be in.
 */
package com.garlador.requestmanager

enum class MediaRequestStatus {
    NotSend,
    Success,
    Error,
    Sending
}
