/*
 * Builds an anonymous b whose state sits in Compose state holders that start at fixed values and
 * have no setters. Here a(), c() and d() return false, null and null. Title is a read-only empty
 * string, so b() yields false.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.microsoft.clarity.vp.b

fun createPreviewModel() = object : b {
    private val validTitleRange = 2..20

    override val title: String by mutableStateOf("")
    private val isKids = mutableStateOf(false)
    private val avatarPath = mutableStateOf<String?>(null)
    private val profileId = mutableStateOf<Long?>(null)
    private val isSaveButtonEnabled: Boolean by derivedStateOf { !title.isBlank() }

    override fun a(): Boolean = isKids.value
    override fun b(): Boolean = isSaveButtonEnabled
    override fun c(): String? = avatarPath.value
    override fun d(): Long? = profileId.value
}
