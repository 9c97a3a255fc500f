/*
 * Holds a conjunction and terms for matching events; both start as null.
 */
package sdk.main.core.inappmessaging.model.message

import java.util.ArrayList

import sdk.main.core.inappmessaging.model.message.enumeration.Conjunction

data class CustomEvent(

    var conjunction: Conjunction? = null,
    var terms: ArrayList<Terms>? = null

)
