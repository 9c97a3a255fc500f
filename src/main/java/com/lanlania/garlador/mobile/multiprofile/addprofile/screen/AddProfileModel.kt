/*
 * Holds the add-profile form as Compose state: the typed name, the avatar URI and id, an error
 * message, and a submit flag derived from the name. Composables reading isSubmitEnabled recompose
 * when name.value changes between empty and non-empty.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class AddProfileModel(val scope: IntRange) {

    val name: MutableState<String> = mutableStateOf("")
    val avatarUri: MutableState<String?> = mutableStateOf(null)
    val avatarId: MutableState<Long?> = mutableStateOf(null)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    /**
     * Its value is taken once, at construction, from the name, which is still empty at that point,
     * so it starts at 0. The name property must stay declared above this line and the next one,
     * because their initializers read it through getName().
     */
    val nameLength: MutableIntState = mutableIntStateOf(getName().length)
    val isSubmitEnabled: State<Boolean> = derivedStateOf { getName().isNotEmpty() }

    init {
        // The derived state is created but its result is not kept.
        derivedStateOf { nameLength.intValue }
    }

    fun getName(): String {
        return name.value
    }
}
