/*
 * Hosts the paged taste-selection list in a Scaffold and lays it out inside Rtl. It forwards the
 * paging state, dimensions, title, click and selection callbacks, and the bottom composable (impl)
 * to UserTasteScreenContent.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coldstart.ColdStartItemUiModel
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.Rtl

@Composable
fun UserTasteScreen(
    modifier: Modifier = Modifier,
    pagingState: PaginationImpl<Int, ColdStartItemUiModel>,
    dimens: ColdStartDimens,
    title: String,
    onClick: (ColdStartItemUiModel) -> Unit,
    isItemSelected: (ColdStartItemUiModel) -> Boolean,
    impl: @Composable () -> Unit
) {
    Scaffold(
        modifier = modifier
    ) { paddingValues ->
        Rtl {
            // UserTasteScreenContent returns a value that the trailing () invokes right away,
            // inside the Rtl scope. The Scaffold's paddingValues are passed on as padding.
            UserTasteScreenContent(
                padding = paddingValues,
                dimens = dimens,
                title = title,
                isItemSelected = isItemSelected,
                pagingItems = pagingState,
                onClick = onClick,
                bottomContent = impl
            )()
        }
    }
}
