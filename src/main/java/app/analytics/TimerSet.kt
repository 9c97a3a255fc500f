/*
 * Holds the six timers that PlayerAdapter starts and resets; each stays null until it is assigned.
 */
package app.analytics

import sentryhooks.ListenerHolder

class TimerSet {

    var heartbeat: ListenerHolder? = null
    var buffer: ListenerHolder? = null
    var pause: ListenerHolder? = null
    var seek: ListenerHolder? = null
    var ping: ListenerHolder? = null
    var throughput: ListenerHolder? = null

}
