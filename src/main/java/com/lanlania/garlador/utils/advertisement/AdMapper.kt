/*
 * Turns VMAP ad breaks into AdModel entries, taking each break's creatives from its inline VAST
 * data or, for a break at the start, from a fetched VAST tag. map walks the breaks in order,
 * chooses where the ads come from, and collects the break's tracking URIs. mapVastAds keeps only
 * linear creatives that have a playable media file, and fetchTagUri feeds it from the repository
 * response after XML parsing. Each URL passes through UrlResolver before it is stored.
 */
package com.lanlania.garlador.utils.advertisement

import admodel.AdModel
import admodel.AdCreative
import com.garlador.model.APIResult
import com.garlador.repository.ad.AdRepository
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import com.lanlania.garlador.utils.advertisement.model.vast.AdMimeTypes
import com.lanlania.garlador.utils.advertisement.model.vmap.AdBreak
import com.lanlania.garlador.utils.advertisement.model.vast.LinearCreative
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanlania.garlador.utils.advertisement.parser.XmlParser
import com.lanlania.garlador.utils.advertisement.model.vast.VastData
import java.util.Locale

class AdMapper(private val adRepository: AdRepository) {

    /**
     * Output keeps input order and size, one model per break, and the break's index serves as its
     * id string.
     */
    suspend fun map(
        adBreaks: List<AdBreak>,
    ): List<AdModel> {
        val result = ArrayList<AdModel>()
        adBreaks.forEachIndexed { index, adBreak ->
            val position = adBreak.timeOffset ?: "start"

            // VAST tag URI
            val tagUri = adBreak.adSource?.adTagURI?.tagUri
            val tagUriResolved = tagUri?.let { UrlResolver.resolve(it) }
            var tagUriFetch = false
            // A non-blank tag URI takes priority over inline data; for a break whose offset is not
            // a start form such as "start" or "00:00:00", the ads list stays empty and tagUriFetch
            // stays false.
            val ads: List<AdCreative> =
                if (!tagUriResolved.isNullOrBlank()) {
                    // A tag URI is only fetched for a break placed at the start
                    when (adBreak.timeOffset?.trim()?.lowercase(Locale.ROOT)) {
                        "start", "00:00:00", "00:00:00.000", "0%" -> {
                            tagUriFetch = true
                            // This suspends on a network fetch, so breaks are handled one after
                            // another and a start break holds up the rest.
                            fetchTagUri(tagUriResolved)
                        }

                        else -> ArrayList()
                    }
                } else {
                    // Otherwise the ads come from the inline VAST data
                    mapVastAds(adBreak.adSource?.vastAdData)
                }

            // Tracking events
            val adTracking = adBreak.adTracking
            // Left null, rather than empty, when the break has no tracking entries.
            val trackingMap = if (!adTracking.isNullOrEmpty()) {
                val map = mutableMapOf<AdTracking.TrackingEvent, String>()
                adTracking.forEach {
                    // Entries with no event or an event fromValue doesn't recognise are skipped;
                    // only breakStart, breakEnd and error are kept, and a repeated event
                    // overwrites the earlier URI.
                    val event = AdTracking.TrackingEvent.fromValue(it.event ?: return@forEach)
                        ?: return@forEach
                    when (event) {
                        AdTracking.TrackingEvent.breakStart -> {
                            it.uri?.let { uri -> map[event] = UrlResolver.resolve(uri) }
                        }

                        AdTracking.TrackingEvent.breakEnd -> {
                            it.uri?.let { uri -> map[event] = UrlResolver.resolve(uri) }
                        }

                        AdTracking.TrackingEvent.error -> {
                            it.uri?.let { uri -> map[event] = UrlResolver.resolve(uri) }
                        }

                        else -> { /* ignore */
                        }
                    }
                }
                map
            } else null

            result.add(
                AdModel(
                    index.toString(),
                    position,
                    false,
                    tagUriResolved,
                    tagUriFetch,
                    trackingMap,
                    ads
                )
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun mapVastAds(adData: VastData?): ArrayList<AdCreative> {
            val adCreatives = ArrayList<AdCreative>()
            if (adData == null) return adCreatives
            val mimePlayable =
                AdMimeTypes.entries.map { t -> t.type.lowercase(Locale.ROOT) }
            adData.pages?.forEach { page ->
                val creativeList =
                    page.creative?.items.orEmpty()
                creativeList.forEach { item ->
                    // Only linear creatives are supported
                    val creative =
                        item.creative as? LinearCreative
                            ?: return@forEach
                    // The first media file whose type matches an AdMimeTypes entry, ignoring case,
                    // and has a URL wins, so a file listed earlier takes priority.
                    val mediaFile =
                        creative.mediaFiles?.firstOrNull { file ->
                            file != null && file.type?.lowercase(Locale.ROOT) in mimePlayable && file.url != null
                        } ?: return@forEach
                    // Finds that same entry again so the creative holds the enum value rather than
                    // the raw string.
                    val mimeType = AdMimeTypes.entries.find { t ->
                        t.type.lowercase(Locale.ROOT) == mediaFile.type?.lowercase(Locale.ROOT)
                    } ?: return@forEach
                    val mediaUrl = mediaFile.url ?: return@forEach
                    val resolvedMediaUrl = UrlResolver.resolve(mediaUrl)
                    // Impressions and companions come from the page, so every creative of one page
                    // shares them.
                    val impressions = page.creative?.impressions ?: ArrayList()
                    val companions = page.creative?.companions.orEmpty()
                    adCreatives.add(
                        AdCreative(
                            impressions,
                            companions,
                            resolvedMediaUrl,
                            page.title ?: "",
                            creative.clickUrl ?: "",
                            creative.skipOffset,
                            creative.trackers,
                            item.id,
                            mimeType
                        )
                    )
                }
            }
            return adCreatives
        }
    }

    /**
     * A non-success result, or a success with null data, yields an empty list.
     */
    suspend fun fetchTagUri(tagUri: String): List<AdCreative> {
        val adCreatives = ArrayList<AdCreative>()
        val result = adRepository.getAdTagURI(tagUri)
        if (result is APIResult.Success)
            // XML parsing and mapping run on the IO dispatcher, off the caller's thread.
            withContext(Dispatchers.IO) {
                adCreatives.addAll(mapVastAds(result.data?.let { XmlParser().parseVastData(it) }))
            }
        return adCreatives
    }
}
