/*
 * Base view model for a PIN entry screen. It keeps the screen's profile and PIN state in a
 * StateFlow that changes only through updateUserInfo and updatePinCode. A separate unauthorized
 * flag is raised when handleError sees status 406. The PIN length comes from the injected
 * PinCodeValidator, and pendingToken records whether a token is waiting.
 */
package auth.pin

import app.model2.LockProfileUiModel
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.SharedPreferenceHolder

abstract class PinLoginViewModel(
    val pinCodeValidator: PinCodeValidator,
    val signKeyProvider: SharedPreferenceHolder,
) : BaseViewModel() {

    // ==================== STATE MANAGEMENT ====================

    private val mutableUiState = MutableStateFlow(LockProfileUiModel())
    /**
     * Read-only view for collectors. Every write goes through MutableStateFlow.update, which
     * retries if another write lands first, so concurrent changes are not lost.
     */
    val uiState: StateFlow<LockProfileUiModel> = mutableUiState.asStateFlow()

    /**
     * Starts false and is set true only in handleError; nothing in this class sets it back.
     */
    val mutableUnauthorized = MutableStateFlow(false)
    val unauthorized: StateFlow<Boolean> = mutableUnauthorized.asStateFlow()

    /**
     * Zero means no token; see hasPendingToken.
     */
    var pendingToken: Long = 0

    // ==================== VALIDATION ====================

    fun isValidPinLength(pinCode: String): Boolean {
        // Exact match only: with a length of 4, "1234" passes while "123" and "12345" fail, and an
        // empty string fails.
        return pinCode.length == pinCodeValidator.pinLength
    }

    fun hasPendingToken(): Boolean {
        // Any non-zero value counts as pending, negative ones included.
        return pendingToken != 0L
    }

    // ==================== UI STATE UPDATES ====================

    fun updateUserInfo(profileName: String?, avatarUrl: String?) {
        // A null name or avatar is stored as an empty string, so this call never writes null into
        // these fields.
        mutableUiState.update { currentState ->
            currentState.copy(
                profileName = profileName.orEmpty(),
                avatarUrl = avatarUrl.orEmpty()
            )
        }
    }

    /** The PIN typed so far; it can be submitted once it has the full length. */
    fun updatePinCode(pinCode: String) {
        // The submit flag is recomputed in the same update as the text, so typing "123" then
        // "1234" turns it from false to true, and deleting a digit turns it back.
        mutableUiState.update { it.copy(pinCode = pinCode, canSubmitPinCode = isValidPinLength(pinCode)) }
    }

    // ==================== ERROR HANDLING ====================

    fun handleError(error: APIResult.Error) {
        // Only status 406 raises the unauthorized flag; every other status passes the whole error
        // to the inherited handleApiError.
        when (error.statusCode) {
            406 -> mutableUnauthorized.update { true }
            else -> handleApiError(error)
        }
    }
}
