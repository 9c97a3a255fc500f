package com.lanlania.garlador.core.base

import com.garlador.model.APIResult
import com.garlador.model.ApiResponse
import com.lanlania.garlador.remote.ErrorHandler
import com.lanlania.garlador.remote.RetrofitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns what a Retrofit service returned into the APIResult the view models read.
 */
abstract class BaseRepository {

    /**
     * A reply whose envelope says succeeded false becomes an Error carrying the mapped message of
     * the envelope's error.
     */
    fun <T> execute(result: RetrofitResult<ApiResponse<T>?>): APIResult<T?> = when (result) {
        is RetrofitResult.RetrofitSuccess -> {
            val response = result.data
            if (response == null || response.succeeded) {
                APIResult.Success(response?.result, result.headers)
            } else {
                APIResult.Error(
                    response.error?.code,
                    Exception(ErrorHandler.getErrorMessage(response.error, result.appType))
                )
            }
        }

        is RetrofitResult.RetrofitFailure -> APIResult.Error(result.statusCode, result.e)
    }

    /**
     * Runs a blocking store or network call on the IO dispatcher.
     */
    suspend fun <T> executeAsync(block: () -> T): T = withContext(Dispatchers.IO) { block() }
}
