package playbackutil

import player.model.PlaybackUiModel

/** A movie whose play answer lists its streams: the audio is chosen by switching the stream. */
val PlaybackUiModel.isAdaptive: Boolean
    get() = this is PlaybackUiModel.MovieUiModel && !playDetailDataModel?.streams.isNullOrEmpty()
