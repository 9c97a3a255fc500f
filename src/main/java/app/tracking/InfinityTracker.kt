package app.tracking

import android.content.Context
import app.flags.BaseFlags
import app.network.TransformChain
import app.transform.ViewTransform
import app.upload.ServiceTaskHandler

class InfinityTracker(
    val context: Context,
    var viewTransform: ViewTransform,
    infinityEventListener: InfinityListener
) {
    /**
     * The constructor's listener is always the first entry, so the list is never empty when
     * construction finishes.
     */
    val infinityListeners = arrayListOf<InfinityListener>(infinityEventListener)
    
    val uiState = BaseFlags()
    
    /**
     * Both start null and are never set here, so callers must handle the unset case.
     */
    var migrationEntry: ServiceTaskHandler? = null
    var sessionStore: TransformChain? = null
    
    
    /**
     * Interface that must be implemented by any class that wants to receive
     * infinity tracking events.
     */
    interface InfinityListener {
        fun onPlaybackStarted()
        fun onPlaybackStopped()
    }
}
