package com.lanlania.garlador.common.constant

/**
 * What a click on a media row item or row button opens. Carried in SelectedMediaItem.clickType and
 * switched on by the list screens to pick the page to navigate to.
 */
enum class MediaClickType {
    PreviewPage,
    PlayerPage,
    EpisodePage,
    MorePage,
    LiveMorePage,
    CastPage,
    CollectionPage,
    Continuation,
    Live,
    Highlight,
    WebView
}
