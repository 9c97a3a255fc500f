/*
 * Composable body for a bottom sheet that shows the current media's caption with a SydaLorUiModel
 * and three cached callbacks. The caption comes from the fragment's view model on each run. The
 * callbacks are stored in remembered slots keyed on the controller, plus the fragment and next
 * episode where they use them, and all are handed to SydaLorSheetContent.bottomSheet.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import com.garlador.model.media.NextEpisode
import com.garlador.model.media.SingleDataModel
import com.valronor.subscription.presentation.ui.DismissCallback
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorUiModel
import app.lambdas.ActionInvoker
import app.lambdas.Dismissible
import groups.ComposerGroups
import app.sydalor.ui.SydaLorSheetContent

internal class AdultSydaLorContent(
    val fragment: MediaDetailFragment,
    val sydaLorUiModel: SydaLorUiModel,
    val dialogController: Dismissible<Void>,
    val nextEpisode: NextEpisode
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        if ((int and 3) != 2 || !composer.skipping) {
            // Read on every run, outside the remembered groups, so the caption follows the view
            // model's current value.
            val value: SingleDataModel? = fragment.viewModel.mediaState.singleData.value
            // Falls back to an empty string when there is no data or its caption is null.
            val caption = value?.caption ?: ""
            composer.M(-1069722147)
            // The dismiss callback is keyed on the controller alone.
            val dismissChanged = composer.changed(dialogController)
            var onDismiss = composer.rememberedValue()
            if (dismissChanged || onDismiss === Composer.Empty) {
                onDismiss = DismissCallback(dialogController, 3)
                composer.updateRememberedValue(onDismiss)
            }
            // Non-short-circuit or keeps all three changed checks running, each recording its
            // argument in the slot table; the episode callback is rebuilt if the controller,
            // fragment or next episode differs.
            val episodeChanged = ComposerGroups.nextGroupChanged(composer, -1069736887, dialogController) or
                composer.changedInstance(fragment) or
                composer.changedInstance(nextEpisode)
            var onPlayEpisode = composer.rememberedValue()
            if (episodeChanged || onPlayEpisode === Composer.Empty) {
                onPlayEpisode = ActionInvoker(dialogController, 3, fragment, nextEpisode)
                composer.updateRememberedValue(onPlayEpisode)
            }
            // Not keyed on nextEpisode, so a new episode alone keeps the cached program callback.
            val programChanged = ComposerGroups.nextGroupChanged(composer, -1069727468, dialogController) or
                composer.changedInstance(fragment)
            var onPlayProgram = composer.rememberedValue()
            if (programChanged || onPlayProgram === Composer.Empty) {
                onPlayProgram = DialogDismissAndNavigateAction(dialogController, fragment, 1)
                composer.updateRememberedValue(onPlayProgram)
            }
            composer.E()
            // Shifting by 3 places SydaLorUiModel's stability bits in the slot for the second
            // argument.
            SydaLorSheetContent.bottomSheet(
                caption,
                sydaLorUiModel,
                null,
                onDismiss as () -> Unit,
                onPlayEpisode as () -> Unit,
                onPlayProgram as () -> Unit,
                composer,
                SydaLorUiModel.`$stable` shl 3
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
