/*
 * Declares two callbacks, each given the Fragment that was attached or detached.
 */
package app.listeners2

import androidx.fragment.app.Fragment

interface FragmentLifecycleCallbacks {

  fun onFragmentAttached(fragment:Fragment)

  fun onFragmentDetached(fragment:Fragment)
}
