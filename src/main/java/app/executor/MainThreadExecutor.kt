/*
 * Runs tasks on the given looper's thread: execute wraps a function in a Message, and
 * handleMessage unwraps and invokes it there.
 */
package app.executor

import android.os.Handler
import android.os.Looper
import android.os.Message

class MainThreadExecutor(looper: Looper) : Handler(looper), TaskExecutor<() -> Unit> {

    fun execute(command: Any) {
        // An argument that is not a function fails here with ClassCastException, before anything
        // is queued.
        val task = command as () -> Unit
        val message = Message.obtain()
        message.obj = task
        sendMessage(message)
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        val task = message.obj as? () -> Unit
        task?.invoke() ?: throw IllegalArgumentException("Can't run on main thread: Message is corrupted!")
    }
}
