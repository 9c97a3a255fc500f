/*
 * Turns VAST XML into VastData with one XmlPullParser, one element at a time. parse finds the VAST
 * root and readVast collects its Ad elements. readAd reads each InLine or Wrapper, and
 * readCreative and readLinear fill the creatives. Every reader starts with the parser on its
 * element's start tag and returns with it on the matching end tag, which lets the caller's
 * forEachChild carry on. XmlHelper.skip passes over unknown elements whole. VmapParser also calls
 * readVast for VAST data nested inside a break.
 */
package com.lanlania.garlador.utils.advertisement.parser

import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import com.lanlania.garlador.utils.advertisement.model.vast.LinearCreative
import com.lanlania.garlador.utils.advertisement.model.vast.MediaFile
import com.lanlania.garlador.utils.advertisement.model.vast.VastAd
import com.lanlania.garlador.utils.advertisement.model.vast.VastCreative
import com.lanlania.garlador.utils.advertisement.model.vast.VastData
import com.lanlania.garlador.utils.advertisement.model.vast.VastInLine
import com.lanlania.garlador.utils.advertisement.parser.exception.ParserException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a VAST document: each Ad's title, impressions, companions and linear creatives (media
 * files, click-through, skip offset, duration and tracking events).
 */
class VastParser(private val parser: XmlPullParser) : AdParser<VastData> {

    override suspend fun parse(xmlString: String): VastData {
        parser.setInput(StringReader(xmlString))
        var event = parser.eventType
        // Moves past the events before the first start tag. An empty string reaches END_DOCUMENT
        // and throws with code 101.
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) event = parser.next()
        if (event == XmlPullParser.END_DOCUMENT || XmlHelper.localName(parser) != "VAST") {
            throw ParserException("no VAST element", 101)
        }
        return readVast(parser)
    }

    /** Reads the VAST element the parser stands on; the parser ends on its end tag. */
    fun readVast(parser: XmlPullParser): VastData {
        val data = VastData()
        // Null when the attribute is absent.
        data.version = parser.getAttributeValue(null, "version")
        forEachChild(parser) {
            if (XmlHelper.localName(parser) == "Ad") data.pages.add(readAd(parser)) else XmlHelper.skip(parser)
        }
        return data
    }

    private fun readAd(parser: XmlPullParser): VastAd {
        val ad = VastAd()
        ad.id = parser.getAttributeValue(null, "id")
        forEachChild(parser) {
            when (XmlHelper.localName(parser)) {
                "InLine", "Wrapper" -> {
                    val inLine = VastInLine()
                    forEachChild(parser) {
                        when (XmlHelper.localName(parser)) {
                            "AdTitle" -> ad.title = XmlHelper.readText(parser)
                            "Impression" -> XmlHelper.readText(parser).takeIf { it.isNotEmpty() }?.let { inLine.impressions.add(it) }
                            "Creatives" -> forEachChild(parser) {
                                if (XmlHelper.localName(parser) == "Creative") inLine.items.add(readCreative(parser))
                                else XmlHelper.skip(parser)
                            }
                            else -> XmlHelper.skip(parser)
                        }
                    }
                    // A new VastInLine is built for each InLine or Wrapper, so content from an
                    // earlier one is not merged in.
                    ad.creative = inLine
                }
                else -> XmlHelper.skip(parser)
            }
        }
        return ad
    }

    private fun readCreative(parser: XmlPullParser): VastCreative {
        val creative = VastCreative()
        // Falls back to the adId attribute; null when neither attribute is present.
        creative.id = parser.getAttributeValue(null, "id") ?: parser.getAttributeValue(null, "adId")
        forEachChild(parser) {
            // Only Linear children are kept. With several Linear children the last one wins; with
            // none, the content stays null.
            if (XmlHelper.localName(parser) == "Linear") creative.creative = readLinear(parser) else XmlHelper.skip(parser)
        }
        return creative
    }

    private fun readLinear(parser: XmlPullParser): LinearCreative {
        val linear = LinearCreative()
        // A value in neither accepted form, such as a percentage like "10%", parses to null, the
        // same as a missing attribute.
        linear.skipOffset = parser.getAttributeValue(null, "skipoffset")?.let { parseSeconds(it) }
        forEachChild(parser) {
            when (XmlHelper.localName(parser)) {
                "Duration" -> linear.durationMs = ((parseSeconds(XmlHelper.readText(parser)) ?: -0.001) * 1000).toLong()
                "MediaFiles" -> forEachChild(parser) {
                    if (XmlHelper.localName(parser) == "MediaFile") {
                        val file = MediaFile()
                        file.type = parser.getAttributeValue(null, "type")
                        // An empty address becomes null, but the file is still added, and its type
                        // may also be null.
                        file.url = XmlHelper.readText(parser).takeIf { it.isNotEmpty() }
                        linear.mediaFiles.add(file)
                    } else {
                        XmlHelper.skip(parser)
                    }
                }
                "VideoClicks" -> forEachChild(parser) {
                    // With several ClickThrough elements, the last one read is kept.
                    if (XmlHelper.localName(parser) == "ClickThrough") linear.clickUrl = XmlHelper.readText(parser)
                    else XmlHelper.skip(parser)
                }
                "TrackingEvents" -> forEachChild(parser) {
                    if (XmlHelper.localName(parser) == "Tracking") {
                        // Unknown event names, for which fromValue returns null, and entries with
                        // empty addresses are dropped.
                        val event = parser.getAttributeValue(null, "event")?.let { AdTracking.TrackingEvent.fromValue(it) }
                        val url = XmlHelper.readText(parser)
                        if (event != null && url.isNotEmpty()) linear.addTracker(event, url)
                    } else {
                        XmlHelper.skip(parser)
                    }
                }
                else -> XmlHelper.skip(parser)
            }
        }
        return linear
    }

    companion object {
        /** Runs [block] on each child element of the element the parser stands on. */
        internal inline fun forEachChild(parser: XmlPullParser, block: () -> Unit) {
            // The depth is taken at the parent's start tag. The END_TAG at that same depth is the
            // parent's own end, since a child's end tag sits one level deeper.
            val depth = parser.depth
            while (true) {
                val event = parser.next()
                if (event == XmlPullParser.END_DOCUMENT) return
                if (event == XmlPullParser.END_TAG && parser.depth == depth) return
                // The block must leave the parser on the child's end tag. Otherwise that child's
                // own children would be handed to the block as well.
                if (event == XmlPullParser.START_TAG) block()
            }
        }

        /** "HH:MM:SS(.mmm)" or plain seconds to seconds; null when it is neither. */
        fun parseSeconds(text: String): Double? {
            val value = text.trim()
            // Without a colon the whole text must be a number. For example, "30" gives 30.0.
            if (!value.contains(':')) return value.toDoubleOrNull()
            val parts = value.split(':')
            // Exactly three parts are needed. "01:02:03.5" gives 3600 + 120 + 3.5 = 3723.5, while
            // "02:03" gives null.
            if (parts.size != 3) return null
            val hours = parts[0].toDoubleOrNull() ?: return null
            val minutes = parts[1].toDoubleOrNull() ?: return null
            val seconds = parts[2].toDoubleOrNull() ?: return null
            return hours * 3600 + minutes * 60 + seconds
        }
    }
}
