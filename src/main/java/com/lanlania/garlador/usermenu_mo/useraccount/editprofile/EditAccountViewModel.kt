package com.lanlania.garlador.usermenu_mo.useraccount.editprofile

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.us.j
import com.microsoft.clarity.us.t
import com.microsoft.clarity.us.u
import com.microsoft.clarity.zh.b
import com.garlador.model.APIResult
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.core.base.BaseViewModel
import com.microsoft.clarity.qs.c
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditAccountViewModel(
    private val repository: b,
    private val userRepository: com.microsoft.clarity.wi.b,
    private val nameValidation: com.microsoft.clarity.ql.b,
    private val familyNameValidation: com.microsoft.clarity.ql.a
) : BaseViewModel() {
    private val editState = MutableStateFlow(c("", ""))
    /**
     * Stays null until loadUserData succeeds, so before that any non-blank pair counts as changed.
     * saveEnabled reads it only when editState changes, and setting it alone emits nothing.
     */
    private var originalProfile: c? = null
    
    // Saving is allowed only when both names are filled in and differ from the loaded profile
    val saveEnabled: Flow<Boolean> = editState.map { profile ->
        profile.d.isNotBlank() && profile.c.isNotBlank() && profile != originalProfile
    }
    
    /**
     * No replay or buffer: values emitted while nothing collects are dropped, and emit suspends
     * until current collectors take the value.
     */
    private val _userDataFlow = MutableSharedFlow<UserDataModel>()
    val userDataFlow = _userDataFlow.asSharedFlow()
    
    private val _successFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val successFlow = _successFlow.asSharedFlow()

    private val _messageFlow: MutableSharedFlow<t> = MutableSharedFlow()
    val messageFlow = _messageFlow.asSharedFlow()

    private val _eventLogFlow: MutableSharedFlow<InvalidField> = MutableSharedFlow()
    val eventFlow = _eventLogFlow.asSharedFlow()


    /**
     * Stops at the first failing field: the name is checked first, and on failure only its message
     * and event are emitted.
     */
    private suspend fun checkValidation(name: String, familyName: String): Boolean {
        val nameValidation = nameValidation.a(name)
        if (nameValidation is j.b) {
            _messageFlow.emit(nameValidation.a())
            _eventLogFlow.emit(InvalidField.Name)
            return false

        }

        val familyNameResult = familyNameValidation.a(familyName)
        if (familyNameResult is j.b) {
            _messageFlow.emit(familyNameResult.a())
            _eventLogFlow.emit(InvalidField.FamilyName)
            return false
        }

        return true
    }


    private suspend fun editProfile(request: com.microsoft.clarity.lk.b) {
        when (val result = repository.g1(request)) {
            is APIResult.Success -> {

                // A Success without data is reported as a message, not as success.
                if (result.data == null) {
                    _messageFlow.emit(u.d(h.c3))
                } else {
                    _successFlow.emit(Unit)
                }
                // Runs for every Success, including one with null data.
                EventLoggerImpl.getInstance().setProfile(request)

            }

            is APIResult.Error -> {
                // Emits an empty message when the error has none.
                _messageFlow.emit(u.e(result.e.message ?: ""))

            }

            else -> {}
        }
    }

    private fun startEditProfile(profile: c) =
        viewModelScope.launch {
            if (checkValidation(profile.d , profile.c)){
                editProfile(com.microsoft.clarity.lk.b(profile.d, profile.c))
            }
        }
    
    private fun loadUserData() = viewModelScope.launch {
        when(val result = userRepository.a()) {
            is APIResult.Success -> {
                result.data?.let { data ->
                    originalProfile = c(data.firstName, data.lastName)
                    _userDataFlow.emit(data)
                }
            }
            is APIResult.Error -> {
                errorMessage().value = result.e.message
            }
            else -> {}
        }
    }
    
    fun refreshUserData() {
        loadUserData()
    }
    
    fun saveProfile() {
        // Sends the values current at the moment of the call.
        startEditProfile(editState.value)
    }
    
    fun updateName(name: String?) {
        // Null becomes empty and whitespace is trimmed, so blank input keeps saving disabled.
        editState.update { it.copy(d = name.orEmpty().trim()) }
    }
    
    fun updateFamilyName(familyName: String?) {
        editState.update { it.copy(c = familyName.orEmpty().trim()) }
    }
}
