/*
 * Turns VMAP XML into VmapData with the same element-by-element pull-parser walk as VastParser.
 * parse checks that the root's local name is VMAP, reads its version and collects every AdBreak.
 * readBreak fills a break's attributes, AdSource and tracking entries. VAST data nested in an
 * AdSource goes to vastParser.readVast, called on this class's own parser while it stands on the
 * VAST start tag, so both readers advance one stream. A missing or differently named root throws
 * ParserException with code 101.
 */
package com.lanlania.garlador.utils.advertisement.parser

import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import com.lanlania.garlador.utils.advertisement.model.vmap.AdBreak
import com.lanlania.garlador.utils.advertisement.model.vmap.AdSource
import com.lanlania.garlador.utils.advertisement.model.vmap.AdTagURI
import com.lanlania.garlador.utils.advertisement.model.vmap.VmapData
import com.lanlania.garlador.utils.advertisement.parser.VastParser.Companion.forEachChild
import com.lanlania.garlador.utils.advertisement.parser.exception.ParserException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a VMAP document: each AdBreak's time offset, id, ad source (a tag address or inline VAST
 * data, read by [vastParser]) and tracking events.
 */
class VmapParser(
    private val parser: XmlPullParser,
    private val vastParser: VastParser,
) : AdParser<VmapData> {

    override suspend fun parse(xmlString: String): VmapData {
        parser.setInput(StringReader(xmlString))
        var event = parser.eventType
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) event = parser.next()
        if (event == XmlPullParser.END_DOCUMENT || XmlHelper.localName(parser) != "VMAP") {
            throw ParserException("no VMAP element", 101)
        }
        val data = VmapData()
        data.version = parser.getAttributeValue(null, "version")
        val breaks = ArrayList<AdBreak>()
        forEachChild(parser) {
            if (XmlHelper.localName(parser) == "AdBreak") breaks.add(readBreak()) else XmlHelper.skip(parser)
        }
        // The breaks are gathered in a local list, and setAdBreaks stores a copy of it.
        data.setAdBreaks(breaks)
        return data
    }

    private fun readBreak(): AdBreak {
        val adBreak = AdBreak()
        adBreak.timeOffset = parser.getAttributeValue(null, "timeOffset")
        adBreak.breakId = parser.getAttributeValue(null, "breakId")
        forEachChild(parser) {
            when (XmlHelper.localName(parser)) {
                "AdSource" -> {
                    val source = AdSource()
                    // A source can end up with both a tag address and inline VAST data. If an
                    // element repeats, the last one read is kept.
                    forEachChild(parser) {
                        when (XmlHelper.localName(parser)) {
                            "AdTagURI" -> source.adTagURI = AdTagURI(XmlHelper.readText(parser))
                            "VASTAdData", "VASTData" -> forEachChild(parser) {
                                if (XmlHelper.localName(parser) == "VAST") source.vastAdData = vastParser.readVast(parser)
                                else XmlHelper.skip(parser)
                            }
                            else -> XmlHelper.skip(parser)
                        }
                    }
                    adBreak.adSource = source
                }
                "TrackingEvents" -> forEachChild(parser) {
                    if (XmlHelper.localName(parser) == "Tracking") {
                        // Unlike VastParser, the event name is kept as raw text, and entries with
                        // unknown names or empty addresses are kept too.
                        val event = parser.getAttributeValue(null, "event")
                        adBreak.adTracking.add(AdTracking(event, XmlHelper.readText(parser)))
                    } else {
                        XmlHelper.skip(parser)
                    }
                }
                else -> XmlHelper.skip(parser)
            }
        }
        return adBreak
    }
}
