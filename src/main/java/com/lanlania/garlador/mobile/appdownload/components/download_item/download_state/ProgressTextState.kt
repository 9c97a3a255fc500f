/*
 * Formats a download's progress as a percentage string and a "downloaded / total" megabyte label.
 * total and megabyte are built once, lazily, while the two public values are derivedStateOf
 * delegates computed from progress().
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item.download_state

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.microsoft.clarity.kl.h
import com.lanlania.garlador.utils.extension.addDirectionMarks
import com.lanlania.garlador.utils.extension.sanitizeAscii

data class ProgressTextState(
    private val sizeMegaBytes: Int,
    private val context: Context,
    val progress: () -> Float

) {

    private val total: String by lazy {
        sizeMegaBytes.toString().sanitizeAscii()
    }

    private val megabyte: String by lazy {
        context.getString(h.s2)
    }

    val progressPercent: String by derivedStateOf {
        // Progress is truncated, not rounded: 0.456 gives 45.6, and toInt yields 45.
        context.getString(h.d3,(progress() * 100).toInt().toString().sanitizeAscii())
    }

    val downloadSize: String by derivedStateOf {
        // For example, progress 0.456 with a size of 200 gives 91 before " / 200" is appended.
        val size = ((progress() * sizeMegaBytes).toInt().toString()
            .sanitizeAscii() + " / " + total).addDirectionMarks()
        "$megabyte $size".addDirectionMarks()
    }

}
