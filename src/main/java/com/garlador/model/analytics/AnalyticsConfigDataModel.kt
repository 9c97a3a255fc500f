/*
 * Wraps the list of names of active WebEngage events.
 */
package com.garlador.model.analytics

data class AnalyticsConfigDataModel(
    val activeWebEngageEvents: List<String>,
)
