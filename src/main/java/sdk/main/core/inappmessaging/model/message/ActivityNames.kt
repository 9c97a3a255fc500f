/*
 * Holds a nullable conjunction and a non-null terms list that starts empty.
 */
package sdk.main.core.inappmessaging.model.message

import java.util.ArrayList

import sdk.main.core.inappmessaging.model.message.enumeration.Conjunction

data class ActivityNames(

    var conjunction: Conjunction? = null,
    var terms: ArrayList<Terms> = arrayListOf()

)
