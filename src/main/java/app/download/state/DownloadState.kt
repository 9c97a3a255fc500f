package app.download.state

/**
 * Defines the state of the download UI.
 */
sealed class DownloadState {
  /**
   * The initial state.
   */
  data object Idle : DownloadState()

  /**
   * The state when downloading.
   */
  data class Downloading(val progress: Int) : DownloadState()

  /**
   * The final state after completion.
   */
  data object Completed : DownloadState()
}
