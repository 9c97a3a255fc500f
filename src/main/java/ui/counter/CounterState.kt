/*
 * Wraps a CounterValue in Compose mutable state; count() reads through it, so composition tracks
 * updates.
 */
package ui.counter

import androidx.compose.runtime.mutableStateOf

class CounterState(
        val predicate: (CounterValue) -> Boolean,
        count: Int
) : Counter {

    val state = mutableStateOf(CounterValue(count))

    override fun count(): Int {
        return this.state.value.count
    }

}
