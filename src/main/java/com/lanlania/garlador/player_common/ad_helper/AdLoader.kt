/*
 * Loads ad models from a commercial URL and keeps a playable list of them. loadAdModels fetches
 * the ad XML through AdRepository, parses it with BaseAdLoader and maps the resulting ad breaks
 * through AdMapper, all under a ten-second timeout. It then refills adModelList with pre-roll
 * entries first, marked playing, followed by ad-break entries, marked not playing. fetchTag
 * separately resolves a tag URI into creatives for a single model. Most failures at each stage are
 * logged and turned into an empty list or false, so callers mainly see the Boolean result and the
 * shared list.
 */
package com.lanlania.garlador.player_common.ad_helper

import admodel.AdModel
import com.garlador.model.APIResult
import com.garlador.repository.ad.AdRepository
import app.logging2.CompositeLogger
import app.logging2.Logger
import app.logging2.Logger.LoggerUtils.logException
import com.lanlania.garlador.utils.advertisement.AdMapper
import com.lanlania.garlador.utils.advertisement.impl.AdResult
import com.lanlania.garlador.utils.advertisement.impl.BaseAdLoader
import com.lanlania.garlador.utils.advertisement.parser.XmlParser
import com.lanlania.garlador.utils.extension.isAdBreaks
import com.lanlania.garlador.utils.extension.isPreRoll
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class AdLoader(
    private val adRepository: AdRepository,
    private val adMapper: AdMapper = AdMapper(adRepository),
    private val baseAdLoader: BaseAdLoader = BaseAdLoader(XmlParser()),
    private val errorLogger: Logger
) {

    /**
     * Shared result of loadAdModels; it is cleared only after a fetch finishes within the timeout,
     * so on timeout or error the previous contents stay.
     */
    val adModelList = mutableListOf<AdModel>()

    suspend fun fetchTag(url: String, adModel: AdModel) {
        adModel.isLoading(true)
        try {
            // Limit of 10000 ms; on timeout or failure creativeList is left unchanged and nothing
            // is rethrown to the caller.
            val creatives = withTimeout(10000) {
                adMapper.fetchTagUri(url)
            }
            adModel.creativeList.addAll(creatives)
        } catch (e: TimeoutCancellationException) {
            try {
                errorLogger.logException(e, "fun : fetchTag" + url + " , TimeoutCancellationException")
            } catch (e: Exception) {
                // failures while logging are ignored
            }
        } catch (e: Exception) {
            try {
                errorLogger.logException(e, "fun : fetchTag" + url + " , Exception")
            } catch (e: Exception) {
                // failures while logging are ignored
            }
        }
    }

    private suspend fun getAdModels(_commercialUrl: String): List<AdModel> {
        // Success carries a nullable body; null data yields an empty list without parsing.
        return when (val getAdDocuments = adRepository.getAdXmlTag(_commercialUrl)) {

            is APIResult.Success -> {
                val adResponse = getAdDocuments.data

                try {
                    adResponse?.let { parseAd(it) } ?: emptyList()

                } catch (e: Exception) {
                    try {
                        errorLogger.logException(
                            e, "fun is getAdDocuments, " +
                                    "Exception In Parse Vast Xml But Http Request is Successful " +
                                    "vastResponse : status code: " + (adResponse ?: "data is null !")
                        )
                    } catch (e1: Exception) {
                        errorLogger.logException(e1, "fun : tryWithReport - exception for report send exception log")
                    }
                    emptyList()
                }
            }

            is APIResult.Error -> {
                try {
                    // A missing status code is logged as an empty string.
                    val statusCode = getAdDocuments.statusCode ?: ""
                    val msg = getAdDocuments.e.message
                    errorLogger.logInfo(
                        "fun : getAdDocuments, " +
                                "msg : Http Request is Failed, " +
                                "url : " + _commercialUrl +
                                ", status code : " + statusCode +
                                ", Exception msg: " + msg
                    )
                } catch (e: Exception) {
                    errorLogger.logException(e, "fun : tryWithReport - exception for report send exception log")
                }
                // A failed HTTP request is treated the same as a response with no ads.
                emptyList()
            }
        }
    }

    suspend fun loadAdModels(_commercialUrl: String): Boolean {
        return try {
            // The timeout covers both the network request and the parsing and mapping inside
            // getAdModels.
            val allAdModelList = withTimeout(10000) {
                getAdModels(_commercialUrl)
            }

            // Clearing happens only once new results exist, so stale entries are replaced only by
            // a completed load.
            adModelList.clear()

            // Example: for [A pre-roll, B ad break, C pre-roll] the list becomes [A, C, B] with A
            // and C playing; copy leaves the originals untouched. An entry matching both filters
            // is added twice, and one matching neither is dropped.
            val preRoll = allAdModelList.filter { it.isPreRoll() }.map {
                it.copy(isPlaying = true)
            }

            adModelList.addAll(preRoll)

            val adBreaks = allAdModelList.filter { it.isAdBreaks() }.map {
                it.copy(isPlaying = false)
            }


            adModelList.addAll(adBreaks)


            // True only when at least one pre-roll exists; ad breaks alone give false.
            preRoll.isNotEmpty()
        } catch (e: TimeoutCancellationException) {
            try {
                errorLogger.logException(e, "fun : startFirstMedia , TimeoutCancellationException")
            } catch (e1: Exception) {
                errorLogger.logException(e1, "fun : tryWithReport - exception for report send exception log")
            }
            false
        } catch (e: Exception) {
            try {
                errorLogger.logException(e, "fun : startFirstMedia , Exception")
            } catch (e1: Exception) {
                errorLogger.logException(e1, "fun : tryWithReport - exception for report send exception log")
            }
            false
        }

    }


    private suspend fun parseAd(adResponse: String): List<AdModel> {
        return try {
            // An Error result is logged as info and yields nothing; a Success maps the vmap ad
            // breaks, with null ad breaks giving an empty list.
            when (val result = baseAdLoader.parse(adResponse)) {
                is AdResult.Error -> {
                    // This logger is used only if errorLogger throws while logging the parse
                    // error.
                    val reportLogger = CompositeLogger.getInstance()
                    try {
                        errorLogger.logInfo(
                            "error in parse ad response , errorType : " + result.errorType + ", message : " + result.message
                        )
                    } catch (e: Exception) {
                        reportLogger.logException(e, "fun : tryWithReport - exception for report send exception log")
                    }
                    emptyList()
                }

                is AdResult.Success -> {

                    val dataModelList = result.vmap.adBreaks

                    dataModelList?.let { adMapper.map(it) } ?: emptyList()
                }
            }

        } catch (e: Exception) {
            try {
                errorLogger.logException(e, "fun parseAd, adResponse : $adResponse")
            } catch (e1: Exception) {
                errorLogger.logException(e1, "fun : tryWithReport - exception for report send exception log")
            }
            emptyList()
        }
    }
}
