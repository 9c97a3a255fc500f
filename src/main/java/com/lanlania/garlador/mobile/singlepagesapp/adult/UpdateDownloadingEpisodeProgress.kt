/*
 * Watches WorkManager for running jobs tagged with one episode's media id. Each emitted list is
 * handed to a DownloadProgressCollector bound to the episode's list position, so progress reaches
 * that row.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.work.WorkInfo
import androidx.work.WorkQuery
import app.episode.model.EpisodeUiModel
import java.util.UUID

internal suspend fun updateDownloadingEpisodeProgress(
    fragment: MediaDetailFragment,
    episode: EpisodeUiModel,
    position: Int
) {
    val downloadListViewModel = fragment.downloadListViewModel

    // Query for running work tagged with this episode's media id
    val ids = ArrayList<UUID>()
    val uniqueNames = ArrayList<String>()
    val tags = ArrayList<String>()
    val states = ArrayList<WorkInfo.State>()
    // The tag is built as MEDIA_ plus the id, so episode 42 gives MEDIA_42, and only work in the
    // RUNNING state matches.
    tags.addAll(listOf("MEDIA_${episode.id}"))
    states.addAll(listOf(WorkInfo.State.RUNNING))
    if (ids.isEmpty() && uniqueNames.isEmpty() && tags.isEmpty() && states.isEmpty()) {
        throw IllegalArgumentException("Must specify ids, uniqueNames, tags or states when building a WorkQuery")
    }

    // The call suspends for as long as the flow keeps emitting.
    downloadListViewModel.workManager.getWorkInfosFlow(
        WorkQuery(ids, uniqueNames, tags, states)
    ).collect(DownloadProgressCollector(fragment, position))
}
