/*
 * Stores each value a flow emits in the view model's age range state, casting it to a Resource of
 * UiAgeRange.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import com.lanlania.garlador.mobile.multiprofile.editprofile.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AgeRangeCollector<T>(private val viewModel: AdvancedSettingsViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.ageRangeState.update {
            // The previous state is ignored, and the emitted value replaces it whole.
            value as Resource<UiAgeRange>
        }
    }
}
