/*
 * Reports to callback, after every fragment attach and detach, whether any fragment in that
 * manager's tree matches a predicate, found through anyFragment.
 */
package app.di.modules

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.compose.screens.PlayerUiLambda

class FragmentLifecycleObserver(
    val callback: (Boolean) -> Unit
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        callback(anyFragment(fm, PlayerUiLambda(3)))
    }

    /**
     * Detach checks a different predicate from attach.
     */
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        callback(anyFragment(fm, FragmentPredicate(0)))
    }
}
