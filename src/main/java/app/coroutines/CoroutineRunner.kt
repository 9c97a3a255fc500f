package app.coroutines

import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@OptIn(InternalCoroutinesApi::class)
object CoroutineRunner {
    /**
     * Resumes the intercepted [block] with [Unit]. If that throws, [continuation]
     * is resumed with the error and the error is rethrown.
     */
    fun  startCoroutineCatching(
        block: Continuation<Unit>,
        continuation: kotlinx.coroutines.a_2
    ) {
        try {
            EditProfileUtils.interceptedContinuation(block).resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            // The continuation is told of the failure before it propagates, and rethrowing still
            // surfaces it to the starter.
            continuation.resumeWith(Result.failure(e))
            throw e
        }
    }


    /**
     * Creates a coroutine from [block] with the given [receiver] and [completion]
     * and resumes it with [Unit]. If that throws, [completion] is resumed with the
     * error and the error is rethrown.
     */
    fun  startCoroutineWithReceiver(
        block: (Any?, Any?) -> Any?,
        receiver: Any?,
        completion: Continuation<Unit>
    ) {
        try {
            // Creates the coroutine, then resumes its intercepted continuation with Unit, passing
            // null as the extra argument.
            EditProfileUtils.interceptedContinuation(EditProfileUtils.createCoroutine(block, receiver, completion))
                .resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // Same contract as above: completion gets the error first, then it is rethrown.
            completion.resumeWithException(e)
            throw e
        }
    }


}
