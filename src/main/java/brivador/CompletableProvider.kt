package brivador

import io.reactivex.Completable

/**
 * Creates separate Brivador for the start step and the stop step.
 */
interface CompletableProvider {
    fun createStartCompletable(): Completable
    fun createStopCompletable(): Completable
}
