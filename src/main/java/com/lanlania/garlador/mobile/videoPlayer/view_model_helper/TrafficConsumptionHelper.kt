/*
 * Shows a traffic-consumption banner once and then hides it after a delay. The first call to
 * showInternetConsumptionTraffic picks a message and colour from consumptionType and operatorName,
 * publishes a Visible state through uiState, and launches a job in scope that switches back to
 * Invisible. Callers must set consumptionType and operatorName before that call, because both are
 * read only at that moment.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper

import com.lanlania.garlador.mobile.videoPlayer.R
import com.lanlania.garlador.mobile.videoPlayer.model.TrafficConsumptionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zb.ErrorMessage
import zb.StringResources
import zb.UiTextJoiner

class TrafficConsumptionHelper(
    val scope: CoroutineScope
) {

    val _uiState = MutableStateFlow<VisibilityState>(VisibilityState.Invisible)
    val uiState: StateFlow<VisibilityState> = _uiState.asStateFlow()
    var trafficJob: Job? = null
    /**
     * Set on the first call and never reset here, so the banner appears at most once per helper
     * instance.
     */
    var started = false
    var consumptionType = TrafficConsumptionType.NONE
    var operatorName = ""


    fun showInternetConsumptionTraffic() {
        if (!started) {
            started = true
            _uiState.update {
                // Only this operator name adds a second joined line to the full-price message.
                val isIrancell = operatorName == "IRANCELL"
                val msg: ErrorMessage = when (consumptionType) {
                    TrafficConsumptionType.FULL_PRICE -> if (isIrancell) UiTextJoiner.join(
                        StringResources.Resource(R.string.full_price_consumption),
                        StringResources.Resource(R.string.may_have_full_cost)
                    ) else StringResources.Resource(R.string.full_price_consumption)

                    TrafficConsumptionType.HALF_PRICE -> StringResources.Resource(R.string.half_price_consumption)
                    TrafficConsumptionType.FREE -> StringResources.Resource(R.string.tci_consumption)
                    else -> StringResources.Resource(R.string.full_price_consumption)
                }
                // HALF_PRICE is orange and FREE is green; FULL_PRICE, NONE and anything else are
                // red.
                val color = when (consumptionType) {
                    TrafficConsumptionType.HALF_PRICE -> R.color.orange
                    TrafficConsumptionType.FREE -> R.color.green
                    else -> R.color.red
                }

                VisibilityState.Visible(msg, color)
            }
            trafficJob = scope.launch {
                // The hide delay is 5000 ms for the matched operator and 3500 ms otherwise.
                delay(if (operatorName == "IRANCELL") 5000L else 3500L)
                _uiState.update { VisibilityState.Invisible }
            }
        }
    }
}
