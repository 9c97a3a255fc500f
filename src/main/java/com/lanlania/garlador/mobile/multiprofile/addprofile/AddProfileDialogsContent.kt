/*
 * Shows the age-range selection dialog for the add-profile flow. It passes the current
 * AgeRangeUiState to EvriLinDialog, closes the dialog through the given handle and sends each age
 * choice to the fragment's view model. Wide windows get a minimum width of 600 dp.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile

import app.state.AgeRangeUiState
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import evrilin.EvriLinDialog
import app.lambdas.Dismissible

/**
 * Dialogs content composable for AddProfileFragment
 */
@Composable
internal fun AddProfileDialogsContent(
    dialog: Dismissible<Void>,
    fragment: AddProfileFragment,
    state: State<AgeRangeUiState>
) {
    val isCompact = WindowSizeClassLocal.current.isCompactWindow
    // Windows that are not compact get the minimum width first. Every window size then gets a
    // nested-scroll interop connection, so scrolling inside the dialog works with a View-based
    // scrolling parent.
    EvriLinDialog(
        uiState = state.value,
        onDismiss = dialog::dismiss,
        onSelectedAgeChanged = fragment.viewModel::onSelectedAgeChanged,
        modifier = (if (!isCompact) Modifier.widthIn(min = 600.dp) else Modifier)
            .nestedScroll(rememberNestedScrollInteropConnection())
    )
}
