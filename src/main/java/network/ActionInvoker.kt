/*
 * Bundles unrelated callbacks into one zero-argument function: kind picks a branch, which casts
 * target and argument to the types it needs, runs, and returns its last value, such as bytes for
 * kind 0 or a Boolean for kinds 10 to 12. Mismatched types fail only when invoked.
 */
package network

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.E_2
import androidx.compose.runtime.G_2
import androidx.compose.runtime.n0
import androidx.compose.ui.platform.I0_2
import app.compose.ActionsUiModel
import app.episode.model.EpisodeUiModel
import app.lambdas.Dismissible
import app.live.model.SingleLiveMediaUiModel
import app.model2.BlackListSearchUiModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.garlador.model.media.local.DownloadLocalDataModel
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.own_list_mo.adult.lists.ListsFragment
import com.lanlania.garlador.own_list_mo.common.lists_screen.DeleteUserPlaylistAction
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import com.lanlania.garlador.story.ui.component.StoryExpandableState
import okhttp3.Request
import unnamed.MediaLocalRepositoryImpl

/**
 * Runs one of several bundled callbacks, selected by [kind], on [target] and [argument].
 */
class ActionInvoker(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : () -> Any? {
    /**
     * Function-type and G_2<Boolean> casts can't check type arguments, so mismatches surface only
     * on use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0: GET of the target URL with the argument's client, run synchronously on the
            // calling thread, unlike fetchBytes.
            0 -> {
                val request = Request.Builder()
                    .url(target as String)
                    .method("GET", null)
                    .build()

                val response = FirebasePerfOkHttpClient.execute(
                    (argument as NetworkDataRepository).client.newCall(request)
                )

                // Body and stream are closed after reading; no body yields an empty array.
                response.body?.use { body ->
                    body.source().inputStream().use { it.readBytes() }
                } ?: ByteArray(0)
            }
            // Kind 1: stores the model through the DAO, returning Unit.
            1 -> {
                (target as MediaLocalRepositoryImpl).downloadDao.store(argument as DownloadLocalDataModel)
                Unit
            }
            // Kind 2: passes each set element to k on the argument.
            2 -> {
                (target as MutableScatterSet<*>).forEach { element ->
                    (argument as E_2).k(element)
                }
            }
            // Kind 3: shows the purchase prompt with M() from the fragment, then dismisses the
            // argument.
            3 -> {
                ((target as KidsMediaListFragment).appSettings.value).showPurchaseWithDefaults(
                    target.M()
                )
                (argument as Dismissible<*>).dismiss()
            }
            // Kind 4: returns handleDownload's result for the model.
            4 -> {
                (target as DownloadListKidsViewModel).downloadRepository.handleDownload(
                    argument as DownloadLocalDataModel
                )
            }
            // Kind 5: a null target only skips b(); forgot-password navigation still runs.
            5 -> {
                (target as I0_2?)?.b()
                (argument as CheckPasswordFragment).authNavigatorLazy.value.navigate(
                    argument.O(),
                    AuthNavigator.Args(AuthAction.ForgotAccountPassword)
                )
                Unit
            }
            // Kind 6: passes the search model to the callback, dropping its result.
            6 -> {
                (target as (BlackListSearchUiModel) -> Any?).invoke(
                    argument as BlackListSearchUiModel
                )
                Unit
            }
            7 -> {
                // Kind 7: selects an episode on the detail screen, then requests its download
                // options.
                val detailFragment = (target as MediaDetailFragment)
                // g(null) runs only for an existing job whose b() is true; the field is cleared
                // either way.
                detailFragment.downloadOptionsViewModel.let {
                    val job = it.optionJob
                    if (job != null && job.b()) {
                        job.g(null)
                    }
                    it.optionJob = null
                }

                val viewModel = detailFragment.viewModel
                val episode = argument as EpisodeUiModel
                viewModel.prepareEpisodeSelection()
                val episodeId = episode.id
                val index = viewModel.indexOfEpisode(episodeId)
                val current = viewModel.episodeAt(index)
                // If episodeAt gives null, selection stays unchanged, yet download options are
                // still requested.
                if (current != null) {
                    viewModel.selectedEpisodeIndex = index
                    viewModel.updateEpisode(current.copy(isLoading = false), index)
                }

                // In this branch always requested as non-kid content.
                detailFragment.downloadOptionsViewModel.getDownloadOption(
                    episodeId = episodeId,
                    isKid = false
                )
                Unit
            }
            8 -> {
                (target as (Long?) -> Any?).invoke(
                    (argument as SingleLiveMediaUiModel).id
                )
                Unit
            }
            9 -> {
                val viewModel = (target as ListsFragment).viewModel
                // Kind 9: a missing result becomes -1 and sends nothing; a result with id 42 sends
                // a delete action for playlist 42.
                val id = (argument as Dismissible<*>).result?.let {
                    val modalData = it as PlaylistItemModalData
                    modalData.id
                } ?: -1L
                if (id != -1L) {
                    viewModel.sendAction(
                        action = DeleteUserPlaylistAction(
                            viewModel = viewModel,
                            playlistId = id
                        )
                    )
                }
                Unit
            }
            // Kind 10: true only if sorting, removing or more is set and the list holds items.
            10 -> {
                val actions = (target as () -> Any?).invoke() as ActionsUiModel
                when {
                    // Tested first, so the argument isn't cast when all three are null.
                    actions.sorting == null &&
                            actions.removing == null &&
                            actions.more == null -> {
                        false
                    }
                    (argument as PaginationImpl).itemsFlow.items.isNotEmpty() -> true
                    else -> false
                }
            }
            // Kind 11: the argument is read only when the target returns true.
            11 -> {
                (target as () -> Boolean).invoke() &&
                        (argument as G_2<Boolean>).value
            }
            // Kind 12: the story's state is read only when k.a() is false; a collapsed story then
            // gives true.
            12 -> {
                (target as DefaultPagerState)
                    .k.a() || !(argument as StoryExpandableState).isExpanded.value
            }
            else -> {
                // Any other kind: calls the target with the negated flag, so true passes false.
                val value =
                    (argument as n0<Boolean>).value
                val isVisible = !value
                (target as (Boolean) -> Any?).invoke(isVisible)
                Unit
            }
        }
}
