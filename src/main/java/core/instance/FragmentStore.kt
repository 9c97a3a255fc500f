package core.instance

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManagerViewModel
import androidx.fragment.app.FragmentStateManager
import args.ArrayHolder
import org.koin.core.Koin
import org.koin.core.scope.Scope

class FragmentStore {

    /**
     * This constructor puts the parameters ArrayHolder in fragments, the scope in savedStates, the
     * Koin in activeFragments, and the provider in fragmentManager. The fragment methods cast
     * these fields to collections, so they throw ClassCastException on a store built this way.
     */
    constructor(
        koin: Koin,
        scope: Scope?,
        instanceProvider: (() -> ArrayHolder?)?
    ) {
        fragmentManager = instanceProvider
        // The provider is invoked once here. A null provider or a null result gives an empty
        // ArrayHolder.
        fragments = instanceProvider?.invoke() ?: ArrayHolder()
        savedStates = scope
        activeFragments = koin
    }

    /**
     * Collection of Fragments that are currently added to the active state.
     * The Fragments in this array are guaranteed to be in the same order in
     * which they were added.
     */
    @JvmField
    val fragments: Any

    /**
     * Map of active Fragments that are managed (added, removed, or restored) by
     * the FragmentManager.
     *
     * These are maintained in a map so that the Fragment can be found by its
     * `who`. Some entries may be `null`.
     */
    @JvmField
    val activeFragments: Any

    /**
     * Saved state of fragments, keyed by the fragments' `who` ID.
     */
    @JvmField
    val savedStates: Any?

    @JvmField
    var fragmentManager: Any? = null

    /**
     * Adds the given fragment to the list of added fragments.
     *
     * @param f The fragment to add.
     * @throws IllegalStateException If the fragment is already added.
     */
    fun addFragment(f: Fragment) {
        // Duplicates are detected with equals. In that case the list is left unchanged and mAdded
        // is not touched.
        if ((fragments as ArrayList<Fragment>).contains(f)) {
            throw IllegalStateException("Fragment already added: $f")
        }
        synchronized(fragments) { fragments.add(f) }
        f.mAdded = true
    }

    /**
     * Finds an active fragment from the [.activeFragments] map based on the
     * given `who`ID.
     *
     * @param who The who ID of the fragment to find.
     * @return The fragment if found or null otherwise.
     */
    fun findActiveFragment(who: String): Fragment? {
        val fragmentStateManager = (activeFragments as HashMap<String, FragmentStateManager?>).get(who)
        return if (fragmentStateManager != null) fragmentStateManager.mFragment else null
    }

    fun findFragment(who: String): Fragment? {
        // Searches this store and then each child fragment manager's store recursively. HashMap
        // iteration has no order, so if several fragments share a who, any one of them may be
        // returned.
        for (fragmentStateManager in (activeFragments as HashMap<String, FragmentStateManager?>).values) {
            if (fragmentStateManager != null) {
                val fragment = fragmentStateManager.mFragment
                // Look in the fragment itself first, then in its child fragments
                val findByWho = if (who == fragment.mWho) {
                    fragment
                } else {
                    fragment.mChildFragmentManager.mFragmentStore.findFragment(who)
                }
                if (findByWho != null) {
                    return findByWho
                }
            }
        }
        return null
    }

    fun getActiveFragmentStates(): ArrayList<FragmentStateManager?> {
        val result = ArrayList<FragmentStateManager?>()
        for (fragmentStateManager in (activeFragments as HashMap<String, FragmentStateManager?>).values) {
            if (fragmentStateManager != null) {
                result.add(fragmentStateManager)
            }
        }
        return result
    }

    fun getActiveFragments(): ArrayList<Fragment?> {
        val result = ArrayList<Fragment?>()
        for (fragmentStateManager in (activeFragments as HashMap<String, FragmentStateManager?>).values) {
            // Unlike getActiveFragmentStates, null slots are kept here as null entries.
            result.add(if (fragmentStateManager != null) fragmentStateManager.mFragment else null)
        }
        return result
    }

    /**
     * Returns a list of currently added Fragments, which are Fragments that have been
     * added to the FragmentManager but might not have a View or might otherwise be stopped or
     * hidden.
     *
     */
    fun getAddedFragments(): List<*> {
        // An empty store returns an immutable empty list. Otherwise the copy is taken under the
        // same lock addFragment uses, and later additions do not appear in it.
        if ((fragments as ArrayList<Fragment>).isEmpty()) {
            return emptyList<Fragment>()
        }
        synchronized(fragments) {
            return ArrayList<Fragment>(fragments)
        }
    }

    fun makeActive(fragmentStateManager: FragmentStateManager) {
        val f = fragmentStateManager.mFragment
        val who = f.mWho
        // A who that already has a manager keeps it, and the new one is ignored. A who mapped to
        // null is overwritten.
        if ((activeFragments as HashMap<String, FragmentStateManager?>).get(who) != null) {
            return
        }
        (activeFragments as HashMap<String, FragmentStateManager?>).put(f.mWho, fragmentStateManager)
        if (Log.isLoggable(
                "FragmentManager",
                Log.VERBOSE
            )
        ) {
            f.toString()
        }
    }

    fun makeInactive(fragmentStateManager: FragmentStateManager) {
        val f = fragmentStateManager.mFragment
        // The retained fragment is removed even when one of the early returns below fires.
        if (f.mRetainInstance) {
            (fragmentManager as FragmentManagerViewModel).removeRetainedFragment(f)
        }
        // Only the state manager currently registered for this fragment is removed
        if ((activeFragments as HashMap<String, FragmentStateManager?>).get(f.mWho) !== fragmentStateManager) {
            return
        }
        // The key is set to null rather than removed, so the who stays in the map and
        // getActiveFragments reports a null for it.
        if ((activeFragments as HashMap<String, FragmentStateManager?>).put(f.mWho, null) == null)
            return
        if (Log.isLoggable(
                "FragmentManager",
                Log.VERBOSE
            )
        ) {
            f.toString()
        }
    }

    /**
     * A null bundle removes the entry. The previous bundle for who, or null, is returned.
     */
    fun setSavedState(who: String, savedState: Bundle?): Bundle? {
        return if (savedState != null) {
            (savedStates as HashMap<String, Bundle?>).put(who, savedState)
        } else {
            (savedStates as HashMap<String, Bundle?>).remove(who)
        }
    }

    /**
     * In this constructor fragmentManager stays null until it is assigned.
     */
    constructor() {
        fragments = ArrayList<Fragment>()
        activeFragments = HashMap<String, FragmentStateManager?>()
        savedStates = HashMap<String, Bundle?>()
    }
}
