/*
 * Runs the action behind a dialog button, chosen by kind. Kind 0 opens a media detail through a
 * MediaListDelegation, kind 1 opens a downloaded item from DownloadListFragment, and kind 2 plays
 * a kids download. Kind 3 handles the VPN warning for MediaDetailFragment, and any other kind does
 * the same for MediaDetailKidFragment. The constructors store different types in owner and args,
 * and invoke casts them back by kind, so each kind must be built with the constructor whose types
 * that branch expects. Kinds 1 and 2 dismiss the dialog after acting; the others dismiss it first.
 */
package com.lanlania.garlador.media_list_mo.adult

import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadActionInvoker
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.lambdas.Dismissible
import navigation.ActivityNavigator
import app.pages.StringResources

class DialogActionHandler : () -> Unit {
    /**
     * Only the first constructor fixes this value, always to 3; the other two take it from the
     * caller.
     */
    val kind: Int
    val dialogState: Dismissible<*>
    val owner: Any
    val args: Any

    constructor(
        dialogState: Dismissible<*>,
        fragment: MediaDetailFragment,
        warningArgs: VpnPlayWarningArgs,
    ) {
        kind = 3
        this.dialogState = dialogState
        owner = fragment
        args = warningArgs
    }

    constructor(
        dialogState: Dismissible<*>,
        warningArgs: VpnPlayWarningArgs,
        owner: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.dialogState = dialogState
        args = warningArgs
        this.owner = owner
    }

    /**
     * The roles swap here: the fragment goes into args and the DownloadListDialogModel into owner,
     * which matches the casts in kinds 1 and 2.
     */
    constructor(
        fragment: BaseFragmentAppCompose,
        model: DownloadListDialogModel,
        dialogState: Dismissible<*>,
        kind: Int,
    ) {
        this.kind = kind
        args = fragment
        owner = model
        this.dialogState = dialogState
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                dialogState.dismiss()
                val warningArgs = args as VpnPlayWarningArgs
                val mediaListDelegation = owner as MediaListDelegation

                // Live media is opened with openDetail; any other type goes through
                // openDetailWithDefaults on the same navigator.
                if (warningArgs.mediaType == MediaDetailType.Live) mediaListDelegation.navigator.openDetail(
                    mediaListDelegation.fragment.activity,
                    warningArgs.mediaId
                )
                else with(mediaListDelegation.navigator) {
                    openDetailWithDefaults(mediaListDelegation.fragment.activity, warningArgs.mediaId)
                }
            }
            1 -> {
                val id = (owner as DownloadListDialogModel).id
                val fragment = args as DownloadListFragment
                // If the model id has no entry in downloadsById, or the record's id is null,
                // navigation is skipped, but the dialog is still dismissed below.
                val record = fragment.viewModel.downloadsById[id]
                record?.id?.let { recordId ->
                    var _mediaId = recordId.toLong()
                    val data = record.info?.media
                    // Episodes are opened through their series
                    if (data?.type == "Episode") {
                        _mediaId = record.info?.media?.seriesId?.toLong() ?: 0
                    }

                    /**
                     * For example, an Episode record with seriesId 42 and seasonId 7 opens id 42
                     * as "Series" with season 7, and a missing seriesId gives id 0. Any other
                     * record keeps its own id, its own type (or "Movie" when that is missing) and
                     * season -1.
                     */
                    val type = if (record.info?.media?.type == "Episode") {
                        "Series"
                    } else {
                        record.info?.media?.type ?: "Movie"
                    }

                    val seasonId = if (record.info?.media?.type == "Episode") {
                        record.info?.media?.seasonId
                    } else {
                        -1L
                    }
                    /**
                     * The DownloadActionInvoker is handed to showErrorUnlessConnected; when the
                     * fragment has no activity, nothing is called.
                     */
                    fragment.activity?.showErrorUnlessConnected(
                        DownloadActionInvoker(
                            fragment,
                            _mediaId,
                            type,
                            seasonId
                        )
                    )
                }

                dialogState.dismiss()
            }
            2 -> {
                val id = (owner as DownloadListDialogModel).id
                // The cast on the line above smart-casts owner, so firstPlayedAtUTC is read from
                // the same DownloadListDialogModel.
                val firstPlayedAtUTC = owner.firstPlayedAtUTC
                (args as DownloadListKidsFragment).handleDownloadPlay(
                    firstPlayedAtUTC,
                    id
                )
                dialogState.dismiss()
            }
            3 -> dialogState.run {
                dismiss()
                // Unlike kinds 0 and the last branch, the Live check here reads the dialog's
                // result instead of args. A null result counts as not Live and takes the intent
                // path.
                val vpnResult = result as VpnPlayWarningArgs?
                val warningArgs = args as VpnPlayWarningArgs
                val fragment = owner as MediaDetailFragment
                if (vpnResult?.mediaType == MediaDetailType.Live) {
                    fragment.linkOpener.openDetail(fragment.activity, warningArgs.mediaId)
                } else {
                    // When resultLauncher is null, nothing happens after the dismiss.
                    fragment.resultLauncher?.launch(
                        fragment.linkOpener.createDetailIntent(
                            fragment.activity,
                            warningArgs.mediaId,
                            -1L
                        )
                    )
                }
            }
            else -> {
                dialogState.dismiss()
                val warningArgs = args as VpnPlayWarningArgs
                val mediaDetailKidFragment = owner as MediaDetailKidFragment

                // The ActivityNavigator is resolved from the fragment's dependency scope on each
                // call instead of being held in a field.
                if (warningArgs.mediaType == MediaDetailType.Live)
                    (StringResources.dependencyScope(mediaDetailKidFragment).root
                        .resolve(null, null, ActivityNavigator::class) as ActivityNavigator)
                        .openDetail(mediaDetailKidFragment.activity, warningArgs.mediaId)
                else
                    mediaDetailKidFragment.activityResultLauncher?.launch(
                        (StringResources.dependencyScope(mediaDetailKidFragment).root
                            .resolve(null, null, ActivityNavigator::class) as ActivityNavigator)
                            .createDetailIntent(
                                mediaDetailKidFragment.activity,
                                warningArgs.mediaId,
                                -1L
                            )
                    )
            }
        }
    }
}
