/*
 * On the blacklist search screen, starts a coroutine that searches for each query and publishes
 * the results. On any other screen, it cancels the view model scope's child coroutines and clears
 * the query and results.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.AdvancedScreen
import com.lanlania.garlador.mobile.multiprofile.editprofile.model.Resource
import com.lanlania.garlador.mobile.multiprofile.editprofile.model.isSuccess
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.state.ListState2

internal class ScreenStateCollector<T>(private val viewModel: AdvancedSettingsViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(viewModel) {
            when (value as AdvancedScreen) {
                AdvancedScreen.BlacklistSearch -> {
                    // The search runs as a launched job, so emit returns at once and the screen
                    // flow keeps being collected. The job runs until another screen triggers
                    // cancelChildren.
                    scope.launch {
                        // An empty query is searched at once, anything else after a short pause.
                        searchQuery.debounce { if (it.isEmpty()) 0 else 800 }.map {
                            searchBlackList(it)
                        }.collectLatest {
                            if (it.isSuccess()) {
                                searchResults.value = (it as Resource.Success).data
                            } else if (it is Resource.Error) {
                                searchQuery.value = ""
                                searchResults.value = ListState2.Empty
                                toast("Retry")
                            }
                        }
                    }
                }

                else -> {
                    // This cancels every child of the scope, not only the search job.
                    scope.coroutineContext.cancelChildren()
                    searchQuery.value = ""
                    searchResults.value = ListState2.Empty
                }
            }
        }
    }
}
