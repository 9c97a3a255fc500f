/*
 * Emits true only for error results with status zero, else false.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.garlador.model.APIResult

internal suspend fun VideoPlayerViewModel.checkNoInternetConnection(result: APIResult<*>) {
    noInternetConnectionEvent.emit(result is APIResult.Error && result.statusCode == 0)
}
