/*
 * Turns the add-to-my-list outcome into a (Boolean) -> Unit callback that passes the result
 * unchanged to the fragment's onSuccessfulAddToMyList.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

class AddToMyListResultHandler(private val fragment: SingleMovieKidsFragment) : (Boolean) -> Unit {
    fun onAddToMyListResult(result: Boolean) {
        fragment.onSuccessfulAddToMyList(result)
    }

    /**
     * The function-call form delegates to onAddToMyListResult, so both entry points behave the
     * same.
     */
    override fun invoke(result: Boolean) {
        onAddToMyListResult(result)
    }
}
