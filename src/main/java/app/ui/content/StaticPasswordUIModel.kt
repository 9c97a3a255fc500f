package app.ui.content

/**
 * Immutable snapshot of what the password screen shows: its title, the entered password, and
 * whether confirm is enabled.
 */
data class StaticPasswordUIModel(
    val title: String,
    val password: String,
    val isSubmitButtonEnable: Boolean
) {
    constructor():this(
        title = "",
        password = "",
        isSubmitButtonEnable = false
    )
}
