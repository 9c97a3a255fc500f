/*
 * Loads a list of ad models from a URL and keeps them in a public mutable list, split into a
 * mid-roll group and a second group. loadAdModels runs getAdModels under a ten-second timeout.
 * getAdModels passes the URL to the repository and hands the string body of a successful APIResult
 * to parseAd. parseAd runs BaseAdLoader's parser and maps the VMAP ad breaks through AdMapper.
 * Failures are logged and become an empty list or false instead of being thrown.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper.ad_helper

import com.microsoft.clarity.bj.b
import com.microsoft.clarity.ku.a
import com.garlador.model.APIResult
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.utils.advertisement.AdMapper
import com.lanlania.garlador.utils.advertisement.impl.AdLoadResult
import com.lanlania.garlador.utils.advertisement.impl.BaseAdLoader
import com.lanlania.garlador.utils.advertisement.parser.XmlParser
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class AdLoader(
    private val adRepository: b,
    private val adMapper: AdMapper = AdMapper(adRepository),
    private val baseAdLoader: BaseAdLoader = BaseAdLoader(XmlParser()),
    private val errorLogger: com.microsoft.clarity.wk.b = ErrorLoggerImpl.getInstance()
) {
    /**
     * Filled only by loadAdModels, with the mid-roll group first and then the others. It is
     * cleared only after a load returns, so a timeout or exception leaves the previous contents.
     */
    val adModels = mutableListOf<a>()

    private suspend fun getAdModels(commercialUrl: String): List<a> {
        val response = adRepository.q0(commercialUrl)

        // An Error result is logged with its status code (blank when null) and exception message.
        // Any other non-Success result returns an empty list without logging.
        if (response !is APIResult.Success) {
            return if (response is APIResult.Error) {
                // A failure while reporting is itself reported through errorLogger.a.
                try {
                    errorLogger.b(
                        "fun : getAdDocuments, msg : Http Request is Failed, url : $commercialUrl, status code : ${response.statusCode ?: ""}, Exception msg: ${response.e.message}"
                    )
                } catch (reportException: Exception) {
                    errorLogger.a(reportException, "fun : tryWithReport - exception for report send exception log")
                }

                emptyList()
            } else {
                emptyList()
            }
        }
        var vastResponse: String
        try {
            // A null body returns an empty list before any parsing.
            vastResponse = response.data ?: return emptyList()
            return parseAd(vastResponse)
        } catch (e: Exception) {
            try {
                errorLogger.a(
                    e,
                    "fun is getAdDocuments, Exception In Parse Vast Xml But Http Request is Successful vastResponse : status code: ${response.data ?: "data is null !"}"
                )
            } catch (reportException: Exception) {
                errorLogger.a(reportException, "fun : tryWithReport - exception for report send exception log")
            }
            return emptyList()
        }
    }

    private suspend fun parseAd(adResponse: String): List<a> {
        try {
            when (val result = baseAdLoader.parseAdResponse(adResponse)) {
                is AdLoadResult.Error -> {
                    // Uses the ErrorLoggerImpl singleton rather than the injected errorLogger, so
                    // an injected logger does not receive these parse-result errors.
                    val logger = ErrorLoggerImpl.getInstance()
                    try {
                        ErrorLoggerImpl.getInstance().b(
                            "error in parse ad response , errorType : ${result.errorType}, message : ${result.message}"
                        )
                    } catch (reportException: Exception) {
                        logger.a(reportException, "fun : tryWithReport - exception for report send exception log")
                    }
                    return emptyList()
                }

                is AdLoadResult.Success -> {
                    // A VMAP with null adBreaks yields an empty list.
                    val documents = result.vmap.adBreaks ?: return emptyList()
                    return adMapper.mapAdBreaks(documents)

                }
            }
        } catch (e: Exception) {
            try {
                errorLogger.a(e, "fun parseAd, adResponse : $adResponse")
            } catch (reportException: Exception) {
                errorLogger.a(reportException, "fun : tryWithReport - exception for report send exception log")
            }
        }
        // Reached only after an exception was caught above.
        return emptyList()
    }

    suspend fun loadAdModels(url: String): Boolean {
        try {
            // After 10 s withTimeout throws TimeoutCancellationException, handled below before the
            // general Exception catch.
            val models = withTimeout(LoadAdTimeoutMillis) { getAdModels(url) }
            adModels.clear()

            // For models [m1 passing b, m2 passing a, m3 passing neither], adModels becomes [m1
            // with isMidRoll=true, m2 with isMidRoll=false] and the method returns true. A model
            // passing both checks is added twice with opposite flags.
            val midRolls = models
                .filter { model -> com.microsoft.clarity.ru.b.b(model) }
                .map { model -> model.copy(isMidRoll = true) }

            adModels.addAll(midRolls)
            val rollBacks = models
                .filter { model -> com.microsoft.clarity.ru.b.a(model) }
                .map { model -> model.copy(isMidRoll = false) }

            adModels.addAll(rollBacks)
            // True only if at least one mid-roll was found, so a load with only second-group
            // models returns false even though adModels is non-empty.
            return midRolls.isNotEmpty()
        } catch (e: TimeoutCancellationException) {
            try {
                errorLogger.a(e, "fun : startFirstMedia , TimeoutCancellationException")
            } catch (reportException: Exception) {
                errorLogger.a(reportException, "fun : tryWithReport - exception for report send exception log")
            }
            return false
        } catch (e: Exception) {
            try {
                errorLogger.a(e, "fun : startFirstMedia , Exception")
            } catch (reportException: Exception) {
                errorLogger.a(reportException, "fun : tryWithReport - exception for report send exception log")
            }
            return false
        }
    }

    companion object {
        /**
         * Timeout for the whole fetch-and-parse step, in milliseconds.
         */
        private const val LoadAdTimeoutMillis = 10_000L
    }
}
