/*
 * Collects toast results inside a Compose effect and routes each one. Activity toasts go to
 * toastSuccess or toastFailure, other results go to the custom toast helpers, and null results are
 * ignored.
 */
package com.lanlania.garlador.common_app.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import kotlinx.coroutines.flow.Flow

@Composable
fun BaseFragmentAppCompose.observeToastMessage(flow: Flow<ToastResult?>) {
  // The effect is keyed on the flow, so passing a different flow instance cancels the old
  // collection and starts a new one.
  LaunchedEffect(
    flow,
  ) {
    
    flow.collect {

        when (it) {
            null -> Unit
            is ToastResult.Success -> {
                if (it.isActivityToast) {

                    toastSuccess(it.message)
                } else
                SuccessToastDefaultCustomToast(
                    it.message
                )
            }
            is ToastResult.Failure -> {
                if (it.isActivityToast){


                toastFailure(it.message)
                }
                else{
                FailureToastDefaultCustomToast(
                    it.message,
                    onError = {}
                )
                }
            }
        }

    }
  }
}
