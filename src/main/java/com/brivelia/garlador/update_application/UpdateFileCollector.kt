/*
 * Installs each emitted file path as an APK; any exception is logged, not thrown, so the
 * collecting flow is not cancelled by it.
 */
package com.brivelia.garlador.update_application

import app.logging2.CompositeLogger
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateFileCollector(
    val modal: UpdateApplicationModal
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        try {
            modal.installApk(File(value))
        } catch (e: Exception) {
            CompositeLogger.instance?.logException("", e)
        }

    }

}
