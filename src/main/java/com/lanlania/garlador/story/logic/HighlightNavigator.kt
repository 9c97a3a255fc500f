package com.lanlania.garlador.story.logic

/** The story steps of the highlight page are driven by the playback controller. */
typealias HighlightNavigator = HighlightPlaybackController

/** A scroll of the pager to a loaded highlight's index. */
typealias ScrollToHighlight = NavigationRequest
