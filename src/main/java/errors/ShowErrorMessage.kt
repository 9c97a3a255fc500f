package errors

import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.extension.showErrorToast
import livedata.LiveValue

/** Shows each error message the view model posts as an error toast while the fragment lives. */
fun Fragment.showErrorMessage(errorMessage: LiveValue<String>) {
    errorMessage.observe(this) { activity?.showErrorToast(it) }
}
