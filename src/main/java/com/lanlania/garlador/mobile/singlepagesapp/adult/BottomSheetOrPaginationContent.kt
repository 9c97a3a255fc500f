/*
 * Renders one of two pieces of content, chosen by variant. Variant 0 shows a PardisSheet built
 * from a preview state. Any other value shows PaginatedMediaContent, but only while a derived
 * pagination condition holds. The untyped action, source and target fields are cast inside invoke
 * to what the chosen branch needs, so a mismatch throws ClassCastException during composition.
 * Callbacks and derived state are kept in the composer's cache and rebuilt only when their keys
 * report a change.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.derivedStateOf
import com.garlador.model.media.PreviewDataModel
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.media_grid_mo.kid.KidMediaGridDismissLambda
import com.lanlania.garlador.mobile.appdownload.kids.DownloadDialogBranchAction
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisSheet
import app.lambdas.Dismissible
import paginationui.PaginatedMediaContent
import pagingstate.PaginationCondition

class BottomSheetOrPaginationContent(
    val action: Any?,
    val variant: Int,
    val source: Any?,
    val target: Any?
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Variant 0 shows the preview bottom sheet, any other variant the pagination content.
        when (variant) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(601848160)
                    // In this branch action must be a Dismissible; the close callback and the buy
                    // callback both use it.
                    val events = action as Dismissible<Void>
                    val onButtonClick = composer.cache(composer.changed(events)) {
                        KidMediaGridDismissLambda(events, 4)
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(601850562)
                    val previewState = source as State<PreviewDataModel?>
                    val previewChanged = composer.changed(previewState)
                    val fragment = target as MediaDetailFragment
                    // The keys are joined with or rather than ||, so every changed call runs on
                    // each composition; skipping one would leave the composer's recorded slots out
                    // of step.
                    val onBuy = composer.cache(
                        previewChanged or composer.changedInstance(fragment) or composer.changed(events)
                    ) {
                        DownloadDialogBranchAction(events, previewState, fragment)
                    }
                    composer.endReplaceGroup()

                    // Caption and image URL both become null when the state holds no preview, and
                    // PardisSheet receives those nulls.
                    val preview = previewState.value
                    val caption = preview?.caption
                    val imagePreview = previewState.value
                    PardisSheet(
                        null,
                        null,
                        onButtonClick,
                        onBuy,
                        caption,
                        imagePreview?.imageURL,
                        composer,
                        0
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1740285109)
                    composer.startReplaceGroup(-1630082705)
                    val onRetry = action as () -> Unit
                    val retryChanged = composer.changed(onRetry)
                    val pagination = source as PaginationImpl<*>
                    // The derived state is recreated only when the retry callback or the
                    // pagination object changes; otherwise the same instance keeps its cached
                    // result.
                    val showState = composer.cache(retryChanged or composer.changed(pagination)) {
                        derivedStateOf(PaginationCondition(onRetry, 10, pagination))
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    // Reading value subscribes this composition, so it reruns when the condition
                    // flips; a non-Boolean result would throw at the cast.
                    if (showState.value as Boolean) {
                        PaginatedMediaContent(
                            action as () -> Unit,
                            null,
                            target as (Any?) -> Unit,
                            composer,
                            0,
                            2
                        )
                    }
                }
            }
        }
    }
}
