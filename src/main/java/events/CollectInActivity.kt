package events

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] in the activity's lifecycle scope, so the collection outlives this fragment's view. */
fun <T> Fragment.collectInActivity(flow: Flow<T>) {
    requireActivity().lifecycleScope.launch { flow.collect {} }
}
