/*
 * Holds the countdown fields as Compose state, so the ticker's writes recompose the display. Each
 * field starts at -1 before the first tick.
 */
package countdown

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf

class TimerState {
    val seconds: MutableIntState = mutableIntStateOf(-1)
    val minutes: MutableIntState = mutableIntStateOf(-1)
    val hours: MutableIntState = mutableIntStateOf(-1)
    val days: MutableLongState = mutableLongStateOf(-1L)
}
