package com.lanlania.garlador.utils.advertisement.parser

import android.util.Xml
import org.xmlpull.v1.XmlPullParser

/**
 * Pull-parser helpers for the ad documents. Namespaces are not processed, so element names keep
 * their prefix ("vmap:AdBreak").
 */
object XmlHelper {

    fun createParser(): XmlPullParser {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        return parser
    }

    /** Skips the element the parser stands on (a start tag), children included. */
    fun skip(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) return
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }

    /** The text of the element the parser stands on, trimmed; the parser ends on its end tag. */
    fun readText(parser: XmlPullParser): String {
        val text = StringBuilder()
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.TEXT, XmlPullParser.CDSECT -> text.append(parser.text)
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> depth = 0
            }
        }
        return text.toString().trim()
    }

    /** The element's name without its namespace prefix. */
    fun localName(parser: XmlPullParser): String = parser.name.substringAfter(':')
}
