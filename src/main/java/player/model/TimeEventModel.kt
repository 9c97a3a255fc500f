package player.model

import com.lanlania.garlador.common.constant.TimeEvent

/**
 * Specific class for represent different time events of player, with label and additional info.
 *
 * @property [position] The Position of event in player
 * @property [timeEvent] The label of event
 * @property [extraValue] Additional info of the event
 */
class TimeEventModel(
    val position: Long,
    val timeEvent: TimeEvent,
    val extraValue: Any?
) {
    /**
     * Two events at the same position differ if their label or extra value differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeEventModel) return false

        if (position != other.position) return false
        if (timeEvent != other.timeEvent) return false
        // extraValue compares with its own equals, so its runtime type decides equality; arrays
        // compare by reference.
        if (extraValue != other.extraValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + timeEvent.hashCode()
        result = 31 * result + (extraValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimeEventModel(position=$position, timeEvent=$timeEvent, extraValue=$extraValue)"
    }


}
