/*
 * Wraps a MediaDetailKidViewModel as a no-argument function that calls createPlayListItem on every
 * invocation.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

class CreatePlayListItemCallback(private val receiver: MediaDetailKidViewModel) : () -> Unit {
    override fun invoke() = receiver.createPlayListItem()
}
