/*
 * Keeps one lazily created TimerState and the active ticker, if any.
 */
package countdown

class TimerHolder {
    val state: TimerState by lazy { TimerState() }
    var timer: CountdownTicker? = null
}
