package com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock

/**
 * A one-shot value for an observer: it is handed out once, later reads get null.
 */
class SideEffect<T>(private val data: T) {
    private var handled = false

    fun extractDataIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return data
    }
}

/** What the lock screen's view model asks its screen to do. */
sealed class Event

/** Open the destination [resId] for a content of a category. */
class NavigateTo(
    private val resId: Int?,
    val contentId: Long,
    val categoryId: Long?,
) : Event() {
    fun getNavigateToResId(): Int? = resId
}
