package com.garlador.repository.config.model

/**
 * Feature switches of the config.
 */
data class FeatureDataModel(
    val download: Boolean?,
    val category: Boolean?
)
