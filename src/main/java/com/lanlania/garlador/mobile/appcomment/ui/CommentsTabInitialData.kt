package com.lanlania.garlador.mobile.appcomment.ui

import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.utils.pagination.PagingConfig

/**
 * Points the comments tab at the media and loads its first page of comments and the profile's
 * picture; the same media already loaded is not loaded again. Without a network the page's retry
 * message shows instead.
 */
fun commentsTabInitialData(
    viewModel: CommentViewModel,
    fragment: BaseFragmentAppCompose,
    mediaId: Long,
    mediaType: MediaDetailType,
    seriesId: Long?,
) {
    val args = CommentsArgs(mediaId, mediaType, seriesId)
    if (viewModel.requestParams == args && viewModel.commentsPaging.config != null) return
    viewModel.requestParams = args
    viewModel.page = 1
    viewModel.getCurrentProfileInfo()
    if (!fragment.canRetry()) {
        viewModel.hasPendingRequest = true
        fragment.onRetry()
        return
    }
    viewModel.hasPendingRequest = false
    viewModel.commentsPaging.updateConfig(PagingConfig<Int>(1, 10, 3, 3), true)
}
