/*
 * Collects the download count flow and, on each emission, refreshes the current download alphabet
 * and rebuilds the remove-all state. That state decides whether the remove-all control is hidden,
 * shown and clickable, or in delete mode.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

internal suspend fun DownloadListViewModel.collectDownloadCount() {
    // collect returns only when downloadCount completes, so the calling coroutine stays here until
    // then.
    downloadCount.collect { countedMedia ->
        updateCurrentDownloadAlphabet(countedMedia)
        // A null state falls back to a default RemoveAllDownloadedListState, so isEdit and isEnd
        // come from its defaults.
        val current = _removeAllDownloadedListState.value ?: RemoveAllDownloadedListState()
        _removeAllDownloadedListState.value = when {
            // An empty list outside edit mode hides the control, and isEnd is carried over in
            // every branch.
            countedMedia.isEmpty() && !current.isEdit -> RemoveAllDownloadedListState(
                visibilityState = DownloadRemoveAllDownloadedVisibilityState.GONE,
                isEdit = false,
                clickable = false,
                isEnd = current.isEnd
            )

            // In edit mode, the else branch shows DELETE and disables clicks even when the list is
            // empty.
            !current.isEdit -> RemoveAllDownloadedListState(
                visibilityState = DownloadRemoveAllDownloadedVisibilityState.VISIBLE,
                isEdit = current.isEdit,
                clickable = true,
                isEnd = current.isEnd
            )

            else -> RemoveAllDownloadedListState(
                visibilityState = DownloadRemoveAllDownloadedVisibilityState.DELETE,
                isEdit = current.isEdit,
                clickable = false,
                isEnd = current.isEnd
            )
        }
    }
}
