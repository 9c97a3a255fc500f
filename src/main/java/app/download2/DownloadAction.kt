package app.download2

/**
 * What a row of the downloads list asks its host to do; each takes the download's media id.
 */
interface DownloadAction {
    fun onItemClicked(id: Long, model: DownloadItemUiModel)
    fun onItemLongClicked(id: Long, model: DownloadItemUiModel)
    fun onOpenClicked(id: Long)
    fun onRetryClicked(id: Long)
    fun onCancelClicked(id: Long)
    fun onRenewClicked(id: Long)
    fun onDeleteClicked(id: Long)
}
