/*
 * Holds the details of one failed download (a message, an optional code and a numeric error type)
 * and compares by value, so two failures with the same three fields are equal and hash alike.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker

class DownloadErrorModel(
    val message: String,
    val code: Int?,
    val errorType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadErrorModel) return false
        if (message != other.message) return false
        if (code != other.code) return false
        if (errorType != other.errorType) return false
        return true
    }

    /**
     * A null code adds 0 to the hash, which keeps it in line with equals, where two null codes
     * match.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + errorType
        return result
    }

    /**
     * The error types 0 to 4 print as names and any other value prints as Invalid; for example,
     * errorType 2 gives "DownloadFailure.ServerError".
     */
    override fun toString(): String {
        var error = "DownloadFailure."
        error += when (errorType) {
            0 -> "NoInternetConnection"
            1 -> "GetFileDirectoryError"
            2 -> "ServerError"
            3 -> "UnsuccessfulResponse"
            4 -> "Unknown"
            else -> "Invalid"
        }
        return "DownloadErrorModel(message=$message, code=$code, errorType=$error)"
    }
}
