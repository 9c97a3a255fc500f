package com.lanlania.garlador.mobile.appcomment.ui;

import app.model.comment.AddCommentUiModel;
import functions.Callback0;
import kotlin.Unit;

/**
 * Wraps a callback and either extracts the comment from an AddCommentUiModel result (mode 0) or,
 * for any other mode, runs it and returns Unit.
 */
public final class ItemAccessor implements Callback0 {
    public final int mode;
    public final Callback0 source;

    public ItemAccessor(Callback0 callback0, int i) {
        this.mode = i;
        this.source = callback0;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The source must return an AddCommentUiModel here, or the cast throws
                // ClassCastException.
                return ((AddCommentUiModel) source.invoke()).comment;
            default:
                source.invoke();
                return Unit.INSTANCE;
        }
    }
}
