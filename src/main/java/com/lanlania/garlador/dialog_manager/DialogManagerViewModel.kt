/*
 * Queues dialog keys and shows them one at a time from a coroutine in the ViewModel scope. Each
 * show call stores a DialogEntry and appends the key to queuedKeys, then restart launches
 * iterateOnDialogsQueue when the loop is idle and not paused. The loop picks a queued key whose
 * dialog is not visible, asks its condition whether to show it, and suspends until dismissDialog
 * runs the entry's DismissState callbacks. The idle and paused flags are shared between the public
 * calls and the loop, and pause cancels the loop while resume relaunches it.
 */
package com.lanlania.garlador.dialog_manager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common.interfaces.DialogManager.DialogCondition
import dialog.ShowCondition
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

class DialogManagerViewModel : ViewModel(), DialogManager {

    private val dialogs = ConcurrentHashMap<String, DialogEntry>()

    private var idle = true
    private val queuedKeys = ConcurrentLinkedDeque<String>()
    private val pendingKeys = ConcurrentLinkedDeque<String>()
    private var restartJob: Job? = null
    private var paused = false

    override fun showDialog(
        key: String,
        contentRequester: ShowCondition
    ): Boolean {

        // Returns false when the key is already queued with a visible dialog, so that dialog is
        // not replaced.
        if (!isDialogShowing(key))
            return false

        if (!contentRequester.invoke())
            return false

        // Marked visible at once because the requester already agreed, so the loop waits for its
        // dismissal instead of showing it again.
        dialogs[key] = DialogEntry(
            request = DefaultDialogCondition,
            dismissState = DismissState(),
        ).also { it.visible = true }

        queuedKeys.add(key)

        restart()

        return true
    }

    override fun showDialogWithListener(key: String, content: DialogCondition): Boolean {

        if (!isDialogShowing(key))
            return false

        // Left invisible, so the loop later evaluates the condition and decides whether to show
        // it.
        dialogs[key] = DialogEntry(
            request = content,
            dismissState = DismissState(),
        )

        queuedKeys.add(key)

        restart()

        return true
    }

    override fun dismissDialog(key: String) {

        // A key that is not queued is ignored.
        if (queuedKeys.contains(key)) {

            val dialogEntry = dialogs[key]
            val dismissState = dialogEntry?.dismissState

            // The entry and key are gone before waiters continue, so the loop does not pick this
            // key again.
            dialogs.remove(key)
            queuedKeys.remove(key)

            // Mark as dismissed once and notify everyone waiting for the dismissal
            if (dismissState != null && !dismissState.dismissed) {
                dismissState.dismissed = true
                val callbacks = dismissState.callbacks
                for (callback in callbacks)
                    callback.invoke()
                callbacks.clear()
            }

        }

    }

    // True when the key is not queued or its dialog is not visible, i.e. it may be shown
    override fun isDialogShowing(key: String): Boolean {
        if (!queuedKeys.contains(key))
            return true

        // A queued key with no entry also counts as showable.
        return !(dialogs[key]?.visible ?: return true)

    }

    /** The dialog keys that go first, in this order, whenever they are queued (the app's Koin module sets them). */
    fun setDialogNames(names: List<String>) {
        // The priority order is replaced as a whole, not merged.
        pendingKeys.clear()
        pendingKeys.addAll(names)
    }

    override fun pause() {
        restartJob?.cancel()
        restartJob = null
        idle = true
        paused = true
    }

    override fun resume() {
        paused = false
        idle = true
        restart()
    }

    internal fun restart() {

        // Launching only when idle and not paused keeps one loop running; calls made while it runs
        // just append keys, which that loop reaches later.
        if (idle && !paused) {

            restartJob?.cancel()

            restartJob = viewModelScope.launch {
                // Keys queued during this 100 ms delay are all seen by the first pass.
                delay(100)
                iterateOnDialogsQueue()
            }

        }

    }

    internal suspend fun iterateOnDialogsQueue() {

        idle = false

        if (queuedKeys.isEmpty()) {
            idle = true
            return
        }

        // Dialogs the public showDialog put on screen are visible, so the loop waits for them
        // before choosing another.
        waitForVisibleDialogs()

        while (true) {

            if (paused) {
                idle = true
                return
            }

            // With pendingKeys [a, b] and queue [c, b], b is chosen before c; the plain queue
            // order applies only when no pending key qualifies.
            var key = pendingKeys.firstOrNull {
                val dg = dialogs[it]
                (dg == null || !dg.visible) && it in queuedKeys
            }

            if (key == null) {
                for (k in queuedKeys) {
                    val dg = dialogs[k]
                    if (dg == null || !dg.visible) {
                        key = k
                        break
                    }
                }
            }

            if (key != null) {

                val entry = dialogs[key]

                // A key whose entry vanished is dropped; otherwise the loop suspends until that
                // dialog is dismissed.
                if (entry == null) {
                    dialogs.remove(key)
                    queuedKeys.remove(key)
                } else
                    showAndWaitForFinish(key, entry.request)

            }


            if (queuedKeys.isEmpty()) {
                idle = true
                return
            }

            waitForVisibleDialogs()

        }

    }

    // Suspends until no queued dialog is visible anymore
    internal suspend fun waitForVisibleDialogs() {
        // Repeats because more than one queued dialog can be visible at the same time.
        while (true)
            dialogs
                .entries
                .firstOrNull {
                    it.value.visible && it.key in queuedKeys
                }
                ?.let { awaitDismissal(it.key) } ?: break
    }

    internal suspend fun awaitDismissal(key: String) {

        if (!queuedKeys.contains(key))
            return

        val dismissState = dialogs[key]?.dismissState

        if (dismissState != null && !dismissState.dismissed)
            suspendCancellableCoroutine<Unit> {
                val resumer = ContinuationResumer(it)
                // Rechecked inside the suspension in case dismissal happened after the outer
                // check; the resumer's state checks keep a repeated call from resuming twice.
                if (dismissState.dismissed)
                    resumer.invoke()
                dismissState.callbacks.add(resumer)
            }
    }

    internal suspend fun showAndWaitForFinish(key: String, request: DialogCondition) {
        showDialog(key, request)
        awaitDismissal(key)
    }

    internal suspend fun showDialog(key: String, contentRequester: DialogCondition) {
        // A false result drops the key from both the queue and the entries.
        val show = contentRequester.invoke() == true
        dialogs[key]?.let { it.visible = show }
        if (!show) {
            dialogs.remove(key)
            queuedKeys.remove(key)
        }
    }

    override fun onCleared() {

        // Cancelling the job also ends any pending awaitDismissal suspension.
        restartJob?.cancel()
        restartJob = null

        idle = true

        queuedKeys.clear()

        dialogs.clear()

    }

}
