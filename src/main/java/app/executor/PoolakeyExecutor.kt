/*
 * Runs posted Runnables one at a time on its own background HandlerThread.
 */
package app.executor

import android.os.Handler
import android.os.HandlerThread

class PoolakeyExecutor : HandlerThread("PoolakeyThread"), TaskExecutor<Runnable> {

    private val handler: Handler

    init {
        // Starting the thread first makes looper available for the Handler.
        start()
        handler = Handler(this.looper)
    }

    fun execute(command: Any) {
        handler.post(command as Runnable)
    }
}
