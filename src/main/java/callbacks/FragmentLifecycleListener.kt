package callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Runs onResumed each time a fragment of the manager it is registered on resumes. */
class FragmentLifecycleListener(private val onResumed: () -> Unit) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = onResumed()
}
