package com.lanlania.garlador.common_app.compose.theme.components.buttons;

/**
 * Returns the stored percent as a Float fraction by dividing by 100.0f. For example, 50 gives 0.5
 * and 150 gives 1.5, since no clamping is done.
 */
public final class PercentageLambda implements kotlin.jvm.functions.Function0 {
    public final int percent;

    public PercentageLambda(int percent) {
        this.percent = percent;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(this.percent / 100.0f);
    }
}
