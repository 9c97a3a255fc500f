/*
 * Holds one in-app message: its content and button actions, display limits such as showCount and
 * endDate, when-and-where conditions, optional HTML and display configuration. Every property is
 * mutable except config.
 */
package sdk.main.core.inappmessaging.model.message

import com.google.gson.Gson
import sdk.main.core.inappmessaging.display.Configuration
import sdk.main.core.inappmessaging.model.MessageType
import java.util.Date

data class IAMMessage(

    /* ****************** General Settings ****************** */
    var id: String? = null,
    var communicationId: Int? = null,
    var layout: MessageType? = null,
    var title: String? = null,
    var description: String? = null,
    var image: String? = null,
    var backgroundImage: String? = null,
    var primaryButtonLabel: String? = null,
    var primaryButtonOnClick: String? = null,
    var secondaryButtonLabel: String? = null,
    var secondaryButtonOnClick: String? = null,
    var couponCode: String? = null,

    /* ****************** Display Settings ****************** */
    var showCount: Int = 0,
    var theme: Any?,
    var endDate: Date? = null,
    var whenAndWhereConditions: WhenAndWhereConditions? = WhenAndWhereConditions(),

    /* ****************** Only For Html Type ****************** */
    var html: String? = null,

    /* ****************** Configuration ****************** */
    val config: Configuration? = Configuration()

) {
    fun decreaseShowCount(): Int {
        // Post-decrement returns the count before lowering it: with showCount 3 the call returns 3
        // and leaves 2, and at 0 it returns 0 and goes negative.
        return showCount--
    }

    override fun toString(): String {
        // Serializes the whole object, nested values included, as JSON through Gson.
        return Gson().toJson(this)
    }
}
