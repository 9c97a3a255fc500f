/*
 * Turns an EpisodeDataModel into the EpisodeUiModel the screens use, replacing each missing field
 * with a fixed default. It also manages a ListenerHolder kept as a view tag. clearRecursively gets
 * each view's holder through getOrCreateTag, so walking a tree attaches an empty holder to every
 * view that had none.
 */
package app.episode.model

import android.view.View
import androidx.core.view.allViews
import com.garlador.model.media.EpisodeDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.R
import viewlistener.ListenerHolder

/**
 * canShowDescription is passed through unchanged, and the description is filled in whatever its
 * value.
 */
fun EpisodeDataModel.toEpisodeUiModel(canShowDescription: Boolean): EpisodeUiModel {
    return EpisodeUiModel(
        id = this.id,
        caption = this.caption.orEmpty(),
        description = this.shortDescription.orEmpty(),
        imageUrl = this.imageURL.orEmpty(),
        mediaDuration = this.mediaDuration,
        publishInFuture = this.publishInFuture ?: false,
        unknownPublishDate = this.unknownDatePublish ?: false,
        newEpisode = this.newEpisode ?: false,
        lastEpisode = this.lastEpisode ?: false,
        hit = this.hit ?: 0,
        accessType = this.contentPlayAccessType ?: ContentPlayAbleAccessType.None,
        localDownloadInfo = when (val localDownloadInfo = this.localDownloadInfo) {
            // With no local download record, status and all counters take the model defaults:
            // None, 0 percent, 0 bytes.
            null -> LocalDownloadInfoUiModel(
                id = id,
            )

            else -> {
                LocalDownloadInfoUiModel(
                    id = id,
                    status = localDownloadInfo.status,
                    percentDownloaded = localDownloadInfo.percentDownloaded.coerceAtLeast(0),
                    totalBytes = localDownloadInfo.totalBytes.coerceAtLeast(0L),
                    downloadedBytes = localDownloadInfo.downloadedBytes.coerceAtLeast(0L)
                )
            }
        },
        episodeInfoDataModel = this.episodeInfoDataModel?.toEpisodeStateInfo()
            ?: EpisodeInfoUiModel(),
        expanded = false,
        downloadable = true,
        canShowDescription = canShowDescription,
        dubsType = this.dubsType
    )
}

/**
 * Releases the listeners held by this view and every view below it, last added first. */
public fun View.clearRecursively() {
    allViews.forEach { child ->
        val callbacks = child.getOrCreateTag().listeners
        for (i in callbacks.indices.reversed()) {
            callbacks.get(i).release()
        }
    }
}

public fun View.getOrCreateTag(): ListenerHolder {
    // The tag is stored under a fixed key. A value of another type under that key makes the cast
    // throw. A null value creates and stores a fresh holder.
    return getTag(R.id.tagAddViewListener) as ListenerHolder? ?: ListenerHolder().also { setTag(R.id.tagAddViewListener, it) }
}
