/*
 * Holds a conjunction and a list of terms; the list starts empty, not null.
 */
package sdk.main.core.inappmessaging.model.message

import java.util.ArrayList

import sdk.main.core.inappmessaging.model.message.enumeration.Conjunction

data class ActivityData(

    var conjunction: Conjunction? = null,
    var terms: ArrayList<Terms>? = arrayListOf()

)
