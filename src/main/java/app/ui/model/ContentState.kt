/*
 * Four exclusive content states, each a singleton object, so they compare by equality.
 */
package app.ui.model

sealed class ContentState {
    data object NoInternet : ContentState()
    data object SearchHistory : ContentState()
    data object ShowContent : ContentState()
    data object NoDataContent : ContentState()
}
