/*
 * Describes an application release: its type, latest version, a forced-update flag, and an
 * optional download URL and release note.
 */
package com.garlador.repository.config.model

data class UpdateApplicationModel(
    val applicationType: String,
    val latestVersion: String,
    val forceUpdate: Boolean,
    val downloadUrl: String?,
    val releaseNote: String?
)
