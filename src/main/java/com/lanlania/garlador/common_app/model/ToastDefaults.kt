package com.lanlania.garlador.common_app.model

import androidx.compose.material3.Text
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.utils.extension.showCustomToast
import zb.ErrorMessage
import zb.asString
import zb.resolve

/** How long the fragment's own toast of a result stays. */
private const val RESULT_TOAST_DURATION = 3000L

/** A success shown as the activity's toast. */
fun BaseFragmentAppCompose.toastSuccess(message: ErrorMessage) {
    context?.let { activity?.showCustomToast(message.resolve(it)) }
}

/** A failure shown as the activity's toast. */
fun BaseFragmentAppCompose.toastFailure(message: ErrorMessage) {
    context?.let { activity?.showCustomToast(message.resolve(it)) }
}

/** A success shown in the fragment's own toast. */
fun BaseFragmentAppCompose.SuccessToastDefaultCustomToast(message: ErrorMessage) {
    showToast(RESULT_TOAST_DURATION) { Text(text = message.asString()) }
}

/** A failure shown in the fragment's own toast; onError runs once it is shown. */
fun BaseFragmentAppCompose.FailureToastDefaultCustomToast(message: ErrorMessage, onError: () -> Unit) {
    showToast(RESULT_TOAST_DURATION) { Text(text = message.asString()) }
    onError()
}
