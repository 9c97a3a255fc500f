/*
 * Produces a value on each invoke call according to mIndex. Index 0 and index 4 build new objects
 * every time, while indexes 1 and 2 return static fields.
 */
package app.dates

import androidx.compose.material3.Q_2
import androidx.compose.material3.T1_2
import androidx.compose.material3.V_2
import androidx.compose.material3.j_2

import app.di.events.SuggestionItem
import com.lanlania.garlador.search_mo.model.suggestion.SuggestionType

import dc.Callback0

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlin.collections.w_2

// Returns one of several fixed values, chosen by mIndex.
class ValueProvider(
    val mIndex: Int,
) : Callback0 {
    override fun invoke(): Any {
        return when (mIndex) {
        // A new formatter with the same pattern as DateUtils.isoFormatter, separate from that
        // shared instance.
        0 -> { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") } }
        // Reads j_2.a first; the block's value is V_2.a.
        1 -> { j_2.a; V_2.a }
        // Reads T1_2.a first; the block's value is Q_2.a.
        2 -> { T1_2.a; Q_2.a }
        // An empty block yields Unit, the same result as any index outside 0 to 4.
        3 -> { }
            // Sample suggestion list, each entry with its own random id.
            4 -> { w_2.U(SuggestionItem("03","اسم 1",SuggestionType.Series,UUID.randomUUID().toString()),SuggestionItem("03","اسم 2",SuggestionType.Movie,UUID.randomUUID().toString()),SuggestionItem("03","اسم 3",SuggestionType.Cast,UUID.randomUUID().toString()),SuggestionItem("03","اسم 4",SuggestionType.Series,UUID.randomUUID().toString()),SuggestionItem("03","اسم 5",SuggestionType.Series,UUID.randomUUID().toString()),SuggestionItem("03","اسم 6",SuggestionType.Movie,UUID.randomUUID().toString()),SuggestionItem("03","اسم 7",SuggestionType.Cast,UUID.randomUUID().toString()),SuggestionItem("03","اسم 8",SuggestionType.Series,UUID.randomUUID().toString())) }
            else -> { Unit }
        }
    }

}
