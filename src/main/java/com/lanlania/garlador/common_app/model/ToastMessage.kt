/*
 * Collects toast events while this composable stays composed, handing each one to a
 * ToastEventCollector bound to this fragment.
 */
package com.lanlania.garlador.common_app.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import kotlinx.coroutines.flow.Flow

@Composable
fun BaseFragmentAppCompose.ObserveToastMessage(
    flow: Flow<ToastEvent>
) {
    // A new flow restarts the collection.
    LaunchedEffect(flow) {
        flow.collect(
            ToastEventCollector(this@ObserveToastMessage)
        )
    }
}
