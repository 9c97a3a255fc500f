/*
 * Picks which dialog body the fragment shows for the download flow, using a fixed index given at
 * construction.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.ui.compose.BoxedContentLambda
import app.lambdas.Dismissible
import theme.showInFragment

/**
 * Dialog content setter; [caseIndex] selects which dialog's content is shown.
 */
class DownloadQualitySetContentLambda(
    private val caseIndex: Int,
    private val fragment: MediaDetailKidFragment
) :
    @Composable (Dismissible<Void>) -> Unit {

    @Composable
    override fun invoke(scope: Dismissible<Void>) {
        when (caseIndex) {
            0 -> {
                // Quality items are read from downloadOptionsViewModel each time this branch
                // composes, then handed to the selection dialog.
                val items = fragment.downloadOptionsViewModel.qualityItems
                fragment.showInFragment(null) {
                    DownloadQualitySelectionContent(items, scope, fragment)()
                }
            }
            else -> fragment.showInFragment(null) {
                BoxedContentLambda(scope, 2)()
            }
        }
    }
}
