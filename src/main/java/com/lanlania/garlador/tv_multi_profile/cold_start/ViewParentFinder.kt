package com.lanlania.garlador.tv_multi_profile.cold_start

import android.view.ViewParent
import kotlin.jvm.internal.Ref

/**
 * Walks up one parent per call and stops (returns null) once the counter passes [maxDepth].
 */
internal class ViewParentFinder(
    private val counter: Ref.IntRef,
    private val maxDepth: Int
) : (ViewParent) -> ViewParent? {
    override fun invoke(current: ViewParent): ViewParent? {
        // Pre-increment on a shared counter: with maxDepth 2, calls one and two return parents and
        // call three returns null.
        return if (++counter.element > maxDepth) {
            null
        } else {
            current.parent
        }
    }

}
