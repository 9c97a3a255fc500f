/*
 * A counter flow whose refresh forces collectors to receive a fresh emission.
 */
package sdk.main.core.ext

import kotlinx.coroutines.flow.MutableStateFlow

class RefreshStateFlow private constructor(
    innerFlow: MutableStateFlow<Int>,
) : MutableStateFlow<Int> by innerFlow {

    constructor() : this(MutableStateFlow(0))

    fun refresh() {
        // Each increment differs from the previous value, so StateFlow's equality check never
        // suppresses it.
        value++
    }
}
