package com.garlador.repository.config.model

/**
 * The download limits of the config: how many downloads are allowed and how many days they are
 * kept, before and after the first play.
 */
data class DownloadConfigDataModel(
    val downloadPermissionCount: Int?,
    val downloadPersistenceDay: Int?,
    val downloadPersistenceDayAfterFirstPlay: Int?
)
