/*
 * Parses ad XML strings into VAST or VMAP models and reports each result to a suspending listener.
 * The constructor creates one XmlPullParser and shares it with the VAST parser and the VMAP
 * parser, and the scanning loops here use it too, so every scan resets its input and calls on one
 * instance must not overlap. A scan stops at the first recognised root tag and passes the whole
 * string to the matching parser.
 */
package com.lanlania.garlador.utils.advertisement.parser

import com.lanlania.garlador.utils.advertisement.model.vast.VastData
import com.lanlania.garlador.utils.advertisement.model.vmap.VastBuilder
import com.lanlania.garlador.utils.advertisement.model.vmap.VmapData

import com.lanlania.garlador.utils.advertisement.model.vmap.AdBreak
import com.lanlania.garlador.utils.advertisement.parser.exception.ParserException

import java.io.IOException
import java.io.StringReader

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class XmlParser {
    var parser: XmlPullParser
    var vastParser: AdParser<VastData>
    var vmapParser: AdParser<VmapData>

    /**
     * The same VastParser is given to VmapParser, so the VMAP parser can reuse it.
     */
    init {
        parser = XmlHelper.createParser()
        val vast = VastParser(parser)
        vastParser = vast
        vmapParser = VmapParser(parser, vast)
    }

    interface ParseListener<T> {
        suspend fun onSuccess(data: T?)
        suspend fun onError(type: Int, message: String?)
    }

    /**
     * A ParserException keeps its own code, I/O and XML errors map to 901, and anything else maps
     * to -2. The specific catches must come before Exception, or it would absorb them.
     */
    suspend fun parseVast(xmlString: String, listener: ParseListener<VastData>) {
        try {
            val parsedData = parseVastData(xmlString)
            // This may be null when the document ends without a VAST tag.
            listener.onSuccess(parsedData)
        } catch (e: ParserException) {
            listener.onError(e.errorCode, e.message)
        } catch (e: IOException) {
            listener.onError(901, e.message)
        } catch (e: XmlPullParserException) {
            listener.onError(901, e.message)
        } catch (e: Exception) {
            listener.onError(-2, e.message)
        }
    }

    suspend fun parseVmap(xmlString: String, listener: ParseListener<VmapData>) {
        try {
            val parsedData = parseAnyData(xmlString)
            listener.onSuccess(parsedData)
        } catch (e: ParserException) {
            listener.onError(e.errorCode, e.message)
        } catch (e: IOException) {
            listener.onError(901, e.message)
        } catch (e: XmlPullParserException) {
            listener.onError(901, e.message)
        } catch (e: Exception) {
            // The fallback code here is -1, not the -2 that parseVast uses.
            listener.onError(-1, e.message)
        }
    }

    suspend fun parseVastData(xmlString: String): VastData? {
        // Calling setInput resets the shared parser to the start of this string.
        parser.setInput(StringReader(xmlString))
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    // On a match, the full original string goes to the parser, not the current
                    // position, so that parser reads from the beginning again.
                    when (parser.name) {
                        "VAST" -> return vastParser.parse(xmlString)
                        else -> XmlHelper.skip(parser)
                    }
                }
            }
            eventType = parser.next()
        }
        return null
    }

    // Accepts either a VMAP document or a bare VAST document
    suspend fun parseAnyData(xmlString: String): VmapData? {
        parser.setInput(StringReader(xmlString))
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    // Matching uses the exact tag name string, prefix included.
                    when (parser.name) {
                        "vmap:VMAP" -> return vmapParser.parse(xmlString)
                        "VAST" -> return convertVastToVmap(vastParser.parse(xmlString))
                        else -> XmlHelper.skip(parser)
                    }
                }
            }
            eventType = parser.next()
        }
        return null
    }

    // Wraps a standalone VAST response in a VMAP with a single ad break
    fun convertVastToVmap(vastData: VastData): VmapData {
        val vmapData = VmapData()
        val adBreak = AdBreak()
        val builder = VastBuilder()
        // The VAST data reaches the ad break only through a VastBuilder.
        builder.setVastData(vastData)
        adBreak.setVast(builder)
        vmapData.setAdBreaks(listOf(adBreak))
        // The version is fixed at "1.0" whatever the source document says.
        vmapData.setVersion("1.0")
        return vmapData
    }
}
