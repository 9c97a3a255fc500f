/*
 * Backs a profile-editing screen. It loads the signed-in user's first and last names from local
 * storage and keeps the edited names in a state flow. On save it validates both names and sends
 * the update through the account repository. Outcomes reach the UI through shared flows: the
 * loaded user data, a success signal, error messages and the input field that failed validation.
 * Until loadUserData stores a profile, originalProfile is null, so any pair of non-blank names
 * counts as changed.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.editprofile

import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.mobile.R.string
import com.lanlania.garlador.authentication_mo.register.ValidationResult
import zb.ErrorMessage
import com.garlador.repository.account.AccountRepository
import com.garlador.model.multi_profile.EditProfileDataModel
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.authentication_mo.register.FamilyNameValidation
import com.lanlania.garlador.authentication_mo.register.NameValidation
import com.lanlania.garlador.authentication_mo.register.RegisterInputField
import zb.StringResources
import com.garlador.model.APIResult
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.authentication_mo.register.RegisterFormState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditAccountViewModel(
    private val repository: AccountRepository,
    private val userRepository: UserLocalDataSource,
    private val nameValidation: NameValidation,
    private val familyNameValidation: FamilyNameValidation
) : BaseViewModel() {
    /**
     * Holds the edited names, already trimmed by the update methods. Both start empty, so
     * saveEnabled is false until both names are entered.
     */
    private val editState = MutableStateFlow(RegisterFormState("", ""))
    /**
     * Holds the names as loaded, which saveEnabled compares by equality. It is a plain field, so
     * setting it does not re-run that map until editState emits again.
     */
    private var originalProfile: RegisterFormState? = null
    
    // Saving is allowed only when both names are filled in and differ from the loaded profile
    val saveEnabled: Flow<Boolean> = editState.map { profile ->
        profile.name.isNotBlank() && profile.familyName.isNotBlank() && profile != originalProfile
    }
    
    /**
     * These shared flows have no replay, so a value emitted while nothing collects is lost.
     */
    private val _userDataFlow = MutableSharedFlow<UserDataModel>()
    val userDataFlow = _userDataFlow.asSharedFlow()
    
    private val _successFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val successFlow = _successFlow.asSharedFlow()

    private val _messageFlow: MutableSharedFlow<ErrorMessage> = MutableSharedFlow()
    val messageFlow = _messageFlow.asSharedFlow()

    private val _eventLogFlow: MutableSharedFlow<RegisterInputField> = MutableSharedFlow()
    val eventFlow = _eventLogFlow.asSharedFlow()


    /**
     * Checks the name first and stops at the first failure. If both names are invalid, only the
     * name message and the Name event are emitted.
     */
    private suspend fun checkValidation(name: String, familyName: String): Boolean {
        val nameValidation = nameValidation.validate(name)
        if (nameValidation is ValidationResult.Invalid) {
            _messageFlow.emit(nameValidation.message)
            _eventLogFlow.emit(RegisterInputField.Name)
            return false

        }

        val familyNameResult = familyNameValidation.validate(familyName)
        if (familyNameResult is ValidationResult.Invalid) {
            _messageFlow.emit(familyNameResult.message)
            _eventLogFlow.emit(RegisterInputField.Family)
            return false
        }

        return true
    }


    private suspend fun editProfile(request: EditProfileDataModel) {
        when (val result = repository.updateProfile(request)) {
            is APIResult.Success -> {

                // A success with null data is shown as an unknown error, yet the request is still
                // passed to the event logger.
                if (result.data == null) {
                    _messageFlow.emit(StringResources.Resource(string.error_unknown_happened))
                } else {
                    _successFlow.emit(Unit)
                }
                EventLoggerImpl.getInstance().setProfile(request)

            }

            is APIResult.Error -> {
                // A missing exception message becomes empty text.
                _messageFlow.emit(StringResources.Text(result.e.message ?: ""))

            }

            else -> {}
        }
    }

    /**
     * Each call launches its own coroutine, so quick repeated saves can run at the same time.
     */
    private fun startEditProfile(profile: RegisterFormState) =
        viewModelScope.launch {
            if (checkValidation(profile.name , profile.familyName)){
                editProfile(EditProfileDataModel(profile.name, profile.familyName))
            }
        }
    
    private fun loadUserData() = viewModelScope.launch {
        when(val result = userRepository.fetchUserAuthState()) {
            is APIResult.Success -> {
                // Null data on success changes nothing: originalProfile keeps its value and
                // nothing is emitted.
                result.data?.let { data ->
                    originalProfile = RegisterFormState(data.firstName, data.lastName)
                    _userDataFlow.emit(data)
                }
            }
            is APIResult.Error -> {
                // Unlike save failures, load failures go to the inherited errorMessage rather than
                // messageFlow.
                errorMessage.value = result.e.message
            }
            else -> {}
        }
    }
    
    fun refreshUserData() {
        loadUserData()
    }
    
    fun saveProfile() {
        // Passes the state as it is at call time, so edits made after this call are not sent.
        startEditProfile(editState.value)
    }
    
    fun updateName(name: String?) {
        // Null becomes empty and whitespace is trimmed, so "  Ana " is stored as "Ana".
        // Whitespace-only input stays blank, which keeps saving disabled.
        editState.update { it.copy(name = name.orEmpty().trim()) }
    }
    
    fun updateFamilyName(familyName: String?) {
        editState.update { it.copy(familyName = familyName.orEmpty().trim()) }
    }
}
