package com.lanlania.garlador.mobile.home

import com.garlador.model.enums.DisplayDialogType
import kotlinx.coroutines.channels.SendChannel

/**
 * The home screen's dialog queue: dialogs are handed on in the order they were queued.
 */
class DialogQueue(private val channel: SendChannel<DisplayDialogType>) {
    fun enqueue(dialogType: DisplayDialogType) {
        channel.trySend(dialogType)
    }
}
