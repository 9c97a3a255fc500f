/*
 * Renders the comment-report dialog body by collecting the comment view model's report state and
 * passing it, along with five remembered callbacks, to ReportContent. Each callback sits in its
 * own replace group and is built again only when an object it captures changes. The three report
 * callbacks depend on the view model, the dispatching action on the fragment and window size
 * class, and the dismiss action on the dismiss callback.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.callbacks.DispatchingAction
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.applyComposedModifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.appcomment.ui.ReportContent
import com.lanlania.garlador.mobile.kids.KidsDialogDismissAllAction
import app.model.comment.ReportCommentUiModel
import app.lambdas.Dismissible

/**
 * Serves as a composable lambda: the fragment supplies the comment view model and the dispatch
 * target, and callback is handed to KidsDialogDismissAllAction.
 */
class CommentReportDialogContent(
    private val callback: Dismissible<Void>,
    private val fragment: MediaDetailKidFragment,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal 2 only when the caller marks the inputs as unchanged.
        // For example, changed = 2 gives 2 and 3 = 2, so the body is skipped if the composer is
        // skipping, while changed = 0 always runs it.
        if (changed and 3 != 2 || !composer.skipping) {
            val collectAsStateWithLifecycle = fragment.commentViewModel.reportUiState
                .collectAsStateWithLifecycle(null, null, null, composer, 0, 7)

            // The window size class is read up front because it keys the dispatching action built
            // below.
            val widowSize = composer.consume(WindowSizeClassLocal) as AppWindowSizeClass

            val applyComposedModifier =
                applyComposedModifier(Modifier)

            val formState = collectAsStateWithLifecycle.value as ReportCommentUiModel

            val commentModel = fragment.commentViewModel
            composer.startReplaceGroup(-1851922145)
            var componentOpenLoad =
                composer.rememberedValue()
            // rememberedValue returns Composer.Empty on the first pass, so the lambda is created
            // once and reused until a different view model instance appears.
            if (composer.changedInstance(commentModel) || componentOpenLoad == Composer.Empty) {
                componentOpenLoad = ReportRef1(commentModel)
                composer.updateRememberedValue(componentOpenLoad)
            }
            composer.endReplaceGroup()

            val callback2 = fragment.commentViewModel

            val callback3 = componentOpenLoad as (String) -> Unit
            composer.startReplaceGroup(-1851914145)
            var componentOpenLoad2 =
                composer.rememberedValue()
            if (composer.changedInstance(callback2) || componentOpenLoad2 == Composer.Empty) {
                componentOpenLoad2 = ReportRef2(callback2)
                composer.updateRememberedValue(componentOpenLoad2)
            }
            composer.endReplaceGroup()

            val callback4 = fragment.commentViewModel

            val callback5 = componentOpenLoad2 as (Int) -> Unit
            composer.startReplaceGroup(-1851909799)
            var componentOpenLoad3 =
                composer.rememberedValue()
            if (composer.changedInstance(callback4) || componentOpenLoad3 == Composer.Empty) {
                componentOpenLoad3 = ReportRef3(callback4)
                composer.updateRememberedValue(componentOpenLoad3)
            }
            composer.endReplaceGroup()

            val callback6 =
                componentOpenLoad3 as () -> Unit

            composer.startReplaceGroup(-1851919370)
            var componentOpenLoad4 =
                composer.rememberedValue()
            // Using or rather than || runs both changedInstance checks on every pass, so the
            // fragment and the window size are each compared and recorded.
            if (composer.changedInstance(fragment) or composer.changedInstance(widowSize) || componentOpenLoad4 == Composer.Empty) {
                componentOpenLoad4 = DispatchingAction(fragment, 4, widowSize)
                composer.updateRememberedValue(componentOpenLoad4)
            }

            val callback8 = componentOpenLoad4 as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1851911769)
            var componentOpenLoad5 = composer.rememberedValue()
            // changed compares the callback with equals rather than by identity, so an equal new
            // callback keeps the existing action.
            if (composer.changed(callback) || componentOpenLoad5 == Composer.Empty) {
                componentOpenLoad5 = KidsDialogDismissAllAction(callback, 6)
                composer.updateRememberedValue(componentOpenLoad5)
            }
            val callback9 = componentOpenLoad5 as () -> Unit
            composer.endReplaceGroup()


            // Passing 0 as the change flags tells ReportContent nothing about its arguments, so it
            // compares them itself.
            ReportContent(
                applyComposedModifier,
                callback3,
                callback8,
                callback5,
                callback9,
                callback6,
                formState,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
