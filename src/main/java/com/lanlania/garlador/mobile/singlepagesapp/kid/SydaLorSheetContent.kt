/*
 * Renders the play-series bottom sheet on the kid media detail screen by passing the selected
 * item's caption, the ui model and three remembered actions to SydaLorBottomSheet. All three
 * actions live inside one replace group, and each is rebuilt only when a key it captures changes.
 * The remembered slots are read in the same order on every pass.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composer
import com.garlador.model.media.NextEpisode
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.AdvancedActionLambda
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorUiModel
import composeutils.ComposerGroups
import app.lambdas.Dismissible
import sydalor.SydaLorBottomSheet

// Content of the play-series bottom sheet on the kid media detail screen.
class SydaLorSheetContent(
    private val fragment: MediaDetailKidFragment,
    private val uiModel: SydaLorUiModel,
    private val dialogCallback: Dismissible<Void>,
    private val nextEpisode: NextEpisode
) : (Composer, Int) -> Unit {
    /**
     * The body is bypassed only when the low two bits of changed are 2 and the composer is
     * skipping; otherwise the sheet is emitted again.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 != 2 || !composer.skipping) {
            // Falls back to an empty title when nothing is selected or the selection has no
            // caption.
            val title =
                fragment.viewModel.selectedDataFlow.value?.caption ?: ""
            composer.startReplaceGroup(-777070591)

            var componentOpenLoad =
                composer.rememberedValue()
            if (composer.changed(dialogCallback) || componentOpenLoad == Composer.Empty) {
                // This action is rebuilt only when the dialog callback stops being equal to the
                // remembered one.
                componentOpenLoad = MediaDetailKidLoadAction(dialogCallback, 0)
                composer.updateRememberedValue(componentOpenLoad)
            }

            val advancedAction = componentOpenLoad as () -> Unit

            // Moves on to the next remember group and checks the dialog state there.
            val dialogOrFragmentChanged =
                ComposerGroups.changedInGroup(composer, -777085331, dialogCallback) or
                    composer.changedInstance(fragment)

            val nextEpisodeStart = nextEpisode
            // The keys are combined with or so that every check runs. If only nextEpisode is a new
            // instance, keysChanged is still true and the action is rebuilt around the new
            // episode.
            val keysChanged = dialogOrFragmentChanged or composer.changedInstance(nextEpisodeStart)
            var componentOpenLoad2 =
                composer.rememberedValue()
            if (keysChanged || componentOpenLoad2 == Composer.Empty) {
                componentOpenLoad2 = AdvancedActionLambda(dialogCallback, 1, fragment, nextEpisodeStart)
                composer.updateRememberedValue(componentOpenLoad2)
            }

            val advancedAction3 = componentOpenLoad2 as () -> Unit
            // This action captures only the dialog callback and the fragment, so a new next
            // episode leaves it untouched.
            val sheetKeysChanged =
                ComposerGroups.changedInGroup(composer, -777075912, dialogCallback) or
                    composer.changedInstance(fragment)

            var componentOpenLoad3 =
                composer.rememberedValue()
            if (sheetKeysChanged || componentOpenLoad3 == Composer.Empty) {
                componentOpenLoad3 = MediaDetailKidSheetAction(dialogCallback, fragment, 1)
                composer.updateRememberedValue(componentOpenLoad3)
            }

            val callback = componentOpenLoad3 as () -> Unit
            composer.endReplaceGroup()

            // The ui model's stability value is shifted left by three bits to fill its flag
            // position; a value of 1 becomes 8.
            val changedFlags = SydaLorUiModel.`$stable` shl 3
            SydaLorBottomSheet(
                title,
                uiModel,
                nativeElementRender = null,
                loadAction = advancedAction,
                advancedAction = advancedAction3,
                sheetAction = callback,
                composer,
                changedFlags
            )

        } else {
            // When skipped, the sheet keeps what it emitted last.
            composer.skipToGroupEnd()
        }
    }


}
