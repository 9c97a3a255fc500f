/*
 * Composable body for the download-quality selection modal: it passes the quality list and three
 * cached callbacks to ModalScreens.qualitySelectionModal. The item callback is a
 * DialogSelectionHandler built with the controller first, which selects its download-quality
 * branch. The cancel and content-changed callbacks are built from the controller alone. Each
 * callback sits in its own remembered slot, read in a fixed order on every run.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.media_grid_mo.kid.KidMediaGridDismissLambda
import com.lanlania.garlador.mobile.home.DialogDismissAction
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.ModalScreens
import app.lambdas.Dismissible
import app.episode.model.DownloadQualityItemModel
import groups.ComposerGroups
import app.collections.immutable.a_2

internal class AdultModalContent(
    private val qualities: a_2<DownloadQualityItemModel>,
    private val dialogController: Dismissible<Void>,
    private val fragment: MediaDetailFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        if ((int and 3) != 2 || !composer.skipping) {
            composer.M(-1326766931)
            // A change to the controller or fragment rebuilds the item handler; qualities is not a
            // key, so a new list reaches the modal directly without rebuilding any callback.
            val itemChanged = composer.changed(dialogController) or composer.changedInstance(fragment)
            var onItemClicked = composer.rememberedValue()
            if (itemChanged || onItemClicked === Composer.Empty) {
                onItemClicked = DialogSelectionHandler(dialogController, fragment)
                composer.updateRememberedValue(onItemClicked)
            }
            val cancelChanged = ComposerGroups.nextGroupChanged(composer, -1326747660, dialogController)
            var onCancelled = composer.rememberedValue()
            if (cancelChanged || onCancelled === Composer.Empty) {
                onCancelled = KidMediaGridDismissLambda(dialogController, 2)
                composer.updateRememberedValue(onCancelled)
            }
            val contentChanged = ComposerGroups.nextGroupChanged(composer, -1326746220, dialogController)
            var onContentChanged = composer.rememberedValue()
            if (contentChanged || onContentChanged === Composer.Empty) {
                onContentChanged = DialogDismissAction(dialogController, 1)
                composer.updateRememberedValue(onContentChanged)
            }
            composer.E()
            // The item callback is cast to take Any?; DialogSelectionHandler then casts the
            // argument to DownloadQualityItemModel, so any other item type fails there.
            ModalScreens.qualitySelectionModal(
                Modifier,
                qualities,
                onItemClicked as (Any?) -> Unit,
                onCancelled as () -> Unit,
                onContentChanged as () -> Unit,
                composer,
                70
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
