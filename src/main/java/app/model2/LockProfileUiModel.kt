/*
 * Holds lock-screen state: profile name and avatar, the entered PIN, and whether it may be
 * submitted.
 */
package app.model2

data class LockProfileUiModel(
    val profileName: String = "",
    val avatarUrl: String = "",
    val pinCode: String = "",
    val canSubmitPinCode: Boolean = false
)
