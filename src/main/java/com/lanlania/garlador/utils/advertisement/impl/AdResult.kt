package com.lanlania.garlador.utils.advertisement.impl

import com.lanlania.garlador.utils.advertisement.model.vmap.VmapData

/** The outcome of parsing an ad document. */
sealed class AdResult {
    data class Success(val vmap: VmapData) : AdResult()
    data class Error(val errorType: Int, val message: String?) : AdResult()
}
