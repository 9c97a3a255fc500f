/*
 * Passes the color, style and content to C0_2.b when c.D accepts the flags in v; otherwise only
 * c.v() runs.
 */
package androidx.compose.material3.internal

import androidx.compose.runtime.Composer

class TextContentLambda(@JvmField val color: Long, @JvmField val textStyle: androidx.compose.ui.text.G_2, @JvmField val content: (Composer, Int) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, v: Int) {
        if (c.D(v and 1, (v and 3) != 2)) {
            C0_2.b(color, textStyle, content, c, 0)
        } else {
            c.v()
        }
    }
}
