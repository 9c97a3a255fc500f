/*
 * Click action that hands the stored coroutine scope and a new AdvancedSettingsBottomSheetLayout
 * coroutine body, built over the captured sheet state, to BuildersKt.b, then returns Unit.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal;

import androidx.compose.material3.C3_2;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class AdvancedSheetLaunchAction implements Callback0 {
    public final CoroutineScope scope;
    public final C3_2 sheetState;

    public AdvancedSheetLaunchAction(CoroutineScope coroutineScope, C3_2 sheetState2) {

        this.scope = coroutineScope;
        this.sheetState = sheetState2;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        C3_2 sheetState = this.sheetState;
        // A new body object is built on every invoke, so repeated clicks each pass their own body
        // over the same sheet state.
        BuildersKt.b(coroutineScope, null, null, new AdvancedSettingsBottomSheetLayoutKt$AdvancedSettingsBottomSheetLayout$1$1$1(sheetState, null), 3);
        return Unit.INSTANCE;
    }
}
