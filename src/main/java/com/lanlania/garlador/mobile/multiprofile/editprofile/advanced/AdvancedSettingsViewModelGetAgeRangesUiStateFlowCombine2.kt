/*
 * Gives a fresh array of nulls with one slot per flow and nothing filled in yet.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.Flow
import app.model2.UiResult

class AdvancedSettingsViewModelGetAgeRangesUiStateFlowCombine2(
    private val flows: Array<Flow<UiResult<*>>>,
) : Function0<Array<UiResult<*>?>> {
    override fun invoke(): Array<UiResult<*>?> {
        return arrayOfNulls(flows.size)
    }
}
