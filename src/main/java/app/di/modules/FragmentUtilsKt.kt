/*
 * Fragment-manager helpers: a tree search that stops at the first fragment matching a predicate,
 * and a dialog show that returns false instead of throwing when the manager cannot commit.
 */
package app.di.modules

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.logging2.CompositeLogger
import java.util.LinkedList

// Breadth-first walk through the manager and its nested child fragment managers.
fun anyFragment(fragmentManager: FragmentManager, predicate: (Fragment) -> Boolean): Boolean {
    val toVisit = LinkedList<FragmentManager>()
    toVisit.add(fragmentManager)

    while (toVisit.isNotEmpty()) {
        val fm = toVisit.poll() ?: continue
        val fragments = fm.fragments
        for (fragment in fragments) {
            if (fragment == null) continue
            if (predicate(fragment)) return true
            // childFragmentManager is read only for added fragments, and a child manager with no
            // fragments is never queued.
            if (fragment.isAdded) {
                val manager = fragment.childFragmentManager
                if (manager.fragments.isNotEmpty()) toVisit.add(manager)
            }
        }
    }

    return false
}

fun DialogFragment.showSafe(tag: String?, fragmentManager: FragmentManager): Boolean {
    // Shared logger, created on first use.
    val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
        CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
    }
    // A destroyed manager, or one that has already saved state, returns false before show, since a
    // commit after state save would throw IllegalStateException.
    if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved()) {
        return false
    }
    return try {
        this.show(fragmentManager, tag)
        true
    } catch (e: Exception) {
        logger.logException("in showSafe method ,with tag:$tag", e)
        false
    }
}
