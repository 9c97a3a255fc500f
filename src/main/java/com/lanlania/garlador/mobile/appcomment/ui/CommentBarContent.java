/*
 * Stores the arguments of one ReportContent call so Compose can run that call again when its
 * recompose scope restarts. invoke takes the Composer, rebuilds the changed mask from the stored
 * flags and forwards every stored value to ReportFormComponentsKt.ReportContent by position. The
 * field names play no part in the call; only the order of the constructor's parameters decides
 * which argument each value becomes, so reordering them here or at the call site silently swaps
 * the callbacks.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model.comment.ReportCommentUiModel;
import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;
import kotlin.Unit;

public final class CommentBarContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final Function1 onSubmit;
    public final Callback0 onCancel;
    public final Function1 onChange;
    public final Callback0 onClear;
    public final Callback0 onFocus;
    public final ReportCommentUiModel state;
    public final int flags;

    public CommentBarContent(Modifier modifier, Function1 function1, Callback0 callback0, Function1 function12, Callback0 callback02, Callback0 callback03, ReportCommentUiModel reportCommentUiModel, int i) {
        this.modifier = modifier;
        this.onSubmit = function1;
        this.onCancel = callback0;
        this.onChange = function12;
        this.onClear = callback02;
        this.onFocus = callback03;
        this.state = reportCommentUiModel;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        // Setting the lowest bit of the stored changed mask marks the restarted call as forced,
        // and updateChangedFlags normalizes the mask before it goes back into the composable.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Callback0 callback0 = this.onFocus;
        ReportCommentUiModel reportCommentUiModel = this.state;
        ReportFormComponentsKt.ReportContent(this.modifier, this.onSubmit, this.onCancel, this.onChange, this.onClear, callback0, reportCommentUiModel, composer, a);
        return Unit.INSTANCE;
    }
}
