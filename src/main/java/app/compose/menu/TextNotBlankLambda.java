package app.compose.menu;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.text.StringsKt;

// kind 0 sets the state to true; otherwise reports whether the held text is not blank.
public final class TextNotBlankLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * Kind 0 returns Unit and every other kind returns a Boolean, so callers must know which kind
     * they hold.
     */
    public TextNotBlankLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // For this branch the state must hold a String.
                return Boolean.valueOf(!StringsKt.isBlank((String) this.state.getValue()));
        }
    }
}
