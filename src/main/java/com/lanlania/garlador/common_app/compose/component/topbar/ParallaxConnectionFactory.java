/*
 * Builds a new ParallaxNestedScrollConnection each time it is invoked, from a fixed maximum
 * offset, an initial offset and an animation spec.
 */
package com.lanlania.garlador.common_app.compose.component.topbar;

import androidx.compose.runtime.k0_2;
import androidx.compose.runtime.w0_2;

public final class ParallaxConnectionFactory implements functions.Callback0 {
    public final float $maxOffset;
    public final float $initialOffset;
    public final androidx.compose.animation.core.s_2 $animationSpec;

    public ParallaxConnectionFactory(float maxOffset, float initialOffset, androidx.compose.animation.core.s_2 animationSpec) {
        this.$maxOffset = maxOffset;
        this.$initialOffset = initialOffset;
        this.$animationSpec = animationSpec;
    }

    @Override
    public final Object invoke() {
        float initialOffset = this.$initialOffset;
        // The initial offset goes into the connection twice: once as a plain float and once as the
        // seed of the k0_2 returned by w0_2.a. A fresh w0_2.a call is made on every invoke, so
        // state is not shared through this factory.
        k0_2 offsetState = w0_2.a(this.$initialOffset);
        androidx.compose.animation.core.s_2 animationSpec = this.$animationSpec;
        // The connection's constructor takes the maximum offset first, then the initial offset,
        // the state and the spec. Swapping the two floats compiles but changes the behaviour.
        return new ParallaxNestedScrollConnection(this.$maxOffset, initialOffset, offsetState, animationSpec);
    }
}
