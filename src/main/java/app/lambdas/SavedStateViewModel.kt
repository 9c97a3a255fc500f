/*
 * Wraps a SavedStateHandle in a ViewModel, exposing it as savedState.
 */
package app.lambdas

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(
    val savedState: SavedStateHandle,
) : ViewModel()
