/*
 * A base view model that keeps an ActionsUiModel in a MutableStateFlow seeded by
 * createInitialState. It exposes that flow read-only as state and returns the latest value from
 * currentState.
 */
package app.compose

import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ActionViewModel : BaseViewModel() {

    var isFirstLoad = true

    protected val mutableState = MutableStateFlow(
        createInitialState()
    )

    val state = mutableState.asStateFlow()

    fun currentState() = mutableState.value

    abstract fun createInitialState(): ActionsUiModel
}
