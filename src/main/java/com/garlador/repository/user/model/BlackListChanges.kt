/*
 * Two nullable lists of Long ids, one to add and one to remove.
 */
package com.garlador.repository.user.model

data class BlackListChanges(val addItems: List<Long>?, val removeItems: List<Long>?)
