package app.cast

import android.os.Bundle
import com.google.android.gms.cast.internal.zzaf
import com.google.android.gms.tasks.TaskCompletionSource

/** Binder callback handed to the cast service; the service's reply completes [taskSource]. */
class TaskResultCallback(val taskSource: TaskCompletionSource<Bundle>) : zzaf() {
    override fun zzb(bundle: Bundle) {
        taskSource.setResult(bundle)
    }
}
