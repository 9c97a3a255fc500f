/*
 * Emits true on the view model's sharedSignals flow.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

internal suspend fun MediaDetailViewModel.emitEpisodesSynced() {
    sharedSignals.emit(true)
}
