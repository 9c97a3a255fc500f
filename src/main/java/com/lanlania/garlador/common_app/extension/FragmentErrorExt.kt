package com.lanlania.garlador.common_app.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar

/** Shows each message [errorMessage] posts as the activity's error toast while this fragment lives. */
fun Fragment.observeError(errorMessage: LiveData<String>) {
    errorMessage.observe(this) { message ->
        if (message != null) activity?.showErrorToast(message)
    }
}

/** Shows [message] in a snackbar over the fragment's view; a fragment without a view shows nothing. */
fun showErrorSnackbar(fragment: Fragment, message: String) {
    val view = fragment.view ?: return
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}
