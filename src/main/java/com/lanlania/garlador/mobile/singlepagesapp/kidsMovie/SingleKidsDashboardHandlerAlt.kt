/*
 * Adapts the shared single-view dashboard handler for the kids movie page. Every constructor
 * argument except the fragment goes unchanged to DashBoardHandlerSingleView: the coroutine scope,
 * repositories, media id and type, like and download flags, buttons, visibility groups, and the
 * add-to-my-list and download-enabled callbacks. The only behaviour added here is onError, which
 * routes API errors into the fragment's view model instead of handling them locally.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import android.content.Context
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Group
import com.microsoft.clarity.repository.MediaRepository
import com.microsoft.clarity.common.SharedPreferenceManager
import com.microsoft.clarity.model.LocalDownloadInfo
import com.microsoft.clarity.user.UserRepository
import com.garlador.model.APIResult
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.mobile.singlepagesapp.common.DashBoardHandlerSingleView
import kotlinx.coroutines.CoroutineScope

/**
 * The fragment is kept only to reach its view model when an error arrives. The
 * AddToMyListResultHandlerAlt and IsDownloadEnabledProviderAlt parameter types bind this variant
 * to those classes.
 */
class SingleKidsDashboardHandlerAlt(
    private val fragment: SingleMovieKidsFragment,
    coroutineScope: CoroutineScope,
    userRepository: UserRepository,
    mediaId: Long,
    mediaType: MediaDetailType,
    context: Context,
    isDownloadEnabled: Boolean,
    isLikeEnabled: Boolean,
    sharedPreferenceManager: SharedPreferenceManager,
    localDownloadInfo: LocalDownloadInfo,
    likeButton: AppCompatImageButton,
    dislikeButton: AppCompatImageButton,
    shareButton: AppCompatImageButton,
    addToMyListResultHandler: AddToMyListResultHandlerAlt,
    onAddToMyListClicked: () -> Unit,
    myListButton: AppCompatImageButton,
    likeGroup: Group,
    dislikeGroup: Group,
    myListGroup: Group,
    downloadGroup: Group,
    shareGroup: Group,
    mediaRepository: MediaRepository,
    isDownloadEnabledProvider: IsDownloadEnabledProviderAlt
) : DashBoardHandlerSingleView(
    coroutineScope,
    userRepository,
    mediaId,
    mediaType,
    context,
    isDownloadEnabled,
    isLikeEnabled,
    sharedPreferenceManager,
    localDownloadInfo,
    likeButton,
    dislikeButton,
    shareButton,
    addToMyListResultHandler,
    onAddToMyListClicked,
    myListButton,
    likeGroup,
    dislikeGroup,
    myListGroup,
    downloadGroup,
    shareGroup,
    mediaRepository,
    isDownloadEnabledProvider
) {
    /**
     * Forwards the error to the view model's reportError without handling it here.
     */
    override fun onError(error: APIResult.Error) {
        fragment.viewModel.reportError(error)
    }
}
