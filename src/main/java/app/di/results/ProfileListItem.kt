/*
 * Models profile list rows, a user profile or an add-more button, with helpers that build each
 * row's label from its class name.
 */
package app.di.results

sealed interface ProfileListItem {
    data class UserProfileUiModel(
        val id: Long,
        val username: String,
        val age: Int?,
        val isLocked: Boolean,
        val imageUrl: String?
    ) : ProfileListItem

    data object AddMoreButton : ProfileListItem

    /**
     * Both branches do nothing, so any index has no effect.
     */
    fun select(index: Int) {
        when (this) {
            AddMoreButton -> Unit
            is UserProfileUiModel -> Unit
        }
    }

    fun getDisplayText(): String = ProfileItemText.toDisplayText(this)

    fun getTypeName(): String? = ProfileItemText.typeNameOf(this)

    object ProfileItemText {
        // A profile with id 42 yields UserProfileUiModel42; the button yields its bare class name.
        fun toDisplayText(item: ProfileListItem): String = when (item) {
            AddMoreButton -> "${item.getTypeName()}"
            is UserProfileUiModel -> "${typeNameOf(item)}${item.id}"
        }

        fun typeNameOf(item: ProfileListItem): String? = when (item) {
            AddMoreButton -> AddMoreButton::class.simpleName
            is UserProfileUiModel -> UserProfileUiModel::class.simpleName
        }
    }
}
