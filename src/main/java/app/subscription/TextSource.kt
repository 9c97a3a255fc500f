/*
 * Wraps screen text as a raw string in RawText or a string resource id in ResText, each with a
 * short toString.
 */
package app.subscription

import androidx.annotation.StringRes

abstract class TextSource {
    data class RawText(val value: String) : TextSource() {
        override fun toString(): String = "Raw(value=$value)"
    }

    data class ResText(@StringRes val resId: Int) : TextSource() {
        override fun toString(): String = "Res(resId=$resId)"
    }
}
