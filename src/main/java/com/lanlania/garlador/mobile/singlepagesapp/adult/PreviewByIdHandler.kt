/*
 * Callback that asks the view model for the preview of the given id, then shows the gift code
 * dialog with no arguments through the fragment's state handler.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType

class PreviewByIdHandler(private val fragment: MediaDetailFragment) : (Long, String) -> Unit {

    override fun invoke(id: Long, movieType: String) {
        with(fragment) {
            viewModel.getPreviewById(id)

            giftCodeDialog.value.show(
                args = null,
                type = dialogType(
                    navArgsProvider = stateHandler,
                ),
            )
        }
    }
}
