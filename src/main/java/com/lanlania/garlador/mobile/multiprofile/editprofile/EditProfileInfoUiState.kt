/*
 * Holds the edit-profile form as Compose snapshot state: the name, save flag and name length are
 * mutable, and two derived states compute name validity from the length and the allowed range.
 * Callers write nameState and nameLengthState directly, so the two must be updated together. copy
 * builds a fresh instance, which is what lets a StateFlow holding this object emit a change.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class EditProfileInfoUiState(
    val validNameLengthRange: IntRange = IntRange(0, Int.MAX_VALUE),
    val avatarUrl: String? = null,
    val isEditMode: Boolean = true,
    name: String = "",
    initialSaveEnabled: Boolean = false
) {
    val saveEnabledState: MutableState<Boolean> = mutableStateOf(initialSaveEnabled)
    val isSaveEnabled: Boolean get() = saveEnabledState.value
    val nameState: MutableState<String> = mutableStateOf(name)
    val name: String get() = nameState.value
    /**
     * Seeded from the untrimmed name, but onNameChanged later stores the trimmed length, so " ab "
     * starts at 4 and becomes 2 after an edit.
     */
    val nameLengthState: MutableIntState = mutableIntStateOf(this.name.length)

    // Whether the name length lies within the allowed range
    val isNameRangeValidState: State<Boolean> = derivedStateOf {
        nameLengthState.intValue in validNameLengthRange
    }

    /**
     * A blank name fails even when its length fits, e.g. three spaces under the default
     * 0..Int.MAX_VALUE range.
     */
    val isNameValidState: State<Boolean> = derivedStateOf {
        isNameRangeValidState.value && this.name.isNotBlank()
    }

    fun copy(
        avatarUrl: String? = this.avatarUrl,
        name: String = this.name,
        isSaveEnabled: Boolean = this.isSaveEnabled,
        isEditMode: Boolean = this.isEditMode,
        validNameLengthRange: IntRange = this.validNameLengthRange
    ): EditProfileInfoUiState =
        EditProfileInfoUiState(validNameLengthRange, avatarUrl, isEditMode, name, isSaveEnabled)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EditProfileInfoUiState
        if (name != other.name) return false
        if (isSaveEnabled != other.isSaveEnabled) return false
        if (avatarUrl != other.avatarUrl) return false
        if (validNameLengthRange != other.validNameLengthRange) return false
        // The live name length is compared too, so two states with equal names can differ when
        // nameLengthState was set separately.
        if (nameLengthState.intValue != other.nameLengthState.intValue) return false
        if (isEditMode != other.isEditMode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + isSaveEnabled.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + isEditMode.hashCode()
        result = 31 * result + validNameLengthRange.hashCode()
        result = 31 * result + nameLengthState.intValue
        return result
    }
}
