/*
 * Decides whether a row's response means the row failed, and reports it through the abstract
 * onRowFailed with the row id and a diagnostic message. For a success, recommended models need
 * non-empty items, lists are validated directly, null data fails, and any other single object is
 * wrapped in a one-element list and validated. Errors fail the row unless their status code is 0,
 * 408, 500, 502 or 504.
 */
package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.garlador.model.media.RecommendedResponseModel

abstract class RowResponseHandler {

    /**
     * Each call triggers at most one onRowFailed; a response that passes its checks produces no
     * call at all.
     */
    fun handleResponse(result: APIResult<*>, requestId: Long) {
        when (result) {
            is APIResult.Success<*> -> {
                when (val data = result.data) {
                    is RecommendedResponseModel -> {
                        if (data.items.isNullOrEmpty()) {
                            onRowFailed(
                                requestId,
                                "MediaViewModel.responseHandler() 1-> response data null, ROW LOAD FAILED -> ROW REMOVED! request id: $requestId"
                            )
                        }
                    }

                    is List<*> -> {
                        validateSuccessData(result, requestId)
                    }

                    null -> {
                        onRowFailed(
                            requestId,
                            "MediaViewModel.responseHandler() 4-> response data unknown, ROW LOAD FAILED -> ROW REMOVED! request id: $requestId"
                        )
                    }

                    else -> {
                        // For example, a single MediaBaseModel passes, while a single string fails
                        // with message 3.
                        validateSuccessData(
                            APIResult.Success(listOf(data)), requestId
                        )
                    }
                }
            }

            is APIResult.Error -> {
                // Network and server errors do not remove the row
                if (result.statusCode !in setOf(
                        0, 408, 504, 502, 500
                    )
                ) {
                    onRowFailed(
                        requestId,
                        "MediaViewModel.responseHandler() 5-> response code:, ${result.statusCode} ROW LOAD FAILED -> ROW REMOVED! request id: $requestId"
                    )
                }
            }
        }
    }

    fun validateSuccessData(result: APIResult.Success<*>, requestId: Long) {
        // Null data, an empty list and non-list data all fail here with message 2.
        if ((result.data as? List<*>).isNullOrEmpty())
            onRowFailed(
                requestId,
                "MediaViewModel.responseHandler() 2-> response data null, ROW LOAD FAILED -> ROW REMOVED! request id: $requestId"
            )
        else {
            // Only the last element is checked, so a list whose final item is a MediaBaseModel
            // passes whatever comes before it.
            if ((result.data as? List<*>)?.lastOrNull() !is MediaBaseModel) {
                onRowFailed(
                    requestId,
                    "MediaViewModel.responseHandler() 3-> response data unknown, ROW LOAD FAILED -> ROW REMOVED! request id: $requestId"
                )
            }
        }
    }

    abstract fun onRowFailed(rowId: Long, message: String)

    /** Called when a live row's first response is an empty list; nothing by default. */
    open fun onEmpty() {}

}
