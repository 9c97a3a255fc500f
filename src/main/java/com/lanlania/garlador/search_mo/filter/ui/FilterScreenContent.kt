/*
 * Builds a filter screen: a scaffold with a top bar, caller-supplied content and a full-width
 * apply button, all wrapped in a modal bottom sheet layout. The showSheet flag drives the sheet
 * through an effect, while back presses and swipes hide it directly on the sheet state. Whenever
 * the sheet settles at Hidden, onDismissBottomSheet reports it so the caller can bring showSheet
 * back in line. Button enablement is read through provider lambdas rather than plain values.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.PrimaryButton
import com.lanlania.garlador.common_app.compose.theme.isDarkTheme
import kotlinx.coroutines.launch

/**
 * The default sheetState starts Hidden, so the currentValue effect below calls
 * onDismissBottomSheet once on first composition, before the user touches the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilterScreenContent(
    showSheet: Boolean,
    onClearAllFiltersClick: () -> Unit,
    onDismissBottomSheet: () -> Unit,
    onBackClick: () -> Unit,
    onApplyFiltersClick: () -> Unit,
    isApplyBtnEnabledProvider: () -> Boolean,
    isClearAllBtnEnabledProvider: () -> Boolean,
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    ),
    content: @Composable ColumnScope.() -> Unit
) {

    // The scope is tied to this composition, so hide animations started from the back handler are
    // cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Enabled only while the sheet is on screen; once it is hidden, back presses go to other
    // handlers instead of being consumed here.
    BackHandler(enabled = sheetState.isVisible) {
        // hide() suspends while it animates, so it cannot run directly in the non-suspending back
        // callback.
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // Restarts on every settled sheet value, which covers hiding by swipe, scrim tap, back press
    // or showSheet turning false.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onDismissBottomSheet()
        }
    }

    // Keyed on showSheet, so the sheet only moves when the flag changes, not on every
    // recomposition.
    LaunchedEffect(showSheet) {
        if (showSheet) {
            sheetState.show()
        } else {
            // Checked so that a false flag only starts a hide animation when the sheet is actually
            // showing, for example false on first entry with the sheet already hidden.
            if (sheetState.isVisible) {
                sheetState.hide()
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = com.microsoft.clarity.bl.a.h,
            topEnd = com.microsoft.clarity.bl.a.h
        ),
        sheetElevation = com.microsoft.clarity.bl.a.j,
        sheetBackgroundColor = colorResource(id = com.microsoft.clarity.tk.a.m),
        scrimColor = Color.Black.copy(alpha = 0.6f)
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                FilterTopBar(
                    onClearAllFiltersClick,
                    onBackClick,
                    isClearAllBtnEnabledProvider,
                    Modifier
                        .fillMaxWidth()
                        .padding(end = PageEdgePadding)
                        .padding(vertical = com.microsoft.clarity.bl.a.j)
                )
            },
            backgroundColor = MaterialTheme.colors.background
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(start = PageEdgePadding, end = PageEdgePadding, bottom = PageEdgePadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
                // Separates the caller's content from the apply button below it.
                Spacer(modifier = Modifier.height(com.microsoft.clarity.bl.a.f))
                // Button colors follow the current theme mode
                val buttonColors = if (MaterialTheme.isDarkTheme) {
                    com.microsoft.clarity.cl.c.a
                } else {
                    com.microsoft.clarity.cl.c.e
                }
                // isApplyBtnEnabledProvider is called here, inside this Column, so a change in the
                // enabled state is read where the button is built.
                PrimaryButton(
                    text = stringResource(id = com.microsoft.clarity.tk.h.t0),
                    onClick = onApplyFiltersClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isApplyBtnEnabledProvider(),
                    colors = buttonColors
                )
            }
        }
    }
}

private val PageEdgePadding: Dp
    @Composable get() = com.microsoft.clarity.bl.a.d
