/*
 * Helpers for media text: joining cast names, turning HTML into Spanned or plain text after
 * removing anchor tags but keeping their inner text, keeping only cast entries whose role is
 * exactly "Actor", and Gson serialization.
 */
package com.lanlania.garlador.utils.extension

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.lanlania.garlador.common.repository.media.model.Cast

fun castListToCastString(castList: List<Cast>, prefix: String = ""): String =
    buildString {
        // Casts A and B with prefix "Cast: " give "Cast: A - B"; an empty list gives just the
        // prefix.
        castList.joinTo(this, separator = " - ", prefix = prefix) {
            it.castName.toString()
        }
    }

fun String.htmlToSpanned(): Spanned {
    val noAnchors = stripAnchorTags()
    return HtmlCompat.fromHtml(noAnchors, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or HtmlCompat.FROM_HTML_MODE_COMPACT)
}

fun htmlToPlainText(text: String?) : String {
    val noAnchors = text?.stripAnchorTags()
    // A null input yields an empty string rather than null.
    return noAnchors?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or HtmlCompat.FROM_HTML_MODE_COMPACT).toString() } ?: ""
}

fun filterActors(castList: List<Cast>?): List<Cast> {
    return castList?.filter { it.castRole.contentEquals("Actor") } ?: listOf()
}

fun toJson2(obj: Any): String = Gson().toJson(obj)
