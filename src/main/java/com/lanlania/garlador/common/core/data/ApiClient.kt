/*
 * Holds the base URL constant for the remote service API.
 */
package com.lanlania.garlador.common.core.data

const val API_DOBBY_URL = "https://api.service.example/"
