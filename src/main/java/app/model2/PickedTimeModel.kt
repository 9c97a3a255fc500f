/*
 * Holds a picked time as separate hour and minute values.
 */
package app.model2

data class PickedTimeModel(val hour: Int, val minute: Int)
