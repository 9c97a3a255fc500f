/*
 * A slider row that loads a nullable list of previews through one suspend loader on the scope it
 * is given.
 */
package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.garlador.model.media.PreviewDataModel
import kotlinx.coroutines.CoroutineScope

class SliderRow(scope: CoroutineScope, loader: (suspend () -> APIResult<List<PreviewDataModel>?>)) :
    RowRequestHandler.StaticRow<List<PreviewDataModel>?>(scope, loader)
