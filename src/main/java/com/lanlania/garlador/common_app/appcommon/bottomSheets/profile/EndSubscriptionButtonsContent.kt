/*
 * Wraps a source flow and chooses by kind how it is collected. Kind 0 maps each user value through
 * the profile sheet handler's status resolver and emits the result, or null for a null user. Every
 * other kind passes the source to a collector built from the downstream collector and an
 * advanced-settings view model. The flow is cold, so nothing runs until collect is called.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModelGetIsKidsProfileFlowMap2
import app.navigation.helpers.IdParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EndSubscriptionButtonsContent(
    private val source: Flow<*>,
    private val owner: Any,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Only 0 selects the mapping branch; every other value, negative ones included, takes the
        // else branch.
        when (kind) {
            0 -> {
                // The cast runs once per collect, before any value is read, so a wrong owner type
                // throws ClassCastException straight away.
                val handler = owner as ProfileBottomSheetHandler
                source.collect { result ->
                    val model = result as UserDataModel?
                    // The resolver is only created once a user is present.
                    val mapped = model?.let { user ->
                        handler.statusResolver.resolve(IdParser.subscriptionInfoOf(user))
                    }
                    // Emitting suspends until downstream has handled the value, so the source is
                    // not read ahead of its consumer.
                    collector.emit(mapped)
                }
            }
            else -> source.collect(AdvancedSettingsViewModelGetIsKidsProfileFlowMap2(collector, owner as AdvancedSettingsViewModel))
        }
    }
}
