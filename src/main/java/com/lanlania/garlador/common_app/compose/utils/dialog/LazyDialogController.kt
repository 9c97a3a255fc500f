package com.lanlania.garlador.common_app.compose.utils.dialog

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common.interfaces.DialogManagerProvider

/**
 * Lazily creates a [ComposeDialogController] for the given key. Dialog manager, activity and
 * fragment manager are resolved when the controller is first accessed.
 */
fun <T : Parcelable> Fragment.lazyDialogController(
        key: String,
        dialogManager: () -> DialogManager? = { null },
        activity: () -> FragmentActivity? = { requireActivity() },
        fragmentManager: () -> FragmentManager? = { activity()?.supportFragmentManager },
): Lazy<ComposeDialogController<T>> = lazy {
    ComposeDialogController(key, dialogManager(), activity(), fragmentManager())
}

/**
 * Lazily creates a [ComposeDialogController] without dialog data, using the activity's fragment
 * manager.
 */
fun Fragment.lazyDialogController(
        key: String,
): Lazy<ComposeDialogController<Nothing>> = lazy {
    ComposeDialogController(key, null, requireActivity())
}

/**
 * The dialog manager of the activity this fragment is attached to, or null when the activity
 * provides none.
 */
fun Fragment.getDialogManager(): DialogManager? =
        (activity as? DialogManagerProvider)?.getDialogManager()
