package app.download.state

/**
 * A state holder for the visibility and enabled status of the action buttons (Add, Like, etc.).
 */
data class ActionButtonUiState(
  val isLiked: Boolean = false,
  val isLikeVisible: Boolean = false,
  val isDisliked: Boolean = false,
  val isDislikeVisible: Boolean = false,
  val isAddToMyListVisible: Boolean = false,
  val isDownloadButtonEnable: Boolean = true,
  val isDownloadVisible: Boolean = false,
  val isPlayVisible: Boolean = false,
  val isPlaying: Boolean = false,

  val downloadButtonState: DownloadState = DownloadState.Idle,
  val isShareVisible: Boolean = true,
  val isMediaExistsInMyList: Boolean? = null,
  val isEpisodeListVisible: Boolean = false,
  val isToggleAutoPlay: Boolean = false,
  val isGetVisible: Boolean = true,
  val isTrailerVisible: Boolean = true,
)
